/*
 * Hosts the microphone set-up flow in a navigation container and drives it from the directions
 * DpSetupMicViewModel emits. onCreate inflates the layout, keeps the screen on, sets up the
 * toolbar and finds the NavController. It then observes the view model's UI state and forwards
 * Bluetooth adapter states into it. The view model is created lazily on first use, which also
 * attaches it to the base activity and starts help-state observation. Leaving is possible only
 * through the toolbar arrow.
 */
package meltaren.reply.eu.section_fragments.driver_pal.setup_mic

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import app.bluetooth.BluetoothApi.AdapterState
import bluetooth.BluetoothState
import kotlinx.coroutines.launch
import com.dorvera.easyway.R
import app.ui.binding.SetupMicBinding
import app.dialogs.MessageDialog
import logging.Logger
import app.permission.BasePermissionActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.setVisible as visible
import meltaren.reply.eu.view_models.dp.DpSetupMicViewModel

class SetupMicActivity : BasePermissionActivity<DpSetupMicViewModel>() {
    private lateinit var binding: SetupMicBinding

    /**
     * Always null, so navigate uses the options defined in the navigation graph.
     */
    private val navOptions by lazy { null }

    private val viewModelLazy =
        lazy { applyAttachViewModel() }

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    /**
     * Needs binding, so it works only after onCreate has inflated the layout.
     */
    fun showBranding() {
        binding.micsetContent.alexaBuiltIn.visible()
        binding.micsetContent.dpLogo.visible()
    }

    private fun setupMicViewModel() = viewModelLazy.value

    private fun applyAttachViewModel(): DpSetupMicViewModel {
        // Scoped to this activity, so a fragment calling ViewModelProvider(requireActivity()) for
        // the same class receives this instance.
        return ViewModelProvider(this)[DpSetupMicViewModel::class.java].also {
            attachViewModel(it)
            observeHelpState()
        }
    }

    /**
     * Empty override without a super call, so the system back action does nothing here.
     */
    override fun onBackPressed() {
        // Disable back button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SetupMicBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with clearFlags in onDestroy.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.toolbar.apply {
            title = getAppString(R.string.driver_pal_setup_mic_title)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            // this@SetupMicActivity is needed because inside apply, this refers to the toolbar.
            setNavigationOnClickListener { onNavigationClick(this@SetupMicActivity, it) }
        }

        // Must run after setContentView so the container fragment exists. The cast throws
        // ClassCastException if the container holds another fragment type.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.dp_mic_setup_container) as NavHostFragment
        navController = navHostFragment.navController

        // Every emitted value goes to onNavigate, which ignores null.
        setupMicViewModel().getUiState().observe(this) { onNavigate(this, it) }
        // The adapter's state goes to the set-up, which shows Bluetooth turned off as an error.
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops when the activity is destroyed.
            // Only AdapterState.On maps to true; every other adapter state maps to false.
            BluetoothState.state.collect { setupMicViewModel().onBtStateChanged(it == AdapterState.On, "SetupMicActivity") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun navigateToMain() {
        // BluetoothState is reset before MainActivity is started.
        BluetoothState.reset()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun onNavigationClick(activity: SetupMicActivity, view: View) {
        // When the view model reports idle, leaves straight away; otherwise, mid-scan or
        // mid-install, asks for confirmation first.
        if (activity.setupMicViewModel().isIdle()) {
            activity.navigateToMain()
        } else {
            // Used only while the view model is not idle. Just the positive button is wired,
            // leading to navigateToMain, and the dialog is passed with the tag below.
            activity.setupMicViewModel().showDialogFragment(
                MessageDialog.newInstance(
                    titleRes = R.string.warning,
                    body = R.string.dc_exit_confirm_desc,
                    positiveButtonRes = R.string.confirm,
                    negativeButtonRes = R.string.cancel
                )
                    .onPositive {
                        activity.navigateToMain()
                    },
                "DP_CONFIRM_LEAVE_SECTION"
            )
        }
    }

    private fun onNavigate(activity: SetupMicActivity, directions: NavDirections?) {
        if (directions != null) {
            try {
                // NavController throws when the action is not reachable from the current
                // destination, for example on a repeated emission after navigating. The exception
                // is logged and the current screen stays.
                activity.navController.navigate(directions, activity.navOptions)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

}
