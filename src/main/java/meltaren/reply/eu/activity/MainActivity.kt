/*
 * onCreate sets up the layout and wires the toolbar and content buttons to the nav host's
 * controller. It also observes the loading flag and collects the connectivity bar state and the
 * unread count. Deep links reach this screen through the static SUPApplication.deepLink and
 * deepLinkUrl. followDeepLink acts on them at the end of onCreate and then resets deepLink to NA,
 * so a handled link is followed only once. Other screens drive this one through its public
 * methods: the icon and toolbar visibility setters and the navigate calls.
 */
package meltaren.reply.eu.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.notifications2.NotificationPcm
import app.repository2.ItemSubmitter
import app.ui.binding.ActivityMainBinding
import com.dorvera.easyway.R
import fcm.FcmHandler
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.DeepLink
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.SetupMicActivity
import meltaren.reply.eu.models.connectivity_bar.ConnectivityBarState
import meltaren.reply.eu.view_models.ConnectivityBarVM
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.help.utils.launchActivity
import meltaren.reply.help.utils.repeatOnLifecycle
import meltaren.reply.help.utils.setVisibilityState

/**
 * The main screen: toolbar, the sections' nav host and the bottom sheet menu. The deep link that
 * the splash screen recorded is followed once the screen is up.
 */
class MainActivity : MainActivityBase<MainViewModel>() {

    lateinit var fcmHandler: FcmHandler

    lateinit var settingsStore: ItemSubmitter

    lateinit var notificationPcm: NotificationPcm

    private lateinit var binding: ActivityMainBinding

    private val mainViewModel by viewModels<MainViewModel>()

    private val connectivityBarVM by viewModels<ConnectivityBarVM>()

    /**
     * The fragment is looked up on every read, so the property must be read only after
     * setContentView has added the nav host.
     */
    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        changeVehicleEnabled = true
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        attachViewModel(mainViewModel)
        setSupportActionBar(binding.toolbar)
        showAlexaAvailableDialog()
        observeHelpState()

        binding.toolbarMenuButton.setOnClickListener {
            navController.navigate(R.id.mainBottomSheetMenu)
        }
        binding.mainContent.bundleUpdates.setOnClickListener { navigateToBundleUpdates() }
        // The help button only sets busyLiveData to true; whatever that shows is up to the view
        // model's observers.
        binding.mainContent.helpButton.setOnClickListener { mainViewModel.busyLiveData.value = true }
        // The heights are read in a posted runnable because views measure 0 before the first
        // layout pass.
        binding.root.post {
            containerHeight = binding.root.height
            appBarHeight = binding.appBar.height
        }
        mainViewModel.loadingState.observe(this) { binding.loadingLayout.root.setVisibilityState(it == true) }
        // The screen starts with the low-battery icon hidden.
        updateMainIcons(false)
        repeatOnLifecycle { connectivityBarVM.getUiState().collect(::showConnectivity) }
        // The badge is shown while there are unread notifications, as the menu's is.
        repeatOnLifecycle { notificationsViewModel.unreadCount.collect { binding.badgeImage.setVisibilityState(it > 0) } }
        followDeepLink()
    }

    /** The connectivity bar: the connection's label (vehicle name, VIN or status) and its icon, in their colours. */
    private fun showConnectivity(state: ConnectivityBarState) {
        binding.mainContent.connectivityBar.vinOrNick.text = state.labelText
        binding.mainContent.connectivityBar.vinOrNick.setTextColor(state.labelColor)
        // A null icon or a null tint leaves the one shown before in place.
        state.iconRes?.let { binding.mainContent.connectivityBar.connectionIcon.setImageResource(it) }
        state.iconColor?.let { binding.mainContent.connectivityBar.connectionIcon.setColorFilter(it) }
    }

    private fun followDeepLink() {
        // A tap on a push message's system notification (NotificationActivity) leads to the notifications.
        if (intent.hasExtra("NOTIFICATION_FCM_ID")) SUPApplication.deepLink = DeepLink.NOTIFICATIONS
        // The when is a statement: any other link returns before the reset, so an unhandled deep
        // link stays recorded in SUPApplication.
        when (SUPApplication.deepLink) {
            // The push message's notification id (recorded by the splash) is handed on to be highlighted, then cleared.
            DeepLink.NOTIFICATIONS -> onNotificationsActionClick(SUPApplication.deepLinkUrl.orEmpty()).also { SUPApplication.deepLinkUrl = null }
            DeepLink.MIC_FIRMWARE_UPDATE -> launchActivity(SetupMicActivity::class.java)
            // The pairing wizard reads the link's url itself and clears it.
            DeepLink.QR_CODE_PAIRING -> launchActivity(PairingWizardActivity::class.java)
            else -> return
        }
        // Reached only after one of the three handled links, so the same link is not followed
        // again when onCreate runs anew.
        SUPApplication.deepLink = DeepLink.NA
    }

    /** Shows the low-battery warning icon while a cabin section reports it. */
    fun updateMainIcons(show: Boolean) {
        binding.mainContent.lowBatteryError.setVisibilityState(show)
    }

    fun setToolbarControlsVisible(visible: Boolean) {
        binding.toolbarMenuButton.setVisibilityState(visible)
        binding.mainContent.helpButton.setVisibilityState(visible)
    }

    fun navigateToBundleUpdates() {
        navController.navigate(R.id.action_global_bundleUpdateFragment)
    }

    /** Opens the notifications screen; notificationId, when not empty, is the one that it highlights. */
    fun onNotificationsActionClick(notificationId: String = "") {
        // The id always goes under the key "argument", including when it is empty.
        navController.navigate(R.id.action_global_notificationsFragment, bundleOf("argument" to notificationId))
    }

    fun navigateToVehicleList() {
        navController.navigate(R.id.action_global_vehicleListFragment)
    }

    /** The Request of the dialog that a gateway's 401 brings up (BaseViewModel) asks the vehicle's fleet managers for permission. */
    override fun onPositive(dialog: DialogFragment) {
        // Every other dialog's positive button is left to the base activity.
        if (dialog.tag == "ERROR_UNAUTHORIZED_DIALOG") mainViewModel.showRequestBemPermsDialog() else super.onPositive(dialog)
    }

    /**
     * Written from the runnable posted in onCreate; all instances share these fields, so the last
     * MainActivity laid out sets them.
     */
    companion object {
        /** Height of the whole screen and of its app bar, in pixels, once laid out; 0 before. */
        var containerHeight = 0
        var appBarHeight = 0
    }
}
