package com.dorvera.moblibexcomgateway.wifi

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.DhcpInfo
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.provider.Settings

import androidx.annotation.Keep

import com.dorvera.moblibexcomgateway.wifi.models.WiFiCredentials
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage

import java.util.Observer
import java.util.concurrent.CancellationException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex

@SuppressLint("StaticFieldLeak")
@Keep
object EcgWiFiManager {

    private class TargetNetwork(val ssid: String, val networkCallback: NetworkCallback)

    /**
     * Both lazy services need init() to have run first; otherwise the context!! dereference throws
     * on first access.
     */
    internal val wifiManager: WifiManager by lazy {
        context!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @get:JvmName("getConnectivityManager")
    internal val connectivityManager: ConnectivityManager by lazy {
        context!!.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private var context: Context? = null

    private var targetNetworkCallback: TargetNetwork? = null

    private val wifiScanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            if (success) {
                WifiLogger.debug("scanSuccess, ${wifiManager.scanResults.size}")
            } else {
                WifiLogger.error("scanFailure")
            }
        }
    }

    val connectionMutex = Mutex()

    internal fun init(context: Context) {
        this.context = context
    }

    fun turnWiFiOn(): Boolean {
        return wifiManager.setWifiEnabled(true)
    }

    fun isWifiEnabled() = wifiManager.isWifiEnabled

    /**
     * This function opens the wireless settings screen.
     */
    fun askForEnableWiFi(activity: Activity) {
        val panelIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        activity.startActivity(panelIntent)
    }

    /**
     * This function opens the WiFi Panel, that allows to turn WiFi on from Android 10+.
     * The result is delivered to onActivityResult with the given requestCode.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun askForEnableWiFi(activity: Activity, requestCode: Int) {
            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
            activity.startActivityForResult(panelIntent, requestCode)
    }

    /**
     * Returns the Intent to turn on the WiFi switch in the Panel, from API29+
     */
    val enableWiFiIntent: Intent
        @TargetApi(Build.VERSION_CODES.Q)
        get() = Intent(Settings.Panel.ACTION_WIFI)

    /**
     * Current WiFi network [WifiInfo] object for the active connection.
     */
    internal val connectionInfo: WifiInfo
        get() = wifiManager.connectionInfo

    /**
     * Contains DHCP information from the most recently completed IP configuration for IP mode.
     */
    internal val dhcpInfo: DhcpInfo
        get() = wifiManager.dhcpInfo

    internal val wifiState: Int
        get() = wifiManager.wifiState

