/*
 * Opens an RFCOMM client connection to one Bluetooth device on an IO coroutine. Construction
 * resolves the device from the default adapter and creates the socket for the given service UUID.
 * startConnectJobAsync connects it and yields the socket paired with the peer's BtDevice, or null
 * on failure. cancel may run on another thread while connect blocks; closing the socket makes that
 * connect throw.
 */
package app.middleware

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import app.dormelin.DormeLin
import meltaren.reply.eu.models.dp.BtDevice
import meltaren.reply.help.utils.toBtDevice
import logging.Logger
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException

class BtConnectWorkerImpl(
    private val scope: CoroutineScope, btDevice: BtDevice, private val uuid: String
) : Cancellable {

    private val device = btDevice
    private val btAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val remoteDevice: BluetoothDevice = btAdapter.getRemoteDevice(device.macAddress)
    /**
     * Built in the constructor, so a malformed uuid or a null socket makes construction itself
     * throw.
     */
    val bluetoothSocket: BluetoothSocket =
        requireNotNull(remoteDevice.createRfcommSocketToServiceRecord(UUID.fromString(uuid)))

    /**
     * Holds the Deferred from the latest startConnectJobAsync call; cancel acts only on that one.
     */
    private var job: Job? = null

    fun startConnectJobAsync(): Deferred<Pair<Any, Any>?> = scope.async(Dispatchers.IO) {
        // Ongoing discovery slows an RFCOMM connect, so it is stopped first.
        btAdapter.cancelDiscovery()

        try {
            bluetoothSocket.connect()
            Logger.info("Socket open successfully !!!")

            val bluetoothDevice = bluetoothSocket.remoteDevice
            Pair(bluetoothSocket, bluetoothDevice.toBtDevice())

        } catch (connectException: IOException) {
            // Unable to connect; close the socket and return.
            Logger.error(connectException, "Could not connect to remote device")
            try {
                bluetoothSocket.close()
            } catch (closeException: IOException) {
                Logger.error(closeException, "Could not close the client socket")
            }
            // This also runs when cancel closed the socket mid-connect, so a cancelled connect is
            // reported as a failure too.
            DormeLin.connectionFailed()
            // Null tells the caller the connect failed; the socket is already closed and DormeLin
            // notified.
            return@async null
        }
    }.also { job = it }

    override fun cancel() {
        try {
            bluetoothSocket.close()
        } catch (e: IOException) {
            Logger.error(e, "Could not close the client socket")
        }
        job?.cancel(CancellationException("from BtConnectWorker.cancel()"))
    }
}
