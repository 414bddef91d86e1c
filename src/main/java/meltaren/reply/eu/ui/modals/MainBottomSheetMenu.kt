/*
 * Shows the main navigation menu as a frameless bottom-sheet dialog whose rows launch activities,
 * navigate through SheetDirections or hand off to MainActivity, most of them closing the sheet
 * afterwards. onCreateView inflates the binding, wires one click listener per row and registers a
 * one-shot layout pass that may cap the sheet height. onViewCreated then subscribes to the user
 * from MainViewModel and the unread count from NotificationsVM, which fill the header and toggle
 * the badge. Both view models are scoped to the host activity, so the sheet shares their state
 * with it, and several listeners cast that activity to MainActivity.
 */
package meltaren.reply.eu.ui.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dorvera.easyway.R
import app.ui.binding.BottomSheetMenuBinding
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.injection.sheet.MainBottomSheetBaseFragment
import injection.SheetDirections
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.logout.LogoutHandler
import app.model.User
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.activity.AboutActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.activity.TermsAndConditionsActivity
import meltaren.reply.eu.activity.WelcomeActivity
import meltaren.reply.help.utils.Utility
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.repeatOnLifecycle as repeatOnLifecycleDefault
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.eu.view_models.NotificationsVM
import survey.SurveyManager

class MainBottomSheetMenu : MainBottomSheetBaseFragment() {

    private var _binding: BottomSheetMenuBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView assigns it.
     */
    private val binding: BottomSheetMenuBinding get() = _binding!!
    /**
     * Must be assigned before the logout row is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mpmUser: LogoutHandler

    /**
     * Resolved on first use from the host activity's ViewModelProvider, so it is the same instance
     * the activity uses. It throws if the fragment is not attached at that moment.
     */
    private val mainViewModel by lazy {
        activity?.let { ViewModelProvider(it).get(MainViewModel::class.java) }
            ?: throw RuntimeException("activity cannot be null")
    }

    private val notificationsViewModel by activityViewModels<NotificationsVM>()

    private val onLogoutClick = View.OnClickListener {
        mainViewModel.logBemPermsGranted()
        // Blocks until doLogout returns, so the welcome screen is only launched after logout has
        // completed.
        runBlocking {
            mpmUser.doLogout(activity, true, false)
        }
        requireActivity().launchActivityWithDefaults(WelcomeActivity::class.java, true)
        dialog?.dismiss()
    }

    private val onMainActionClick = View.OnClickListener {
        (requireActivity() as MainActivity).navigateToBundleUpdates()
        dialog?.dismiss()
    }

    private val onFirstLinkClick = View.OnClickListener {
        navigateTo(SheetDirections.toUserSettings())
        dialog?.dismiss()
    }

    /**
     * Unlike the other rows, this one leaves the sheet open after delegating to the activity.
     */
    private val onSecondaryActionClick = View.OnClickListener {
        (requireActivity() as MainActivity).onNotificationsActionClick()
    }

    private val onSecondLinkClick = View.OnClickListener {
        navigateTo(SheetDirections.toHome())
        dialog?.dismiss()
    }

    private val onThirdLinkClick = View.OnClickListener {
        navigateTo(SheetDirections.toAppSettings())
        dialog?.dismiss()
    }

    private val onSyncClick = View.OnClickListener {
        (requireActivity() as MainActivity).navigateToVehicleList()
        dialog?.dismiss()
    }

    private val onTermsClick = View.OnClickListener {
        // Terms are only opened when a network is available. Otherwise the view model is asked to
        // show a message dialog under the tag NO_INTERNET_CONNECTION, and the sheet is dismissed
        // in both cases.
        if (Utility.isNetworkConnected()) {
            requireActivity().launchActivityWithDefaults(TermsAndConditionsActivity::class.java)
        } else {
            mainViewModel.showDialogFragment(
                MessageDialog.newInstance(
                    R.string.error_login_popup_title,
                    DialogMessage.ResourceBody(R.string.popup_not_connected_title),
                    R.string.close
                ),
                "NO_INTERNET_CONNECTION"
            )
        }
        dialog?.dismiss()
    }

