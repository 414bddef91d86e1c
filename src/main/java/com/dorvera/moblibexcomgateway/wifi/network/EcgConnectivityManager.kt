/*
 * Decides which Android network reaches the vehicle's PCM (privateNetwork) and which reaches the
 * internet (publicNetwork), driven by Wi-Fi and mobile callbacks from EcgNetFacesListener after
 * init registers this object. A newly connected Wi-Fi is first probed against the PCM gateway with
 * growing delays. If the probe fails, the Wi-Fi is tested for internet and may become the public
 * network. If it succeeds and the SSID matches the stored target vehicle, the Wi-Fi becomes the
 * private network and internet moves to mobile data when available. Every assignment to either
 * network is pushed through its setter to all registered NetworkChangeListeners, while
 * internetThroughWifi and internetThroughData record which transport backs publicNetwork.
 */
package com.dorvera.moblibexcomgateway.wifi.network

import android.Manifest
import android.content.pm.PackageManager
import android.net.Network
import android.util.Log
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import entities.EcgResult
import com.dorvera.moblibexcomgateway.wifi.EcgApStatus
import com.dorvera.moblibexcomgateway.wifi.EcgInitProvider
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.models.EcgRequest
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import providers.RetrofitProvider
import tls.PcmTlsClients
import utils.TextUtils2
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import kotlin.math.pow

/**
 * A single shared instance whose fields are read and changed by the callbacks below and by the
 * internal functions called from other classes in this package.
 */
@Keep
object EcgConnectivityManager : EcgNetFacesListener.NetworkListener {

    private const val TAG = "EcgConnectivityManager"

    /**
     * Private network is the bridge between smartphone and the target vehicle. It's
     * not a publicly accessible network, it's only reachable via the specified wifi.
     */
    var privateNetwork: Network? = null
        /**
         * Listeners are notified on every assignment, including null and re-assigning the same
         * network.
         */
        private set(value) {
            field = value
            listeners.forEach {
                it.onPrivateNetworkChanged(value)
            }
        }

    /**
     * Public network is the bridge between smartphone and internet.
     */
    var publicNetwork: Network? = null
        /**
         * Same rule as privateNetwork: each assignment notifies, so moving internet between data
         * and Wi-Fi always reaches listeners.
         */
        private set(value) {
            field = value
            listeners.forEach {
                it.onPublicNetworkChanged(value)
            }
        }

    private val wifiManager = EcgWiFiManager

    /**
     * The two use functions set this pair as opposites and nothing sets both true, so at most one
     * is true at a time.
     */
    private var internetThroughWifi = false

    private var internetThroughData = false

    private var dataNetwork: Network? = null

    /**
     * Set in onWifiConnected before the PCM probe, so it holds the Wi-Fi even when that network
     * turns out not to be a PCM.
     */
    private var wifiNetwork: Network? = null

    /**
     * Becomes true only after the ping, target and SSID checks in onWifiConnected all pass. It is
     * cleared by Wi-Fi loss or manageAsNotPcmNetwork.
     */
    var isCurrentConnectedToPcmWifi = false
        private set

    /**
     * Copy-on-write iteration walks a snapshot, so a setter can notify while another thread adds
     * or removes listeners without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<NetworkChangeListener>()

    /**
     * Incremented on each probed Wi-Fi connection, only to tag pingPcm log lines.
     */
    private var pingPcmId = 1L

    interface NetworkChangeListener {

        fun onPrivateNetworkChanged(network: Network?)

        fun onPublicNetworkChanged(network: Network?)
    }

    /**
     * Asks the PCM whether its access point is enabled.
     */
    internal suspend fun isApEnabled(): Boolean {
        WifiLogger.debug("Performing isApEnabled check")
        val request = EcgRequest(
            url = "WirelessManager/status_ap",
            method = EcgRequest.Method.GET,
            headers = mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
                "Accept-Charset" to "utf-8",
                "Connection" to "close"
            )
        )

