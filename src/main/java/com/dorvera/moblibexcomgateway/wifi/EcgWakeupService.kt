/*
 * Performs one Bluetooth LE scan per wake-up request. It validates the alias and checks that
 * Bluetooth is on and an LE scanner exists. It then takes the running flag and scans for a device
 * whose advertised name equals the alias. The first match, a scan failure or the timeout ends the
 * scan through finish, which releases the flag.
 */
package com.dorvera.moblibexcomgateway.wifi

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import entities.EcgResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wakes the vehicle's gateway up: a sleeping gateway advertises over Bluetooth LE under the name
 * of its Wi-Fi (the alias), and a scan that finds it wakes its access point. One wake-up runs at a
 * time; the result goes to the completion once.
 */
object EcgWakeupService {

    /**
     * How long a scan may run before Timeout is reported: 10 000 ms.
     */
    private const val SCAN_TIMEOUT_MS = 10_000L

    /**
     * Accepts 1 to 32 word characters, hyphens or spaces. For example, "Van 12" passes, while
     * "a.b" or an empty alias is rejected before any Bluetooth work.
     */
    private val ALIAS_FORMAT = Regex("^[\\w\\- ]{1,32}$")

    /**
     * True while a scan is in progress. It is shared by all callers, so a second request made
     * during a scan gets AlreadyRunning.
     */
    private val running = AtomicBoolean(false)

    @SuppressLint("MissingPermission")
    fun wakeUpPCM(alias: String, completion: (EcgResult) -> Unit) {
        if (!ALIAS_FORMAT.matches(alias)) {
            completion(EcgResult.Failure.WakeUp.BadAliasFormat(alias))
            return
        }
        val adapter = (EcgInitProvider.appContext().getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        if (adapter == null || !adapter.isEnabled) {
            completion(EcgResult.Failure.WakeUp.BtOffOrUnavailable(if (adapter == null) "unavailable" else "off"))
            return
        }
        val scanner = adapter.bluetoothLeScanner ?: run {
            completion(EcgResult.Failure.WakeUp.BtOffOrUnavailable("no LE scanner"))
            return
        }
        // Claimed only after every precondition passes, so the early failures above never leave
        // the flag set.
        if (!running.compareAndSet(false, true)) {
            completion(EcgResult.Failure.WakeUp.AlreadyRunning)
            return
        }
        // A main-looper handler that carries only this scan's timeout.
        val handler = Handler(Looper.getMainLooper())
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                finish(this, EcgResult.Success.WakeUp.WokeUp(alias))
            }

            override fun onScanFailed(errorCode: Int) {
                finish(this, EcgResult.Failure.WakeUp.ScanFailed)
            }

            fun finish(callback: ScanCallback, result: EcgResult) {
                // Whichever of match, failure or timeout arrives first wins. Later calls find the
                // flag false and return, so the completion runs once.
                if (!running.compareAndSet(true, false)) return
                // Passing null removes everything posted to this handler, which is only the
                // pending timeout, so the timeout can't fire after a result.
                handler.removeCallbacksAndMessages(null)
                // stopScan throws IllegalStateException when the adapter has gone off. The flag is
                // already released, and Disconnected replaces the result.
                try {
                    scanner.stopScan(callback)
                } catch (e: IllegalStateException) {
                    // Bluetooth went off meanwhile
                    completion(EcgResult.Failure.WakeUp.Disconnected)
                    return
                }
                WifiLogger.debug("wakeUpPCM($alias) -> $result")
                completion(result)
            }
        }
        // Matches only advertisers whose device name equals the alias exactly.
        val filter = ScanFilter.Builder().setDeviceName(alias).build()
        // Low-latency mode scans continuously, which gives the best chance of a match within the
        // timeout.
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        try {
            scanner.startScan(listOf(filter), settings, callback)
        } catch (e: RuntimeException) {
            // Released here because no callback will ever reach finish for a scan that never
            // started.
            running.set(false)
            WifiLogger.debug("wakeUpPCM($alias) -> scan could not start: $e")
            completion(EcgResult.Failure.WakeUp.ScanFailed)
            return
        }
        // Posted only after the scan has started. If it fires first, finish stops the scan and
        // reports Timeout with the alias.
        handler.postDelayed({ callback.finish(callback, EcgResult.Failure.WakeUp.Timeout(alias)) }, SCAN_TIMEOUT_MS)
    }
}
