/*
 * Shows network names from CleanNetworksViewModel and sends the user to WelcomeActivity once none
 * remain or the user skips. onCreate inflates the binding, gets the view model, and then
 * subscribes to its Wi-Fi-enabled and network-list live data. Each emission switches which of the
 * network list and the disabled label is visible. The Wi-Fi settings button opens the system
 * network picker. Both ways out write flags to Storage before this activity is replaced.
 */
package meltaren.reply.eu.activity

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.permission.BasePermissionActivity
import app.prefs.Storage
import app.ui.binding.CleanNetworksBinding
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.CleanNetworksViewModel
import ui.spacing.NetworkItem

class CleanNetworksActivity : BasePermissionActivity<CleanNetworksViewModel>() {

    companion object {
        private const val TAG = "NETWORKS_CLEANER"
    }

    private lateinit var binding: CleanNetworksBinding

    private val adapter = y9.d_2<y9.h_2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CleanNetworksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // viewModel must be assigned here because the observe calls below read it.
        viewModel = ViewModelProvider(this).get(CleanNetworksViewModel::class.java)
        showAlexaAvailableDialog()

        binding.networksRecycler.adapter = adapter

        viewModel.getWifiEnabledData().observe(this, this::onWifiEnabledChanged)
        viewModel.getNetworks().observe(this, this::onNetworksUpdated)

        binding.btnWifiSettings.setOnClickListener(this::onPickWifiClicked)
        binding.btnContinue.setOnClickListener(this::onContinueClicked)
    }

    private fun onWifiEnabledChanged(enabled: Boolean?) {
        uj.a_2.g(TAG).a("CleanNetworksActivity received enable wifi update: $enabled")
        // Only an explicit true acts. A false or null emission leaves the views as they are.
        if (enabled == true) {
            setGone(binding.networkList)
            setVisible(binding.wifiDisabledLabel)
            ensureWifiEnabled {
                uj.a_2.g(TAG).a("Wifi enabled by user")
            }
        }
    }

    private fun onNetworksUpdated(networks: List<String>) {
        uj.a_2.g(TAG).a("CleanNetworksActivity received networks update: $networks")
        // An empty list means the cleanup is finished, so it is marked complete before moving on.
        if (networks.isEmpty()) {
            uj.a_2.g(TAG).a("No more networks to remove, moving to welcome activity")
            Storage.cleanNetworksComplete = true
            launchActivity(WelcomeActivity::class.java, finishCurrent = true)
        } else {
            setGone(binding.wifiDisabledLabel)
            setVisible(binding.networkList)
            adapter.K()
            // Each name in a non-empty emission is wrapped in its own NetworkItem for the adapter.
            networks.forEach { network -> adapter.I(NetworkItem(network)) }
        }
    }

    private fun onPickWifiClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        startActivity(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Unlike the empty-list path, skipping also sets skippedCleanNetworks, so Storage records
        // which way the screen was left.
        Storage.skippedCleanNetworks = true
        Storage.cleanNetworksComplete = true
        launchActivity(WelcomeActivity::class.java, finishCurrent = true)
    }
}