        // Only a Success.Bytes result with a non-empty body is parsed. Any other result or an
        // empty body yields false, while a body without a boolean "enabled" field throws
        // JSONException to the caller.
        return withContext(Dispatchers.IO) {
            val result = EcgNetworkManager.performRequest(request)
            if (result is EcgResult.Success.Bytes) {
                val responseString = String(result.bytes, Charsets.UTF_8)
                if (responseString.isNotEmpty()) {
                    return@withContext JSONObject(responseString)
                        .getBoolean("enabled")
                        .also {
                            WifiLogger.debug("isApEnabled check result -> $it")
                        }
                }
            }
            WifiLogger.debug("isApEnabled check result -> false ")
            false
        }
    }

    /**
     * A Wi-Fi that failed the PCM probe becomes the public network only if the internet probe
     * succeeds; otherwise publicNetwork keeps its previous value.
     */
    internal suspend fun manageAsNotPcmNetwork(network: Network) {
        isCurrentConnectedToPcmWifi = false
        pingGoogle(network).also {
            WifiLogger.debug("checkInternet result -> $it")
            if (it) useWifiAsPublicNetwork() else {
                WifiLogger.warn("Ignoring wifi network, generic but no internet detected")
            }
        }
    }

    /**
     * Replays the current state to a single listener, sending only the networks whose flags are
     * set.
     */
    private fun notifyListener(listener: NetworkChangeListener) {
        if (isCurrentConnectedToPcmWifi) {
            listener.onPrivateNetworkChanged(privateNetwork!!)
        }
        if (internetThroughWifi || internetThroughData) {
            listener.onPublicNetworkChanged(publicNetwork!!)
        }
    }

    //region utilities
    private suspend fun pingGoogle(network: Network): Boolean {
        WifiLogger.debug("Performing pingGoogle check on network $network")

        // Redirects are not followed and OkHttp counts only 2xx as successful, so a redirecting
        // portal makes the probe return false.
        fun internetCheckClient(factory: SocketFactory) = OkHttpClient.Builder().apply {
            connectTimeout(3L, TimeUnit.SECONDS)
            socketFactory(factory)
            followRedirects(false)
        }

        // The client uses the network's own socket factory, so the probe travels over that
        // specific network rather than the default route.
        val client = internetCheckClient(network.socketFactory)
            .build()

        return withContext(Dispatchers.IO) {
            try {
                client.newCall(
                    Request.Builder()
                        .url("https://www.google.com")
                        .build()
                ).execute().isSuccessful.also {
                    WifiLogger.debug("pingGoogle check result -> $it")
                }
            } catch (e: IOException) {
                WifiLogger.warn("pingGoogle check result -> false (${e.message})")
                false
            }
        }
    }

    private suspend fun pingPcm(network: Network, id: Long): Boolean {
        WifiLogger.debug("Performing pingPcm check on network $network")
        val client = PcmTlsClients.clientFor(network.socketFactory).build()

        val request = Request.Builder()
            .url("${RetrofitProvider.baseUrl}ExComGw/connection_status")
            .build()

        // delay before each attempt, in seconds
        var delaySeconds = 0L
        // The try wraps the whole loop, so the first IOException ends all remaining attempts with
        // false; only non-2xx responses are retried.
        try {
            // Six attempts with waits before them of 0, 1, 2, 4, 8 and 16 s (2^attempt after each
            // failure), about 31 s of waiting in total before giving up.
            repeat(6) { attempt ->
                WifiLogger.debug(
                    """
                    pingPcm:
                        id = $id
                        attempt: #${attempt + 1}
                        delay  : $delaySeconds seconds
                """.trimIndent()
                )
                delay(delaySeconds * 1000)
                val isSuccessful = client.newCall(request).execute().isSuccessful
                WifiLogger.debug("pingPcm attempt check result -> $isSuccessful")
                if (isSuccessful) return true
                delaySeconds = 2.0.pow(attempt).toLong()
            }
        } catch (e: IOException) {
            WifiLogger.error("$id pingPcm check result -> false (${e.message})")
            return false
        }

        WifiLogger.error("pingPcm failed. Max attempts reached (more sleep??)")
        return false
    }

    private suspend fun <T> retryIO(
        maxAttempts: Int = Int.MAX_VALUE,
        initialDelay: Long = 0,
        maxDelay: Long = 30,
        factor: Double = 2.0,     // exponential back-off factor
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        // The first maxAttempts - 1 calls swallow IOException and wait; the final call is outside
        // any try. With maxAttempts 1 or less, the loop runs zero times and only the final call
        // happens.
        repeat(maxAttempts - 1) {
            try {
                return block()
            } catch (e: IOException) {
                // ignored, retried after the delay
            }

            delay(currentDelay)
            // Delays are milliseconds for delay(). With initialDelay 10 and factor 2, the waits
            // run 10, 20, 30, 30, because of the cap at maxDelay.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }

        // last attempt: let that exception bubble up if it still fails
        return block()
    }
    //endregion

    //region Network update
    internal fun switchInternetFromWifiToDataIfAvailable() {
        // Acts only while Wi-Fi backs the internet, so a public network already on data is left
        // alone.
        if (internetThroughWifi && TextUtils2.isAvailable(dataNetwork)) {
            WifiLogger.debug("switching internet from Wifi to data")
            useDataAsPublicNetwork()
        }

    }

    private fun useDataAsPublicNetwork() {
        Log.d(TAG, "Using data as public network")
        this.internetThroughWifi = false
        this.internetThroughData = true
        // onMobileConnected stores dataNetwork just before calling this, and the other caller
        // checks dataNetwork first.
        this.publicNetwork = dataNetwork!!
    }

    internal fun useWifiAsPrivateNetwork() {
        // In onWifiConnected this runs after wifiNetwork was set to the connecting network.
        this.privateNetwork = wifiNetwork
    }

    private fun useWifiAsPublicNetwork() {
        Log.d(TAG, "Using wifi as public network")
        this.internetThroughWifi = true
        this.internetThroughData = false
        this.publicNetwork = wifiNetwork!!
    }
    //endregion

    //region Wifi/Data management
    fun addListener(listener: NetworkChangeListener) {
        listeners.add(listener)
    }

    fun init() {
        // No callbacks arrive, and so no state changes, until this registration.
        EcgNetFacesListener.INSTANCE.addListener(this)
    }

    override fun onMobileConnected(network: Network) {
        WifiLogger.debug("onMobileConnected")
        this.dataNetwork = network
        // Wi-Fi internet keeps priority; the stored data network is used later when a PCM
        // connection moves internet off Wi-Fi.
        if (internetThroughWifi) return
        useDataAsPublicNetwork()
    }

    override fun onMobileDisconnected() {
        this.dataNetwork = null
        // Only matters when data was carrying internet. While on the PCM, the public network is
        // cleared rather than handed to the PCM Wi-Fi; otherwise it falls back to Wi-Fi if that
        // passes the availability check.
        if (internetThroughData) {
            if (isCurrentConnectedToPcmWifi) {
                this.publicNetwork = null
            } else if (TextUtils2.isAvailable(wifiNetwork)) {
                useWifiAsPublicNetwork()
            } else {
                this.publicNetwork = null
                this.privateNetwork = null
            }
        }

    }

    override fun onWifiConnected(network: Network) {
        // Without fine location permission the callback returns before wifiNetwork is recorded, so
        // no state changes.
        if (ContextCompat.checkSelfPermission(
                EcgInitProvider.appContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            WifiLogger.warn("onWifiConnected but ACCESS_FINE_LOCATION permissions not granted")
            return
        }

        // Blocks the callback thread until the PCM probe (over 30 s in the worst case) and any
        // follow-up requests finish.
        runBlocking {
            // Using run lets every early return@run fall through to the mutex release below.
            run {
                // holdsLock(this) reports whether the connection mutex is owned by this
                // runBlocking scope, the same owner used for unlock.
                WifiLogger.debug("is locked ${EcgWiFiManager.connectionMutex.holdsLock(this)}")
                WifiLogger.debug("onWifiConnected to network $network")

                wifiNetwork = network

                // We check if the connected network is a PCM by reaching its gateway
                val checkByPing = pingPcm(network, pingPcmId++)
                WifiLogger.debug("checkByPing result -> $checkByPing")

                if (!checkByPing) {
                    manageAsNotPcmNetwork(network)
                    return@run
                }

                // The SSID is read only after the PCM answered.
                val currentConnectedSsid = wifiManager.networkSsid()
                val targetVehicle = EcgStorage.INSTANCE.targetVehicle
                // A reachable PCM with no stored target is logged and then removed further down
                // after 500 ms.
                if (targetVehicle == null)
                    // we might disconnect
                    WifiLogger
                        .error("onWifiConnected: connected to a PCM but we did not expecting one")
                else {
                    WifiLogger.debug("onWifiConnected: target found")

                    // A PCM SSID should be the same as the target vehicle's one.
                    val checkBySSID = currentConnectedSsid == targetVehicle.ssid
                    WifiLogger.debug("checkBySSID result -> $checkBySSID")

                    // If the PCM SSID is different, we can't consider this network as a valid target
                    if (!checkBySSID) {
                        WifiLogger.warn("Ignoring wifi network, pcm but ssid different from target")
                    } else {
                        // all checks are true
                        WifiLogger.debug("onWifiConnected: target acquired, all check passed")
                        // Order matters: the private network is published before internet is moved
                        // to data. The AP status request then runs last.
                        isCurrentConnectedToPcmWifi = true
                        useWifiAsPrivateNetwork()
                        switchInternetFromWifiToDataIfAvailable()
                        EcgApStatus.INSTANCE.isEnabled = isApEnabled()
                        return@run
                    }
                }

                // disconnect only when no target vehicle is expected
                if (targetVehicle == null) {
                    delay(500L)
                    EcgWiFiManager.removeWiFi(currentConnectedSsid)
                }
            }

            // release the connection lock if it is held by this scope
            try {
                EcgWiFiManager.connectionMutex.unlock(this)
            } catch (e: IllegalStateException) {
                // not locked by this scope
            }
        }
    }

    override fun onWifiDisconnected() {
        this.wifiNetwork = null
        // Losing the PCM Wi-Fi clears only the private side and returns, leaving public state
        // untouched.
        if (isCurrentConnectedToPcmWifi) {
            this.isCurrentConnectedToPcmWifi = false
            this.privateNetwork = null
            return
        }

        // check if we should switch internet the other way
        switchInternetFromWifiToDataIfAvailable()
        if (internetThroughWifi) {
            this.internetThroughWifi = false
            this.publicNetwork = null
        }
    }

    fun removeListener(listener: NetworkChangeListener) {
        // A notification already iterating over the old snapshot may still reach the removed
        // listener.
        listeners.remove(listener)
    }
    //endregion

    override fun toString() = "EcgConnectivityManager"
}