    /**
     * Turn off any previous WiFi connection requested by the app.
     *
     * @return true if operation succeeded
     */
    fun removeWiFi(ssid: String? = null): Boolean {
        WifiLogger.debug("Trying to remove removeWiFi $ssid")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // from android 10 there is no method to remove a network anymore, we unregister its callback instead
            WifiLogger.debug("removeWiFi post-android-10: unregistering wifi if any")
            val removeWiFiResult = unregisterAndCleanUp(ssid)
            WifiLogger.debug("removeWiFi last network, operation succeeded: $removeWiFiResult")
            removeWiFiResult
        } else {
            // Below Android 10 an ssid is required, because networks are looked up by name; a null
            // value throws IllegalArgumentException.
            requireNotNull(ssid)
            WifiLogger.debug("removeWiFi pre-android-10: searching for network id")
            val id = getExistingNetworkId(ssid)
            // A network that is not configured counts as already removed, so true is returned.
            if (id == -1) { // Invalid networkId
                WifiLogger.error("Network $ssid not found")
                return true
            }
            val removeWiFiResult = wifiManager.removeNetwork(id)
            WifiLogger.debug("removeWiFi of $ssid, operation succeeded: $removeWiFiResult")
            return removeWiFiResult
        }
    }

    /**
     * connect to a provided ssid with a provided password
     */
    private fun connectPre10(credentials: WiFiCredentials) {

        WifiLogger.debug("pre android-10: connecting to ${credentials.ssid}")

        // with android api < 29 we are able to manage wifi programmatically.
        // this section of code is deprecated starting from 29
        WifiLogger.debug("Trying to get network from existing")
        var networkId = getExistingNetworkId(credentials.ssid)
        WifiLogger.debug("result of getExistingNetworkId = $networkId")

        val wifiConfig = WifiConfiguration()
        // WifiManager stores SSID and passphrase in double quotes, so both are wrapped;
        // getExistingNetworkId compares against the same quoted form.
        wifiConfig.SSID = "\"" + credentials.ssid + "\""
        wifiConfig.preSharedKey = "\"" + credentials.key + "\""

        if (networkId == -1) { // Invalid networkId

            WifiLogger.debug("Network ${credentials.ssid} not found between previously paired, trying to adding it")
            networkId = wifiManager.addNetwork(wifiConfig)
            WifiLogger.debug("result of wifiManager.addNetwork = $networkId")
            if (networkId == -1) { // Add failed
                WifiLogger.error("An error has occurred adding ${credentials.ssid}. (NetworkId was -1)")
                return
            }

        } else {
            // Network found, set config NetworkId to previously returned
            wifiConfig.networkId = networkId
            // updateNetwork returns the network id, or -1 on failure, so it replaces the local id
            // before enableNetwork uses it.
            networkId = wifiManager.updateNetwork(wifiConfig)
            if (networkId == -1) { // Update failed
                WifiLogger.error("An error has occurred updating ${credentials.ssid}. (NetworkId was -1)")
                return
            }
        }

        WifiLogger.debug("result of wifiManager.disconnect() = ${wifiManager.disconnect()}")
        // The true argument disables the other configured networks, so the device does not drift
        // back to a previous network while reconnecting.
        val enableResult = wifiManager.enableNetwork(networkId, true)
        WifiLogger.debug("result of wifiManager.enableNetwork = $enableResult")
        val reconnectResult = wifiManager.reconnect()
        WifiLogger.debug("result of wifiManager.reconnect() = $reconnectResult")
    }

    private fun connectPost10(credentials: WiFiCredentials, timeout: Int? = null, callback: NetworkCallback) {

        WifiLogger.debug("post android-10: connecting to ${credentials.ssid}")

        // since api 29 we are not able to manage wifi programmatically,
        // but we are able to ask for a WifiNetworkSpecifier
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(credentials.ssid)
            .setWpa2Passphrase(credentials.key)
            .build()

        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()

        timeout?.let {
            WifiLogger.debug("post android-10: requestNetwork with $it seconds timeout")
            // requestNetwork takes milliseconds, so 10 seconds becomes 10000.
            connectivityManager.requestNetwork(networkRequest, callback, it * 1000)
        } ?: run {
            WifiLogger.debug("post android-10: requestNetwork without")
            connectivityManager.requestNetwork(networkRequest, callback)
        }
    }

    /**
     * Checks for an existing network and retrieves its configuration and Network ID
     *
     * @param SSID Network name
     * @return Network ID of existing network, -1 if not existing and handle the error.
     */
    private fun getExistingNetworkId(SSID: String): Int {
        val configuredNetworks = wifiManager.configuredNetworks
        configuredNetworks?.let {
            for (existingConfig in it) {
                if (existingConfig.SSID == "\"" + SSID + "\"") {
                    return existingConfig.networkId
                }
            }
        } ?: run { WifiLogger.error("getExistingNetworkId: configuredNetworks was null") }
        // -1 is the same invalid-id value WifiManager uses, so callers can treat "not found" and
        // "add failed" alike.
        return -1
    }

    /**
     * Unregisters the network callback and clean up
     */
    private fun unregisterAndCleanUp(ssid: String?): Boolean {
        // With no stored callback this returns false, so removeWiFi on Android 10+ reports failure
        // when nothing was requested.
        if(targetNetworkCallback == null) {
            WifiLogger.debug("unregisterAndCleanUp: targetNetworkCallback was null")
            return false
        }
        WifiLogger.debug("Unregistering networkCallback for ssid: $ssid")
        val result = targetNetworkCallback?.let { net ->
            if (net.ssid == ssid) {
                WifiLogger.debug("Callback for given ssid found.")
                unregisterNetworkCallback(net.networkCallback)
                targetNetworkCallback = null
                true
            } else {
                WifiLogger.info("Callback for given ssid NOT found.")
                false
            }
        } ?: false
        return result
    }

     fun isDevicePaired(ssid: String): Boolean {
         return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             // from android 10 configured networks can't be queried anymore, we check the registered callback instead
             this.targetNetworkCallback?.ssid == ssid
         } else {
             return getExistingNetworkId(ssid) != -1
         }
    }

    @SuppressLint("MissingPermission")
    suspend fun connectToTarget(timeoutSeconds: Int, owner: Any): Boolean {

        val LOG_owner = "connect_2_target($owner)"

        // This check runs before the lock is taken, so a second caller returns false immediately
        // instead of suspending on the Mutex until the first owner finishes.
        if (connectionMutex.isLocked) {
            WifiLogger.error("connectToTarget is locked by another owner: $connectionMutex", LOG_owner)
            return false
        }

        // A copy of the target is used, so later changes to the stored target do not alter the
        // SSID used for the rest of this attempt.
        val target = EcgStorage.INSTANCE.targetVehicle?.copy() ?: run {
            WifiLogger.error("Cannot connect to target network, TARGET NOT SET", LOG_owner)
            return false
        }

        // An existing connection to the same SSID counts as success without taking the lock or
        // touching the network.
        if (EcgConnectionStatus.isConnected && EcgConnectionStatus.status.ssid == target.ssid) {
            WifiLogger.debug("connectToTarget: we are already connected!", LOG_owner)
            return true
        }

        // The lock is tagged with the owner, so only the same owner object can release it in
        // unlock(). It is released once this attempt is over, connected or failed (finally below).
        connectionMutex.lock(owner)
        WifiLogger.debug("is locked by: $owner", LOG_owner)

        // This scan-and-cleanup runs concurrently and is not awaited, so removeWiFi() here may run
        // after connectPost10 has already stored the new target callback.
        GlobalScope.launch {
            WifiLogger.debug("Thread.currentThread -> scanning", LOG_owner)
            // starting the scan
            wifiManager.startScan()
            delay(1000)
            val scanSuccess = wifiManager.scanResults.any { it.SSID == target.ssid }
            WifiLogger.debug("scanSuccess -> $scanSuccess", LOG_owner)
            WifiLogger.debug("is locked by $connectionMutex", LOG_owner)
            WifiLogger.debug("Thread.currentThread -> ${Thread.currentThread().name}", LOG_owner)
            // even if exception, we want to keep this listener up.
            context?.registerReceiver(wifiScanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            // if any, we remove previous wifi before anything else (Android 10+ needs no ssid)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                removeWiFi()
            }
            delay(500)
        }

        WifiLogger.debug("""
                Target SSID -> ${target.ssid}
                timeout -> $timeoutSeconds seconds
        """.trimIndent(), LOG_owner)

        var observer: Observer? = null

        fun removeObserver() = observer?.let {
            EcgConnectionStatus.deleteObserver(it)
            observer = null
        }

        fun unlock() {
            WifiLogger.debug("unlock() -> is locked by $owner? = ${connectionMutex.holdsLock(owner)}", LOG_owner)
            WifiLogger.debug("unlock() -> ${connectionMutex.isLocked}", LOG_owner)

            try {
                connectionMutex.unlock(owner)
            } catch (e: IllegalStateException) {
                WifiLogger.errorWithCause("Error during unlock()", e, LOG_owner)
            }
        }

        try {
            // A disabled radio throws IllegalArgumentException here, before monitoring starts; the
            // first catch logs it and finally unlocks.
            require(isWifiEnabled()) { "WiFi is disabled." }
            WifiLogger.debug("connectToWifi withTimeout", LOG_owner)
            // The timeout is in whole seconds and scaled to milliseconds here; zero or a negative
            // value makes withTimeout fail at once, which lands in the
            // TimeoutCancellationException branch and returns false.
            return withTimeout(1000L * timeoutSeconds) {
                val isAlreadyConnectedFirstOfAll = isDevicePaired(target.ssid)
                WifiLogger.debug("isAlreadyConnectedFirstOfAll = $isAlreadyConnectedFirstOfAll", LOG_owner)
                // while trying, wifi keeps changing status: no event is considered a failure here
                observer = Observer { _, _ -> }
                WifiLogger.debug("startConnectionMonitoring", LOG_owner)
                EcgConnectionStatus.startNetworkMonitoring(target.ssid)
                WifiLogger.debug("start addObserver", LOG_owner)
                EcgConnectionStatus.addObserver(observer!!)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    WifiLogger.debug("connectToTarget pre-10, deleting and add again", LOG_owner)
                    connectPre10(target)
                    // waits for the target network, bounded by the surrounding timeout
                    while (!(EcgConnectionStatus.isConnected &&
                                EcgConnectionStatus.status.ssid == target.ssid)) {
                        delay(1000)
                    }
                } else {
                    val networkCallback = object : NetworkCallback() {
                        override fun onLost(network: Network) {
                            WifiLogger.debug("onLost: $network, $isAlreadyConnectedFirstOfAll, owner:$owner", LOG_owner)
                        }

                        override fun onAvailable(network: Network) {
                            WifiLogger.debug("onAvailable: ${EcgConnectionStatus.status}", LOG_owner)
                        }
                    }
                    // The callback is stored before the request is made, so unregisterAndCleanUp
                    // and isDevicePaired can find it by SSID once the request is registered.
                    targetNetworkCallback?.let { unregisterNetworkCallback(it.networkCallback) }
                    targetNetworkCallback = TargetNetwork(target.ssid, networkCallback)
                    // no timeout passed, the coroutine timeout is used instead
                    connectPost10(target, null, networkCallback)
                    WifiLogger.debug("connectToTarget removedWifi, with timeout $timeoutSeconds seconds", LOG_owner)
                }
                // On Android 10+ this returns true once the request is registered, not once the
                // network is available.
                true
            }
        } catch (e: IllegalArgumentException) {
             WifiLogger.error(e.message.toString())
             removeObserver()
        } catch (e: TimeoutCancellationException) {
            WifiLogger.error(e.message.toString())
            removeObserver()
        } catch (e: CancellationException) {
            WifiLogger.error(e.message.toString())
            removeObserver()
        } finally {
            unlock()
        }
        // Reached only after one of the caught failures.
        return false
    }

    internal fun unregisterNetworkCallback(networkCallback: NetworkCallback) {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (ise: IllegalStateException) {
            WifiLogger.info("Trying to unregister a networkCallback that wasn't registered ($networkCallback)")
        }
    }

    fun networkSsid(): String? {
        val ssid = connectionInfo.ssid
        // The platform reports an unavailable SSID as this placeholder text, which is turned into
        // null.
        return if (ssid.contains("<unknown ssid>")) {
            null
        } else {
            ssid
                .trim()
                .removeSurrounding("\"")
        }
    }

    fun getNetworksStartingWithOrNull(prefix: String): List<String>? {

        // Configured SSIDs are quoted, so the prefix is given a leading quote to match; the
        // returned names keep their quotes.
        val prefixFinal = "\"" + prefix

        return wifiManager.configuredNetworks?.filter {
            it.SSID.startsWith(prefixFinal)
        }?.map {
            it.SSID
        }
    }
}
