/*
 * Runs the splash screen: it inflates the layout, attaches SplashViewModel and connects its
 * LiveData and flows to navigation, silent login, a loading indicator and a service-unavailable
 * dialog. The launch intent is turned into a DeepLink kept on SUPApplication, taken either from
 * notification extras or from the intent's URI. A flag on the view model lets only the first
 * navigation target launch, and an atomic flag keeps silent login from starting twice. Each event
 * on the MSAL result flow logs the user out and opens WelcomeActivity.
 */
package meltaren.reply.eu.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SplashBinding
import app.dialogs.OnNotAvailableDialog
import app.flow.EventCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.prefs.Storage
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.DeepLink
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.eu.view_models.auth.SplashViewModel

@SuppressLint("CustomSplashScreen")
internal class SplashActivity : SplashActivityBase<SplashViewModel>(), OnNotAvailableDialog.HealthStatusDialogListener {
    private lateinit var binding: SplashBinding

    private val splashViewModel by viewModels<SplashViewModel>()

    private fun doLogout() {
        // runBlocking holds the main thread until logout finishes, so WelcomeActivity opens only
        // after the user is logged out.
        runBlocking { mpmUser.doLogout(this@SplashActivity, true, false) }
        launchActivityWithDefaults(WelcomeActivity::class.java, true)
    }

    /**
     * Called from the health status dialog. It checks the status again, which feeds
     * ivecoOnStatusState, so the dialog comes back if the service is still unavailable.
     */
    override fun onClose() {
        (baseViewModel as SplashViewModel).checkIvecoOnStatus()
    }

    private fun handleDeepLink(it: Uri) {
        when (it.encodedPath ) {
            "/micFwUpdate" -> {
                Logger.getLogger("DEEP_LINK").info("Received app link to /micFwUpdate")
                SUPApplication.deepLink = DeepLink.MIC_FIRMWARE_UPDATE
            }

            else -> {
                Logger.getLogger("DEEP_LINK").warning("Unknown path: $it")
            }
        }

        // The host check runs after the path check and overrides it. A "scan" URI with an unknown
        // path logs a warning and still ends up as QR_CODE_PAIRING with the full URI stored.
        if (it.host == "scan") {
            SUPApplication.deepLink = DeepLink.QR_CODE_PAIRING
            SUPApplication.deepLinkUrl = it.toString()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachViewModel(splashViewModel)

        (baseViewModel as SplashViewModel).let {
            it.activityNavigation.observe(this) { target -> navigateToTarget(this, target) }
            it.silentLoginResult.observe(this) { ready -> onReadyChanged(this, ready == true) }
            it.loadingState.observe(this) { loading -> onLoadingChanged(this, loading) }
        }

        // Notification extras take precedence, so the intent's URI is ignored whenever a "from"
        // extra is present.
        if (intent.extras?.containsKey("from") == true) {
            SUPApplication.deepLink = DeepLink.NOTIFICATIONS
            SUPApplication.deepLinkUrl = intent.extras?.getString("notification-id", null)
        } else {
            intent?.data?.let {
                handleDeepLink(it)
            }
        }

        if (!Storage.isAnalyticsPopupAccepted()) {
            showAlexaAvailableDialog()
        }

        lifecycleScope.launch {
            EventCollector.collectEvent((baseViewModel as SplashViewModel).msalResultFlow) {
                doLogout()
            }
        }

        lifecycleScope.launch {
            (baseViewModel as SplashViewModel).ivecoOnStatusState.collectLatest { isInMaintenance ->

                // Shows the health status dialog while the service is unavailable, hides it otherwise
                 if (isInMaintenance) {
                    OnNotAvailableDialog()
                        .show(supportFragmentManager, "IvecoHealthStatusDialog")
                } else {
                    supportFragmentManager
                        .findFragmentByTag("IvecoHealthStatusDialog")
                        ?.let { (it as OnNotAvailableDialog).dismiss() }
                }
            }
        }
    }

    companion object {

        private fun navigateToTarget(
            activity: SplashActivity, target: Pair<Class<out Activity>, Bundle?>?,
        ) {
            // analyticsAccepted is set before launching, so only the first non-null target starts
            // an activity and later emissions are dropped.
            if (target != null && !(activity.baseViewModel as SplashViewModel).analyticsAccepted) {
                (activity.baseViewModel as SplashViewModel).analyticsAccepted = true
                activity.launchActivityWithDefaults(
                    target.first, true,
                    bundle = target.second,
                )
            }
        }

        private fun onReadyChanged(activity: SplashActivity, ready: Boolean) {
            // getAndSet returns the old value and sets the flag in one step. The first ready=true
            // starts silent login, and later ones find the flag already true.
            if (ready && !(activity.baseViewModel as SplashViewModel).refreshInProgress.getAndSet(true)) {
                (activity.baseViewModel as SplashViewModel).doSilentLogin()
            }
        }

        private fun onLoadingChanged(activity: SplashActivity, loading: Boolean?) {
            // A null loading value counts as false and hides the loading view.
            activity.binding.loadingView.root.setVisibilityState(loading == true)
        }
    }
}
