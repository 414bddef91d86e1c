/*
 * Runs a singleton state machine that scans WiFi for the stored target vehicle's SSID and starts a
 * connection attempt once it is seen. startScan moves to SCANNING and asks WifiManager for a scan;
 * the broadcast receiver passes results to handleOnReceiveScanIntent, which picks scanSuccess or
 * scanFailure; those either launch a connect job or schedule a delayed rescan via WAITING.
 * EcgConnectionStatus notifications arrive through update and can start a scan, confirm CONNECTED
 * or drop to IDLE. State shared across threads is status, isActive and the two coroutine jobs, and
 * init must run first because context is lateinit.
 */
package com.dorvera.moblibexcomgateway.wifi.services

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import androidx.annotation.Keep
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Observable
import java.util.Observer

/**
 * A service class responsible for managing the connection to the ECG Gateway
 * and handling the callbacks from the WiFi network connection.
 */
@Keep
object EcgConnectionService : Observer {

    const val TAG = "EcgConnectionService"

    /**
     * WORKING covers the gap between receiving scan results and choosing success or failure;
     * WAITING means a delayed rescan is pending.
     */
    @Keep
    enum class Status { IDLE, SCANNING, WORKING, CONNECTION_ONGOING, WAITING , CONNECTED}

    /**
     * Passed unchanged to EcgWiFiManager.connectToTarget as its timeout argument.
     */
    private val DEFAULT_CONNECTION_TIMEOUT: Int = 30
    /**
     * Milliseconds, compared with the elapsed-time difference computed in scanFailure; 60000 is
     * one minute.
     */
    private val MAX_TIME_SINCE_PCM_WAS_IN_RANGE = 60000

    /**
     * SupervisorJob keeps a failing rescan or connect coroutine from cancelling the scope and its
     * other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var context: Context
    private var currentDelay = 0L
    private var wifiScanReceiver: WifiScanReceiver? = null

    private var scheduleScanJob: Job? = null

    /**
     * Setting true calls startScan, which only proceeds from WAITING, IDLE or CONNECTED; setting
     * false unregisters the receiver, cancels both jobs and goes IDLE. Assigning the current value
     * again repeats the action.
     */
    var isActive = true
        set(newValue) {
            WifiLogger.debug("*** isActive from $field to $newValue ***", TAG)
            field = newValue

            if (newValue) startScan() else stopService()
        }

    private val ecgWifiManager = EcgWiFiManager

    private var connectivityJob: Job? = null

    /**
     * Reads are synchronized on the object monitor shared with startScan and update.
     */
    var status: Status = Status.IDLE
        @Synchronized get
        private set(newStatus) {
            WifiLogger.debug("from ${field} to $newStatus", TAG)

            // Only IDLE and CONNECTED may be set while the service is inactive
            if (newStatus !in listOf(Status.IDLE, Status.CONNECTED)) {
                // On rejection the status is forced to IDLE before rethrowing, so a caller that
                // catches, such as setState, sees IDLE rather than the old value.
                try {
                    require(isActive) { "Service is NOT active" }
                } catch (e: IllegalArgumentException) {
                    field = Status.IDLE
                    throw e
                }
            }
            field = newStatus
        }

    /**
     * Lazy, so EcgWiFiManager.wifiManager is first read on use rather than when this object is
     * initialized.
     */
    private val wifiManager: WifiManager by lazy {
        EcgWiFiManager.wifiManager
    }

