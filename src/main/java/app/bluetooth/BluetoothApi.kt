/*
 * Declares the app's access to Bluetooth. Classic scans, timed BLE scans and adapter state changes
 * come as flows, while the bonded devices and the enabled check are plain calls. ScanHandle feeds
 * a classic discovery's broadcasts into a scan's coroutine, and each handler runs to completion
 * before onReceive returns.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import meltaren.reply.eu.models.dp.BtDevice
import meltaren.reply.help.utils.toBtDevice

/** The phone's Bluetooth: classic and BLE scans, bonded devices and the adapter's state. */
interface BluetoothApi {
    fun scanBtDevices(): Flow<BtDevice>

    fun btStateChange(): Flow<AdapterState>

    suspend fun scanLeDevices(millis: Long): Flow<BtDevice>

    fun getBondedDevices(): List<BtDevice>

    fun isBluetoothEnabled(): Boolean

    enum class AdapterState { Off, TurningOn, On, TurningOff, Unknown }

    enum class BondState { None, Bonding, Bonded }

    /**
     * Receives a classic discovery's broadcasts: each device found, its start and its end. They come on
     * the main thread, so the handlers run there in the scan's job rather than waiting on its dispatcher.
     */
    class ScanHandle(
        private val onDeviceFound: suspend (BtDevice) -> Unit,
        private val onScanStarted: suspend () -> Unit,
        private val onScanFinished: suspend () -> Unit,
        coroutineContext: CoroutineContext
    ) : BroadcastReceiver() {
        /**
         * With the interceptor removed, runBlocking drives its own event loop on the calling
         * thread. The handlers still run under the scan's job, so they are cancelled with it.
         */
        private val handlerContext = coroutineContext.minusKey(ContinuationInterceptor)

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent, a null action or any other action is ignored.
            when (intent?.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    val device = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as? BluetoothDevice
                    // A found intent without a signal strength gets Short.MIN_VALUE, and
                    // toBtDevice receives that value as the strength.
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                    // A missing device extra, or one of another type, is dropped without calling
                    // the handler.
                    if (device != null) runBlocking(handlerContext) { onDeviceFound(device.toBtDevice(rssi)) }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> runBlocking(handlerContext) { onScanStarted() }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> runBlocking(handlerContext) { onScanFinished() }
            }
        }
    }
}
