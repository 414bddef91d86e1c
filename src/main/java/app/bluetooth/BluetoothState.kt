/*
 * Wraps the platform Bluetooth adapter in a singleton that offers classic discovery, BLE scanning,
 * adapter-state and bond-state broadcasts as cold Flows, plus helpers for enabling Bluetooth,
 * reading bonded devices and removing bonds. Each flow registers its receiver or scan callback
 * when collection starts and releases it in awaitClose, so cancelling the collector is what tears
 * the registration down. BLE scans share the single scanCallback field, so a new scanLeDevices
 * call stops any scan still running, and each flow stops the scan only while its own callback is
 * still the current one. A one-time unpair pass, gated by Storage flags, removes bonds from
 * devices whose names match namePattern.
 */
package app.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import activityresult.launchForResult
import app.permissions.ContextPermissionsKt.isPermissionGranted
import app.prefs.Storage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.models.dp.BtDevice
import meltaren.reply.help.utils.toBtDevice

object BluetoothState : BluetoothApi {
    /**
     * The one BLE callback registered with the scanner, or null when no scan is active; flows
     * compare it by identity before stopping.
     */
    private var scanCallback: BleScanCallback? = null
    /**
     * Whole-name match: one of two fixed prefixes followed by exactly five ASCII letters or
     * digits, so a prefix plus four characters, or plus six, does not match.
     */
    private val namePattern = Regex("^(Stralis|IVECO_)[A-Za-z0-9]{5}$")

    /**
     * Looked up on every access; when there is no adapter it is null and the startScan and
     * stopScan calls below are skipped.
     */
    private val leScanner: BluetoothLeScanner? get() = adapter?.bluetoothLeScanner

