/*
 * Tracks whether the device is on the PCM Wi-Fi and publishes each change to java.util Observers
 * as a PcmStatus. Two sources drive it: a broadcast receiver for Wi-Fi state changes and the
 * private-network callback from EcgConnectivityManager. Both feed checkStatus, which picks an
 * EcgStatus and stores it through updateStatus. init must run first, since it stores the context
 * and registers both sources. When a new PCM network is accepted, its socket factory is bound
 * before observers are told; when a connection is lost, a delayed wake-up of the last SSID may be
 * launched.
 */
package com.dorvera.moblibexcomgateway.wifi.network

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Network
import android.net.wifi.WifiManager
import androidx.annotation.Keep
import com.dorvera.moblibexcomgateway.wifi.EcgConfig
import com.dorvera.moblibexcomgateway.wifi.EcgWakeupService
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.CONNECTED_TO_PCM
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.UNKNOWN
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.WIFI_DISABLED
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.WIFI_DISABLING
import com.dorvera.moblibexcomgateway.wifi.models.EcgStatus.WIFI_ENABLING
import com.dorvera.moblibexcomgateway.wifi.models.PcmStatus
import socket.SocketBinder
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Keep
@SuppressLint("StaticFieldLeak")
object EcgConnectionStatus : Observable(), EcgConnectivityManager.NetworkChangeListener {

  private lateinit var context: Context

  /**
   * Registers both status sources, so from here on either a Wi-Fi broadcast or a network callback
   * can run checkStatus; context must be set before wakeUpAfterDisconnection reads it.
   */
  internal fun init(context: Context) {
    this.context = context
    EcgConnectivityManager.addListener(this)
    val filter = IntentFilter()
    filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
    context.registerReceiver(wifiStateChangeReceiver, filter)
  }

  /**
   * Pushes the current status to the new observer at once, so it needn't wait for the next change;
   * this push reaches only that observer and does not call setChanged.
   */
  override fun addObserver(o: Observer) {
    super.addObserver(o)
    o.update(this, status)
  }

  private val wifiManager = EcgWiFiManager

  @Volatile
  var status: PcmStatus = PcmStatus(EcgStatus.UNKNOWN, null, null)
    @Synchronized get
    /**
     * Skips notifying when the new value equals the old one, so repeated checks with the same
     * status, SSID and network stay silent; setChanged must come before notifyObservers or
     * Observable sends nothing.
     */
    @Synchronized set(value) {
      if (value == field) {
        WifiLogger.warn("Current status is already  $value. Skip notify", TAG)
      } else {
        WifiLogger.debug("$field --> $value", TAG)
        field = value
        setChanged()
        notifyObservers(field)
      }
    }

  val isConnected: Boolean get() = status.current == EcgStatus.CONNECTED_TO_PCM

  /**
   * Network accepted as the PCM connection; only checkStatus sets it, and it is cleared when a
   * check finds no PCM network.
   */
  var currentPcmNetwork: Network? = null
    private set

  /**
   * Decides in this order: an explicit Wi-Fi state wins, then a disabled radio, then a repeat of
   * the stored network, then a newly seen PCM network, else disconnected; synchronized so
   * broadcast and callback checks never interleave.
   */
  @Synchronized
  fun checkStatus(logMsg: String, wifiState: Int? = null, currentPcmNetwork: Network? = null): EcgStatus {
    WifiLogger.debug("Check status due --> $logMsg")
    when (wifiState) {
      // No Wi-Fi state given: fall through to the network-based checks below.
      null -> {
      }
      // Wi-Fi just enabled: the result depends only on whether the current Wi-Fi is the PCM one,
      // and no network is attached to the status.
      WifiManager.WIFI_STATE_ENABLED -> return updateStatus(if (EcgConnectivityManager.isCurrentConnectedToPcmWifi) CONNECTED_TO_PCM else DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI)
      else -> {
        val wifiStatus = mapWifiStatusToEcgStatus(wifiState)
        // States this mapping does not know give null and fall through to the network-based checks
        // as well.
        if (wifiStatus != null) {
          return updateStatus(wifiStatus)
        }
      }
    }
    // For example, a callback with a null network while the radio is off reports WIFI_DISABLED
    // rather than a plain disconnect.
    if (currentPcmNetwork == null && !wifiManager.isWifiEnabled()) {
      return updateStatus(WIFI_DISABLED)
    }
    // Same network as already stored: re-issue CONNECTED_TO_PCM without rebinding sockets; the
    // setter stays silent if nothing else changed.
    if (currentPcmNetwork != null && this.currentPcmNetwork == currentPcmNetwork) {
      return updateStatus(CONNECTED_TO_PCM, currentPcmNetwork)
    }
    return when {
      currentPcmNetwork != null && EcgConnectivityManager.isCurrentConnectedToPcmWifi -> {
        this.currentPcmNetwork = currentPcmNetwork
        // Binding comes before updateStatus so observers that open sockets when notified already
        // use this network's socket factory.
        doBeforeNotifyPcmConnection(currentPcmNetwork)
        updateStatus(CONNECTED_TO_PCM, currentPcmNetwork)
      }

      else -> {
        // Reads the SSID of the previous status before updateStatus replaces it, so the wake-up
        // targets the network that was just lost.
        if (status.isConnected) wakeUpAfterDisconnection(status.ssid)
        this.currentPcmNetwork = null
        Thread.sleep(500)
        updateStatus(DISCONNECTED_OR_CONNECTED_TO_OTHER_WIFI)
      }
    }
  }