    private val onTrackedClick = View.OnClickListener {
        // Passes the form id as is to SurveyManager.
        SurveyManager.showForm("4846")
        dialog?.dismiss()
    }

    private val onAboutClick = View.OnClickListener {
        requireActivity().launchActivityWithDefaults(AboutActivity::class.java)
        dialog?.dismiss()
    }

    private fun updateUserInfo(user: User?) {
        // A null user leaves the header unchanged.
        user?.let {
            // Guests get a placeholder header, and the settings, feedback, notifications and
            // bundle-update rows are hidden.
            if (user.isGuestUser) {
                binding.userSettingsText.setGone()
                binding.userInitialsText.text = "?"
                binding.userNameSurnameText.text =
                    SUPApplication.appContext.resources.getString(R.string.nav_user_guest)
                binding.userEmailText.text =
                    SUPApplication.appContext.resources.getString(R.string.nav_user)
                binding.feedbackText.setGone()
                binding.notificationsLayout.setGone()
                binding.bundleUpdateText.setGone()
            } else {
                // Uses the first letter of each part, so "Ana" and "Reyes" give "AR". If either
                // part is empty the initials fall back to "?", which avoids indexing an empty
                // string.
                val initials: String =
                    if (user.name.isNotEmpty() && user.surname.isNotEmpty())
                        "${user.name[0]}${user.surname[0]}"
                    else "?"
                binding.userInitialsText.text = initials
                binding.userNameSurnameText.text = "${user.name} ${user.surname}"
                binding.userEmailText.text = user.email
            }
        }
    }

    private fun setBadgeVisible(visible: Boolean) {
        with(binding.imgBadge) {
            setVisibilityStateDefault(visible)
        }
    }

    // Caps the sheet at 80% of the screen height when its content exceeds the available space
    private fun adjustSheetHeight() {
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the resize runs once per view.
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val numHeight = binding.rootLayout.height + binding.aboutText.paddingBottom
                val maxHeight = MainActivity.containerHeight - MainActivity.appBarHeight
                // Example: root height 1500 plus padding 40 gives 1540, and container 1600 minus
                // app bar 200 gives 1400. Since 1400 lies in 1..1539, the sheet is set to 80% of
                // the screen height, which is 1600 on a 2000 px screen. A maxHeight of zero or
                // less skips the resize.
                if (maxHeight in 1..(numHeight - 1)) {
                    val newHeight = (0.8 * resources.displayMetrics.heightPixels).toInt()
                    val layoutParams = binding.root.layoutParams
                    layoutParams?.height = newHeight
                    binding.root.layoutParams = layoutParams
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is built, so the bottom-sheet theme takes effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMenuBinding.inflate(LayoutInflater.from(context))
        binding.logoutText.setOnClickListener(onLogoutClick)
        binding.bundleUpdateText.setOnClickListener(onMainActionClick)
        binding.userSettingsText.setOnClickListener(onFirstLinkClick)
        binding.notificationsLayout.setOnClickListener(onSecondaryActionClick)
        binding.homeText.setOnClickListener(onSecondLinkClick)
        binding.appSettingsText.setOnClickListener(onThirdLinkClick)
        binding.manageConnectionsText.setOnClickListener(onSyncClick)
        binding.tcText.setOnClickListener(onTermsClick)
        binding.feedbackText.setOnClickListener(onTrackedClick)
        binding.aboutText.setOnClickListener(onAboutClick)
        adjustSheetHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so header updates stop when the view is destroyed.
        mainViewModel.user.observe(viewLifecycleOwner, ::updateUserInfo)
        viewLifecycleOwner.repeatOnLifecycleDefault {
            // Each emission is logged. The badge shows for any count above zero and is hidden at
            // zero.
            notificationsViewModel.unreadCount
                .onEach { u -> Logger.forTag("MainBottomSheetMenu").debug("unreadCountState emit $u") }
                .collect { unreadCount ->
                    setBadgeVisible(unreadCount > 0)
                }
        }
    }

}