    /**
     * Broadcasts arriving outside SCANNING, including repeats after the state has moved on, are
     * dropped.
     */
    private fun handleOnReceiveScanIntent(intent: Intent) {
        if (status != Status.SCANNING) {
            WifiLogger.debug("WifiScanReceiver.onReceive: status != Status.SCANNING", TAG)
            return
        }

        WifiLogger.logIfEnabled("handleOnReceiveScanIntent")

        // WORKING is claimed before deciding; if the service is inactive this fails, status is
        // IDLE and nothing else runs.
        if (!setState(Status.WORKING)) return

        val target = EcgStorage.INSTANCE.targetVehicle

        if (target != null) {
            // False means the platform did not refresh the results, so the failure path falls back
            // on cached results.
            if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                WifiLogger.debug("scanSuccess!", TAG)

                // When an earlier connect job is still running nothing else happens here, and
                // status stays WORKING.
                if (connectivityJob?.isActive == true) {
                    WifiLogger.debug("another job is running.", TAG)
                } else {
                    WifiLogger.debug("scanSuccess, launching job", TAG)
                    scanSuccess(target)
                }
            } else {
                WifiLogger.error("scanFailure!", TAG)
                scanFailure(target)
            }
        } else {
            WifiLogger.warn("WifiScanReceiver: target was null", TAG)
            setState(Status.IDLE)
        }
    }

    /**
     * Matches the SSID exactly and returns the first hit, or null when nothing matches or
     * scanResults is null.
     */
    private fun getScanResultWithSsidOrNull(ssid: String): ScanResult? {
        val results = wifiManager.scanResults
        return results?.firstOrNull { it.SSID == ssid }
    }

    /**
     * A single instance is created in init and reused for every registration.
     */
    class WifiScanReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleOnReceiveScanIntent(intent)
        }
    }

    /**
     * Called on every startScan, each time with the same receiver instance; stopScan undoes it.
     */
    private fun registerScanReceiver() {
        WifiLogger.debug("registerScanReceiver", TAG)
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(wifiScanReceiver, intentFilter)
    }

    /**
     * Decides from cached results. Example: elapsedRealtime 500000 ms and timestamp 480000000 µs
     * give 500000 - 480000 = 20000 ms, under 60000, so a connect attempt starts; at 90000 ms a
     * rescan is scheduled instead.
     */
    private fun scanFailure(target: WiFiCredentials){
        WifiLogger.error("scanFailure", TAG)
        val result = getScanResultWithSsidOrNull(target.ssid)
        if(result == null) {
            WifiLogger.logIfEnabled("scanFailure (PCM not even found in older scan)")
        }
        else {
            // ScanResult.timestamp is in microseconds, elapsedRealtime in milliseconds
            val timeSincePCMWasSeen = SystemClock.elapsedRealtime() - result.timestamp / 1000
            if(timeSincePCMWasSeen < MAX_TIME_SINCE_PCM_WAS_IN_RANGE) {
                WifiLogger.debug("scanFailure but probably PCM is still in range (${timeSincePCMWasSeen/1000} seconds)", TAG)
                startConnectJob()
                return
            } else {
                WifiLogger.debug("scanFailure, probably PCM is still out of range (${timeSincePCMWasSeen/1000} seconds)", TAG)
                scheduleNewScan("scanFailure because PCM is probably too far from us")
                return
            }
        }

        scheduleNewScan("scanFailure because PCM not even found in older scan")
    }

    /**
     * Fresh results: a match starts a connect attempt, otherwise a rescan is scheduled.
     */
    private fun scanSuccess(target: WiFiCredentials) {
        val result = getScanResultWithSsidOrNull(target.ssid)
        if(result == null) {
            WifiLogger.debug("scanSuccess: device not found in scanResults", TAG)
            scheduleNewScan("scanSuccess because device not found in scanResults")
        } else {
            WifiLogger.debug("scanSuccess: device found in scanResults, starting connect job.", TAG)
            startConnectJob()
        }
    }

    /**
     * The rescan coroutine is launched only if WAITING could be set; after the delay startScan
     * accepts WAITING and scans again.
     */
    private fun scheduleNewScan(calledFrom: String){
        val message = "scheduleNewScan from '$calledFrom' "
        WifiLogger.debug(message, TAG)
        if(!setState(Status.WAITING)) {
            WifiLogger.debug("Service not active", TAG)
            return
        }

        scheduleScanJob = scope.launch {
            delay(STARTING_SCAN_DELAY * 1000)
            startScan()
        }
    }

    private fun setCurrentDelay(value: Long) {
        WifiLogger.debug("currentDelay from $currentDelay to $value", TAG)
        currentDelay = value
    }

    /**
     * Seconds, multiplied by 1000 before delay: 30 on Android 10 (Q) and later, 15 on earlier
     * versions.
     */
    private val STARTING_SCAN_DELAY: Long
        get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            30
        } else {
            15
        }

    /**
     * Wraps the status setter and returns false instead of throwing when the service is inactive;
     * status is then IDLE.
     */
    private fun setState(status: Status) : Boolean {
        return try{
            this.status = status
            true
        } catch (illegalState: IllegalArgumentException) {
            WifiLogger.errorWithCause("Error setting state", illegalState, TAG)
            false
        }
    }

    /**
     * Runs on Dispatchers.Default. A success sets CONNECTED and unregisters the receiver; a
     * failure with WiFi on schedules a rescan; with WiFi off no rescan follows and status is not
     * changed here. The returned Job is the one stored in connectivityJob.
     */
    @SuppressLint("MissingPermission")
    private fun startConnectJob() : Job {
        connectivityJob = scope.launch {

            setState(Status.CONNECTION_ONGOING)
            val target = EcgStorage.INSTANCE.targetVehicle

            if(target != null) {
                val isConnectionSucceded = EcgWiFiManager.connectToTarget(DEFAULT_CONNECTION_TIMEOUT, this@EcgConnectionService)

                if(isConnectionSucceded) {
                    setState(Status.CONNECTED)
                    stopScan()
                } else if(ecgWifiManager.isWifiEnabled()) {
                    scheduleNewScan("startConnectJob because connection is failed")
                } else {
                    WifiLogger.error("WiFi is OFF. End of reconnection.", TAG)
                }
            } else {
                WifiLogger.warn("startConnectJob: target was null", TAG)
                stopService()
            }
        }
        return connectivityJob!!
    }

    /**
     * Rejects SCANNING, WORKING and CONNECTION_ONGOING, so a scan cycle or connect attempt already
     * under way is not restarted.
     */
    @Synchronized
    private fun startScan() {
        try {
            require(status in listOf(Status.WAITING, Status.IDLE, Status.CONNECTED))
        } catch (e: IllegalArgumentException) {
            WifiLogger.warn("We cannot startScan during status: $status", TAG)
            return
        }

        val target = EcgStorage.INSTANCE.targetVehicle

        // Without a target the receiver is unregistered and the service rests in IDLE until
        // something calls startScan again.
        if(target == null) {
            WifiLogger.debug("called startScan but there was not a target ", TAG)
            stopScan()

            setState(Status.IDLE)
            return
        }

        if(!setState(Status.SCANNING)) return

        registerScanReceiver()
        // The return value is only logged; results arrive through the registered broadcast.
        val isWifiScanStarted = wifiManager.startScan()
        WifiLogger.debug("wifiManager.startScan, is started? -> $isWifiScanStarted", TAG)
    }

    private fun stopScan() {
        WifiLogger.debug("stopScan / unregisterScanReceiver", TAG)
        unregisterScanReceiver()
    }

    /**
     * Unregisters the receiver, cancels any pending rescan and connect attempt, then sets IDLE,
     * which setState allows even while inactive.
     */
    private fun stopService() {
        stopScan()
        scheduleScanJob?.cancel()
        connectivityJob?.cancel()
        setState(Status.IDLE)
    }

    private fun unregisterScanReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered;
            // swallowing it lets stopScan be called repeatedly.
            wifiScanReceiver?.let{context.unregisterReceiver(it)}
        } catch (ignored: IllegalArgumentException) { }
    }

    /**
     * Must run before any scan because context is lateinit; it subscribes to EcgConnectionStatus
     * and registers the receiver at once.
     */
    internal fun init(context: Context) {
        this.context = context
        EcgConnectionStatus.addObserver(this)
        wifiScanReceiver = WifiScanReceiver()
        registerScanReceiver()
    }

    fun resetService() = stopService()

    override fun toString() = TAG

    /**
     * Synchronized with startScan. Only EcgConnectionStatus notifications carrying a PcmStatus are
     * handled, and the remaining EcgStatus values are ignored.
     */
    @Synchronized
    override fun update(observable: Observable?, data: Any?) {
        if (observable is EcgConnectionStatus && data is PcmStatus) {
            WifiLogger.logIfEnabled(data.toString())

            when (data.current) {
                EcgStatus.DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI -> {
                    val connectedWifi = data.component2()

                    WifiLogger.debug(
                        """
                            wifiScanReceiver: $wifiScanReceiver
                            Storage.targetVehicle: ${EcgStorage.INSTANCE.targetVehicle}
                        """.trimIndent(),
                        TAG
                    )

                    // With no current network and a stored target, scanning starts and the
                    // function returns before the message is logged.
                    val message = if (connectedWifi == null) {
                        EcgStorage.INSTANCE.targetVehicle?.let {
                            WifiLogger.debug("Service is ready, we have a target: $it", TAG)
                            startScan()
                            return
                        }
                        "Service is ready, we not have a target."
                    } else {
                        "Service is ready but we are connected to another WiFi"
                    }
                    WifiLogger.debug(message, TAG)
                }

                EcgStatus.CONNECTED_TO_PCM -> {
                    val (_, gatewayWifiSsid) = data

                    // The pending rescan and the receiver are stopped whether or not the network
                    // matches the target.
                    scheduleScanJob?.cancel()

                    stopScan()

                    // Without a stored target the status is left unchanged.
                    val target = EcgStorage.INSTANCE.targetVehicle ?: return

                    if (target.ssid == gatewayWifiSsid) {
                        WifiLogger.debug("We are connected to target, saving them for future.", TAG)
                        setState(Status.CONNECTED)
                    } else {
                        WifiLogger.error("We are NOT connected to target. How handle it??", TAG)
                    }
                }

                EcgStatus.WIFI_DISABLED,
                EcgStatus.UNKNOWN -> {
                    // Direct assignment of IDLE never throws, but unlike stopService it cancels no
                    // jobs and leaves the receiver registered.
                    status = Status.IDLE
                }

                else -> { }
            }
        }
    }
}