  @Synchronized
  private fun updateStatus(status: EcgStatus, network: Network? = null): EcgStatus {
    // The SSID comes from the Wi-Fi manager at update time and is not passed in by the caller.
    this.status = PcmStatus(status, wifiManager.networkSsid(), network)
    return status
  }

  override fun onPublicNetworkChanged(network: Network?) {
  }

  /**
   * A null network here leads checkStatus to the disabled or disconnected branch.
   */
  override fun onPrivateNetworkChanged(network: Network?) {
    checkStatus("onWifiConnected callback", currentPcmNetwork = network)
  }

  private val wifiStateChangeReceiver = WifiStateReceiver()

  /**
   * Runs checkStatus with the broadcast's current Wi-Fi state; a missing extra counts as
   * WIFI_STATE_UNKNOWN, which maps to UNKNOWN.
   */
  private class WifiStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val currentWifiStatus = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
      val previousWifiStatus = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
      WifiLogger.debug("previousWifiStatus $previousWifiStatus (${wifiStatusName(previousWifiStatus)})")
      WifiLogger.debug("currentWifiStatus $currentWifiStatus (${wifiStatusName(currentWifiStatus)})")
      checkStatus(logMsg = "WiFi state changes", wifiState = currentWifiStatus)
    }
  }

  /**
   * WIFI_STATE_ENABLED is handled in checkStatus before this is called; any other unlisted code
   * gives null.
   */
  private fun mapWifiStatusToEcgStatus(wifiState: Int) =
    when (wifiState) {
      WifiManager.WIFI_STATE_UNKNOWN -> UNKNOWN
      WifiManager.WIFI_STATE_ENABLING -> WIFI_ENABLING
      WifiManager.WIFI_STATE_DISABLING -> WIFI_DISABLING
      WifiManager.WIFI_STATE_DISABLED -> WIFI_DISABLED
      else -> null
    }

  private fun wifiStatusName(wifiState: Int) =
    when (wifiState) {
      WifiManager.WIFI_STATE_UNKNOWN -> "WIFI_STATE_UNKNOWN"
      WifiManager.WIFI_STATE_ENABLING -> "WIFI_STATE_ENABLING"
      WifiManager.WIFI_STATE_ENABLED -> "WIFI_STATE_ENABLED"
      WifiManager.WIFI_STATE_DISABLING -> "WIFI_STATE_DISABLING"
      WifiManager.WIFI_STATE_DISABLED -> "WIFI_STATE_DISABLED"
      else -> "WIFI_STATE_UNKNOWN"
    }

  /**
   * Runs on GlobalScope, so it outlives the check that launched it. It gives up when the app is in
   * the background, the SSID is null or coarse location is not granted; otherwise it waits two
   * seconds and asks EcgWakeupService to wake the PCM on that SSID.
   */
  private fun wakeUpAfterDisconnection(ssid: String?) = GlobalScope.launch {
    if (!EcgConfig.INSTANCE.isAppInForeground()) {
      WifiLogger.debug("Automatic wake up after disconnection ABORTED, we are in background")
      return@launch
    }
    if (ssid == null) {
      WifiLogger.warn("Automatic wake up after disconnection: ssid was null")
      return@launch
    }
    if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      WifiLogger.error("Automatic wake up after disconnection: missing permissions")
      return@launch
    }
    delay(2000)
    WifiLogger.debug("Automatic wake up after disconnection of $ssid")
    EcgWakeupService.wakeUpPCM(ssid) {
      WifiLogger.debug("Automatic wake up after disconnection, result = $it")
    }
  }

  private fun isPcmAsDefaultGateway(): Boolean {
    try {
      val ip = wifiManager.dhcpInfo.serverAddress
      val formatIp = String.format("%d.%d.%d.%d", ip and 0xff, ip shr 8 and 0xff, ip shr 16 and 0xff, ip shr 24 and 0xff)
      return formatIp == "192.168.249.65"
    } catch (exception: Exception) {
      WifiLogger.errorWithCause("Exception during isPcmAsDefaultGateway", exception)
    }
    return false
  }

  /**
   * Checks the status again while the connection to [ssid] is attempted, so observers hear of it
   * as soon as the network is there.
   */
  fun startNetworkMonitoring(ssid: String) {
    // Uses whatever private network EcgConnectivityManager holds at this moment; if there is none,
    // checkStatus reports disabled or disconnected.
    checkStatus("network monitoring of $ssid", currentPcmNetwork = EcgConnectivityManager.privateNetwork)
  }

  private fun doBeforeNotifyPcmConnection(network: Network) {
    SocketBinder.bindSocketFactory(network.socketFactory)
  }

  private const val TAG = "EcgConnectionStatus"
}
