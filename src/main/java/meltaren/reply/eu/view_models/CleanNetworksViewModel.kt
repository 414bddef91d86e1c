/*
 * Gathers the SSIDs of saved Wi-Fi configurations that fully match a digits pattern and publishes
 * them as LiveData, together with a Wi-Fi flag. On construction it subscribes to the process
 * lifecycle, registers a Wi-Fi state receiver on the application context and runs a first fetch.
 * Later fetches run on app resume and whenever the broadcast reports the enabled state. The
 * receiver stays registered until onCleared removes it.
 */
package meltaren.reply.eu.view_models

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvera.easyway.R
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.help.utils.ValidationPatterns
import meltaren.reply.help.utils.hasPermission

class CleanNetworksViewModel : BaseViewModel() {

    private val ctx by lazy {
        SUPApplication.instance.applicationContext
    }
    private val wifiManager by lazy {
        ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
    private val networksData = MutableLiveData<List<String>>()
    private val wifiEnabledData = MutableLiveData<Boolean>()
    /**
     * Assigned in init rather than inline, and unregistered from the same application context in
     * onCleared.
     */
    private val wifiStateReceiver: BroadcastReceiver

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        wifiStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent gives null and a missing extra gives -1, so both go to the first
                // branch below.
                val wifiState = intent?.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
                Logger.tag("NETWORKS_CLEANER").log("Wifi state changed to $wifiState")
                // Any state other than WIFI_STATE_ENABLED, including the enabling and disabling
                // transitions, sets the flag to true. Only the enabled state sets false and
                // triggers a fetch.
                if (wifiState == null || wifiState != WifiManager.WIFI_STATE_ENABLED) {
                    wifiEnabledData.value = true
                } else {
                    wifiEnabledData.value = false
                    refreshNetworks()
                }
            }
        }
        ctx.registerReceiver(wifiStateReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))

        // This first fetch is where the lazy wifiManager is first resolved.
        refreshNetworks()
    }

    /**
     * Lint's permission check is suppressed, and the runtime fine-location check below runs before
     * configuredNetworks is read.
     */
    @SuppressLint("MissingPermission")
    fun refreshNetworks() {
        Logger.tag("NETWORKS_CLEANER").debug("Fetching networks...")
        // With Wi-Fi off, the flag gets true, the same as the receiver's non-enabled branch, and
        // networksData keeps its previous list.
        if (!wifiManager.isWifiEnabled) {
            Logger.tag("NETWORKS_CLEANER").debug("Cannot proceed, wifi is not active!")
            wifiEnabledData.value = true
            return
        }
        if (!ctx.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.tag("NETWORKS_CLEANER").debug("Cannot proceed, location permissions not granted!")
            // On this path networksData is left unchanged.
            showDialogFragment(
                MessageDialog.newInstance(
                    R.string.error,
                    DialogMessage.TextBody("Cannot proceed, location permissions not granted!"),
                    R.string.close,
                ),
                "CLEAN_NETWORK_NO_PERMISSIONS",
            )
            return
        }
        // Keep only the saved networks whose unquoted SSID matches the expected pattern
        @Suppress("DEPRECATION")
        val networks = wifiManager.configuredNetworks
            .map { it.SSID.removeSurrounding("\"") }
            .filter { ValidationPatterns.digitsPattern.matcher(it).matches() }
        // SSIDs come wrapped in quotes, so "0042" with quotes becomes 0042. matches() requires the
        // whole name to fit digitsPattern, and an empty result is still published.
        Logger.tag("NETWORKS_CLEANER").debug("Found networks: $networks")
        networksData.value = networks
    }

    fun getWifiEnabledData(): LiveData<Boolean> = wifiEnabledData

    fun getNetworks(): LiveData<List<String>> = networksData

    /**
     * Each return to the foreground fetches again, so the no-permission dialog can be shown again.
     */
    override fun onAppResumed() {
        super.onAppResumed()
        refreshNetworks()
    }

    override fun onCleared() {
        // Undoes the single registration made in init.
        ctx.unregisterReceiver(wifiStateReceiver)
        super.onCleared()
    }

    companion object
}