    // Standard Bluetooth device scan
    override fun scanBtDevices(): Flow<BtDevice> {
        // An ongoing discovery is cancelled first so startDiscovery begins a fresh round; the
        // cancel result is only logged.
        if (adapter?.isDiscovering == true) {
            Logger.debug("adapter is discovering, trying to stop it")
            val cancelDiscovery = adapter?.cancelDiscovery() == true
            Logger.debug("cancelDiscovery: $cancelDiscovery")
        }

        return callbackFlow {
            Logger.debug("scanBtDevices")

            // The handle is registered below as the receiver for the three actions; found devices
            // go into the channel and the finished callback closes it, which ends the flow
            // normally.
            val handle = BluetoothApi.ScanHandle(onDeviceFound = {
                trySendBlocking(it)
            }, onScanStarted = {
            }, onScanFinished = {
                channel.close()
            },
                currentCoroutineContext())

            // Registered before startDiscovery so the started broadcast and the first results are
            // not missed.
            context.registerReceiver(handle, IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            })

            val startDiscovery = adapter?.startDiscovery() ?: false
            Logger.debug("startDiscovery $startDiscovery")
            // When discovery cannot start, including when there is no adapter, the channel closes
            // at once, so the collector sees an empty flow and awaitClose still unregisters the
            // receiver.
            if (!startDiscovery) {
                Logger.error("startDiscovery is failed")
                coroutineScope { channel.close() }
            }

            // Runs on normal close and on collector cancellation, so discovery is never left
            // running after the flow ends.
            awaitClose {
                context.unregisterReceiver(handle)
                adapter?.cancelDiscovery()
            }
        }
    }

    /**
     * Emits only changes broadcast after collection starts; the current state is not emitted
     * first.
     */
    override fun btStateChange(): Flow<BluetoothApi.AdapterState> = callbackFlow {
        val receiver = AdapterStateReceiver(channel = this)
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        awaitClose {
            Logger.debug("btStateChange: awaitClose ")
            context.unregisterReceiver(receiver)
        }
    }

    // BLE scan
    @SuppressLint("MissingPermission")
    override suspend fun scanLeDevices(millis: Long): Flow<BtDevice> = callbackFlow {
        // scanCallback holds only one callback, so any scan started by an earlier call is stopped
        // before this one replaces it.
        stopLeScan()
        val callback = BleScanCallback(
            coroutineContext = currentCoroutineContext(),
            onScanFailed = {
                channel.close()
            },
            onDeviceFound = { device ->
                if (!channel.isClosedForSend) trySendBlocking(device)
            }
        )
        scanCallback = callback

        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()

        // An empty filter list reports every advertisement; with no scanner nothing runs, and the
        // flow still ends when the timer fires.
        leScanner?.startScan(emptyList(), settings, callback)

        // With millis = 5000 the scan stops at about 5 s and the flow completes about 1.2 s later,
        // leaving time for results still being delivered; the identity check keeps this timer from
        // stopping a newer call's scan.
        launch {
            delay(millis)
            Logger.debug("Stopping le scan...")
            if (scanCallback === callback) stopLeScan()
            delay(1200)
            channel.close()
        }

        // Covers early cancellation by the collector; the same identity check protects a newer
        // scan.
        awaitClose {
            Logger.debug("Flow is about to end")
            if (scanCallback === callback) stopLeScan()
        }
    }

    override fun getBondedDevices(): List<BtDevice> {
        // Bonded devices carry no signal reading, so rssi is set to Short.MIN_VALUE; no adapter
        // yields an empty list.
        return adapter?.bondedDevices?.map {
            BtDevice(
                macAddress = it.address,
                name = it.name,
                rssi = Short.MIN_VALUE
            )
        }.orEmpty()
    }

    override fun isBluetoothEnabled(): Boolean {
        return adapter?.isEnabled ?: false
    }

    fun btBondStateChange(): Flow<Pair<BluetoothApi.BondState, BtDevice>> = callbackFlow {
        val receiver = BondStateReceiver(channel = this)
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        awaitClose { context.unregisterReceiver(receiver) }
    }

    /**
     * Returns true only when the system enable request is launched; when Bluetooth is already on,
     * onSuccess runs synchronously and false is returned, and when there is no adapter neither
     * callback runs.
     */
    fun enableBluetooth(activity: FragmentActivity, onFailure: (() -> Unit)? = null, onSuccess: () -> Unit): Boolean {
        if (adapter == null) {
            Logger.warn("This device does not support BT")
            return false
        }

        if (adapter?.isEnabled == true) {
            onSuccess()
            return false
        }

        activity.launchForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) { success, _ ->
            if (success && adapter?.isEnabled == true) {
                onSuccess()
            } else {
                onFailure?.invoke()
            }
        }
        return true
    }

    /**
     * Neither value is cached; both are resolved again on each access.
     */
    val adapter: BluetoothAdapter? get() = BluetoothAdapter.getDefaultAdapter()
    val context: Context get() = SUPApplication.appContext

    /**
     * Malformed addresses make the platform call throw; any exception is logged and turned into
     * null.
     */
    fun getRemoteDevice(address: String): BluetoothDevice? =
        try {
            adapter?.getRemoteDevice(address)
        } catch (exception: Exception) {
            Logger.error(exception, "Failed to fetch remote device")
            null
        }

    @SuppressLint("MissingPermission")
    fun hasScanPermissions(): Boolean =
        isPermissionGranted(SUPApplication.appContext, Manifest.permission.BLUETOOTH_SCAN) &&
                isPermissionGranted(SUPApplication.appContext, Manifest.permission.BLUETOOTH_CONNECT)

    // removeBond is a hidden API, so it is invoked via reflection
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    fun removeBond(device: BtDevice) {
        try {
            // Any failure, from lookup or from the invoke, is logged and swallowed; nothing is
            // invoked when the address does not resolve to a device.
            val removeBondMethod = BluetoothDevice::class.java.getMethod("removeBond")
            getRemoteDevice(device.macAddress)?.let { removeBondMethod.invoke(it) }
        } catch (exception: Exception) {
            Logger.error(exception)
        }
    }

    /** Unpairs all the target bluetooth devices */
    @SuppressLint("MissingPermission")
    fun unpairStralisDevices() {
        // Runs only when this is not the first launch, the pass has not been done yet and
        // Bluetooth is on; the flag is set even if individual removals failed, because removeBond
        // hides its errors.
        if (!Storage.isFirstLaunch && !Storage.hasUnpairedBtDevices && isBluetoothEnabled()) {
            getMatchingBondedDevices().forEach { device ->
                device.toBtDevice().let(this::removeBond)
            }
            Storage.setUnpairedBtDevices()
            Logger.debug("Devices unpaired successfully")
        } else if (isBluetoothEnabled())
            Logger.debug("Error: devices not unpaired correctly")
    }

    /**
     * No-op without an active callback; the field is cleared even when stopScan throws, so later
     * calls don't retry a dead callback.
     */
    fun stopLeScan() {
        scanCallback?.let {
            try {
                leScanner?.stopScan(it)
            } catch (e: IllegalStateException) {
                // Adapter already turned off
            }
            scanCallback = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun getMatchingBondedDevices(): Array<BluetoothDevice> {
        return adapter?.bondedDevices?.filter {
            // Devices without a name are excluded.
            it.name?.let(namePattern::matches) == true
        }?.toTypedArray() ?: emptyArray()
    }

    /**
     * Turns bond-state broadcasts into (state, device) pairs; broadcasts with an unknown state or
     * no device are dropped.
     */
    private class BondStateReceiver(
        private val channel: SendChannel<Pair<BluetoothApi.BondState, BtDevice>>
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.takeIf {
                it.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED
            }?.let {
                val state = it.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)
                val device = it.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE)
                        as? BluetoothDevice
                // Missing RSSI extras fall back to Short.MIN_VALUE, the same no-reading value used
                // for bonded devices.
                val rssi = it.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)

                val bondState = when (state) {
                    BluetoothDevice.BOND_NONE -> BluetoothApi.BondState.None
                    BluetoothDevice.BOND_BONDING -> BluetoothApi.BondState.Bonding
                    BluetoothDevice.BOND_BONDED -> BluetoothApi.BondState.Bonded
                    else -> null
                }

                if (device != null && bondState != null) {
                    channel.trySendBlocking(bondState to device.toBtDevice(rssi))
                }
            }
        }
    }

    /**
     * Unlike bond states, unrecognised or missing adapter states are still emitted, as Unknown,
     * since the default Int.MIN_VALUE matches no branch.
     */
    private class AdapterStateReceiver(
        private val channel: SendChannel<BluetoothApi.AdapterState>
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.takeIf {
                it.action == BluetoothAdapter.ACTION_STATE_CHANGED
            }?.let {
                val state = when (it.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                    BluetoothAdapter.STATE_OFF -> BluetoothApi.AdapterState.Off
                    BluetoothAdapter.STATE_TURNING_ON -> BluetoothApi.AdapterState.TurningOn
                    BluetoothAdapter.STATE_ON -> BluetoothApi.AdapterState.On
                    BluetoothAdapter.STATE_TURNING_OFF -> BluetoothApi.AdapterState.TurningOff
                    else -> BluetoothApi.AdapterState.Unknown
                }

                channel.trySendBlocking(state)
            }
        }
    }

    /**
     * Bridges platform scan callbacks to suspend lambdas by running them in runBlocking with the
     * collecting flow's context, blocking the callback thread until each lambda returns.
     */
    private class BleScanCallback(
        private val coroutineContext: CoroutineContext,
        val onDeviceFound: suspend (BtDevice) -> Unit,
        val onScanFailed: suspend () -> Unit
    ) : ScanCallback() {

        override fun onScanFailed(errorCode: Int) {
            Logger.error("onScanFailed -> $errorCode")
            runBlocking(coroutineContext) { onScanFailed.invoke() }
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            Logger.debug("onScanResult -> ${result.device?.name}")

            runBlocking(coroutineContext) {
                // The platform reports RSSI as an Int, and it is narrowed to Short for BtDevice.
                onDeviceFound.invoke(result.device.toBtDevice(result.rssi.toShort()))
            }
        }
    }
}
