/*
 * Runs a vehicle pairing wizard as a ViewPager whose pages match PairingStep ordinals one to one.
 * The view model's wizard-step LiveData drives navigation. Button handlers and deep links set it,
 * its observer moves the pager, and the page-change listener then sets up the bottom buttons and
 * starts the pairing job on WAIT_FOR_CONNECTION. The pager adapter records live fragments by
 * position so the listener can ask the selected page to refresh its VIN field. Leaving while
 * pairing runs needs a confirmation dialog. Otherwise the activity finishes at once, first putting
 * the DP status in the result when the caller came from the DP section.
 */
package meltaren.reply.eu

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorvera.easyway.R
import app.ui.binding.PairingWizardBinding
import app.dialogs.MessageDialog
import kotlin.properties.Delegates
import navigation.goToNextStep
import logging.Logger
import app.permission.BasePermissionActivity
import meltaren.reply.eu.PairingWizardActivity.PairingStep.*
import meltaren.reply.eu.activity.DCAssociationWizardActivity
import meltaren.reply.eu.activity.VINScanGuideActivity
import meltaren.reply.eu.enums.dp.ErrorFrompairingToDp.ERROR_FROM_PAIRING
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.hideKeyboard
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.help.utils.underlineText
import meltaren.reply.eu.view_models.wizard.PairingWizardViewModel
import meltaren.reply.eu.widgets.OptSwipeViewPager
import app.wizard.ui2.BarcodeScanFragment
import app.wizard.ui2.PairingWizardFragment

class PairingWizardActivity : BasePermissionActivity<PairingWizardViewModel>() {
    /**
     * Declaration order fixes page order, tab count and every ordinal compared below, so
     * reordering changes the navigation. For example, SCAN_VIN (ordinal 1) is the only page built
     * as a BarcodeScanFragment.
     */
    enum class PairingStep {
        WELCOME,
        SCAN_VIN,
        FIND_VIN,
        IDENTIFY_VEHICLE,
        WAIT_FOR_CONNECTION,
        VIN_NOT_VERIFIABLE,
        CONFIRM_CONNECTION,
        CONNECTION_SUCCESS
    }

    private lateinit var binding: PairingWizardBinding
    private lateinit var pager: OptSwipeViewPager
    private lateinit var pagerAdapter: WizardPagerAdapter
    /**
     * Holds only the fragments the adapter has currently instantiated, keyed by page position.
     * Entries are removed in destroyItem, so a lookup for a page that is not alive returns null.
     */
    private val fragments = LinkedHashMap<Int, Fragment>()
    /**
     * Starts true and is cleared on the VIN_NOT_VERIFIABLE page, or by updateButtons when the
     * vehicle is known or a driver card is present. Nothing in this class sets it back to true.
     */
    private var driverCarEnabled = true
    /**
     * Reading it before onCreate assigns it from the "fromDpSection" extra throws, because of
     * Delegates.notNull.
     */
    private var isFromDpSection by Delegates.notNull<Boolean>()

    /**
     * Hardware back is swallowed, so the only ways out are the toolbar navigation and the skip
     * label, which both go through onExitRequested.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    /**
     * Only when isError is true does it put the view model's DP status under the
     * ERROR_FROM_PAIRING key, save that status and set RESULT_OK. With false no result is set
     * here, so the caller gets the activity's default result.
     */
    private fun sendPairingResult(isError:Boolean){
      Logger.debug("Error from pairing $isError")
        if(isError){
            val intent = Intent().apply {
                putExtra(ERROR_FROM_PAIRING.value,viewModel.getDpStatus())
            }
            viewModel.saveDpStatus()
            Logger.debug("Error from pairing ${viewModel.getDpStatus()}" )
            setResult(RESULT_OK, intent)
        }


    }

    /**
     * While the pairing job is active, leaving needs confirmation. The answer arrives in
     * onPositive, matched by the dialog tag.
     */
    private fun onExitRequested() {
        if (viewModel.isPairingJobActive()) {
            val dlg = MessageDialog.newInstance(
                R.string.pairing_error_title,
                R.string.wizard_close_popup_desc,
                R.string.confirm,
                R.string.cancel
            )
            // A non-cancelable dialog can't be dismissed by back or an outside tap, so the user
            // has to confirm or cancel.
            dlg.isCancelable = false
            //Give it a tag to react onto it via onPositive(...)
            viewModel.showDialogFragment(dlg, "PAIRING_CONFIRM_EXIT")
        } else {
            sendPairingResult(isFromDpSection)
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PairingWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned first in onCreate, because every exit path reads it through sendPairingResult.
        isFromDpSection = intent.getBooleanExtra("fromDpSection",false)
        val bundle = intent?.extras?.getBundle("ACTIVITY_PARAMS")
        // True when the caller passes it in the nested ACTIVITY_PARAMS bundle. It hides the up
        // arrow and shows the skip label, so this flow exits through skip instead.
        val fidelity = bundle?.getBoolean("FROM_FIDELITY_ON_BOARDING", false) ?: false

        // The view model must exist before showAlexaAvailableDialog and every other view-model
        // call below.
        viewModel = ViewModelProvider(this).get(PairingWizardViewModel::class.java)
        showAlexaAvailableDialog()

        viewModel.setPairedVehicleKnown(bundle?.getBoolean("IS_GUEST") ?: false)

        // The permission outcome is stored as the DP-enabled flag. Continue on WELCOME reads it to
        // choose SCAN_VIN or FIND_VIN.
        requestCameraPermission {isCameraEnabled->
            Logger.tag("CAMPERM").d("Permission done? --> $isCameraEnabled")
            viewModel.setDpEnabled(isCameraEnabled)
        }

        binding.toolbar.run {
            title = getAppString(R.string.pairing_wizard_title)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(!fidelity)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        }

        //Setup skip label for fidelity
        binding.lblSkip.setVisibilityState(fidelity)
        binding.lblSkip.underlineText()
        binding.lblSkip.setOnClickListener { onSkipClicked(it) }
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }


        val fm = supportFragmentManager
        pagerAdapter = WizardPagerAdapter(fm)

        pager = binding.pairingContent.viewPager

        // With swiping off, the pager moves only when the wizard step changes.
        pager.swipeEnabled = false
        binding.pairingContent.tabLayout.setupWithViewPager(pager, false)
        // Keeps one neighbour on each side alive, so the fragments map usually holds up to three
        // entries.
        pager.offscreenPageLimit = 1
        pager.adapter = pagerAdapter

        //Disable touch inputs on tabbar
        val linearLayout = binding.pairingContent.tabLayout.getChildAt(0) as LinearLayout
        // Every tab view consumes its touches, so tapping a tab can't jump to another step. The
        // tabs only show progress.
        for (k in 0 until linearLayout.childCount) linearLayout.getChildAt(k).setOnTouchListener(
            fun(_: View?, _: MotionEvent?): Boolean {
                //Consume touch
                return true
            })

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(i: Int) {
                // Marks each tab from 0 up to the selected page as selected; selecting page 4, for
                // example, lights tabs 0 to 4. Earlier tabs are never deselected here.
                for (j in 0..i) {
                    val tabStrip: ViewGroup =
                        binding.pairingContent.tabLayout.getChildAt(0) as ViewGroup
                    val tab: View = tabStrip.getChildAt(j)
                    tab.isSelected = true
                }

                // On the final page Continue becomes Close. updateButtons then decides whether the
                // black Continue and the driver-car button replace the plain one.
                if (i == CONNECTION_SUCCESS.ordinal) {
                    setContinueVisible(true)
                    setContinueEnabled(true)
                    setInsertVinVisible(false)
                    setQrTutorialVisible(false)
                    updateButtons()
                    binding.pairingContent.continueBtn.text = getFormattedString(this@PairingWizardActivity, R.string.close)
                    binding.pairingContent.continueBtnBlack.text = getFormattedString(this@PairingWizardActivity, R.string.close)

                } else if (i == CONFIRM_CONNECTION.ordinal || i == WAIT_FOR_CONNECTION.ordinal) {
                    // While the connection is pending no Continue is offered, so this screen
                    // leaves only when the view model changes the step.
                    setContinueVisible(false)
                    setContinueEnabled(false)
                    setInsertVinVisible(false)
                    setQrTutorialVisible(false)
                } else if (i == IDENTIFY_VEHICLE.ordinal) {
                    setContinueEnabled(false)
                    setContinueVisible(true)
                    setInsertVinVisible(false)
                    setQrTutorialVisible(false)
                } else if (i == VIN_NOT_VERIFIABLE.ordinal) {
                    setContinueEnabled(false)
                    setContinueVisible(true)
                    setInsertVinVisible(false)
                    setQrTutorialVisible(false)
                    // Reaching this page turns off the driver-car option for the rest of the
                    // activity.
                    driverCarEnabled = false
                } else if (i == SCAN_VIN.ordinal) {
                    setContinueEnabled(false)
                    setContinueVisible(false)
                    setInsertVinVisible(true)
                    setQrTutorialVisible(true)
                } else {
                    // WELCOME and FIND_VIN fall through to here, with Continue shown and enabled.
                    setContinueVisible(true)
                    setContinueEnabled(true)
                    setInsertVinVisible(false)
                    setQrTutorialVisible(false)
                }

                // The job starts whenever this page is selected, including when a deep link jumps
                // here directly.
                if (i == WAIT_FOR_CONNECTION.ordinal) {
                    viewModel.startPairingJob()
                }
                // Null for a page not instantiated yet, and a BarcodeScanFragment on SCAN_VIN, so
                // the type check skips both.
                val f = fragments[i]
                if (f is PairingWizardFragment) {
                    f.refreshVinField()
                }
            }
        })
        binding.pairingContent.continueBtn.setOnClickListener { onContinueClicked(it) }
        binding.pairingContent.continueBtnBlack.setOnClickListener { onContinueBlackClicked(it) }
        binding.pairingContent.insertVinBtn.setOnClickListener { onInsertVinClicked(it) }
        binding.pairingContent.openDriverCarBtn.setOnClickListener {
            openDriverCarApp(
                fidelity,
                it
            )
        }

        viewModel.loadingState.observe(this) { t -> updateLoading(t) }
        // Each step emitted here moves the pager, which in turn runs onPageSelected above.
        viewModel.getWizardStep().observe(this) { i -> onWizardStepChanged(i) }

        binding.pairingContent.qrCodeOpenTutorialTv.setOnClickListener {
            openScanGuide(
                it
            )
        }

        // Runs after the observers are registered, so the WAIT_FOR_CONNECTION value that
        // handleDeepLink sets reaches the pager.
        handleDeepLink(SUPApplication.deepLinkUrl)
    }

    private fun openDriverCarApp(fidelity: Boolean, v: View) {
        val params = Bundle()
        params.putBoolean("FROM_FIDELITY_ON_BOARDING", fidelity)
        launchActivityWithDefaults(
            DCAssociationWizardActivity::class.java,
            true,
            false,
            params
        )
    }

    private fun updateLoading(loading: Boolean?) {
        binding.loadingView.root.setVisibilityState(loading == true)
    }

    private fun onWizardStepChanged(step: PairingStep) {
        // ViewPager calls onPageSelected only when the position actually changes, so setting the
        // current step again changes nothing.
        pager.setCurrentItem(step.ordinal)
    }

    private fun openScanGuide(v: View) {
        launchActivityWithDefaults(VINScanGuideActivity::class.java)
    }

    private fun onSkipClicked(v: View) {
        onExitRequested()
    }

    private fun onNavigationClicked(v: View) {
        onExitRequested()
    }

    /**
     * Chooses by current page. VIN_NOT_VERIFIABLE forces the connection; the last index (size 8
     * minus 1 = 7, CONNECTION_SUCCESS) returns the result and finishes. WELCOME branches on the DP
     * flag, IDENTIFY_VEHICLE hands off to checkPreconditions, and other pages advance.
     */
    private fun onContinueClicked(v: View) {
        hideKeyboard(this)
        val i = pager.currentItem
        if (i == VIN_NOT_VERIFIABLE.ordinal) {
            // Disabling the tapped button stops repeated doConnection calls while the request is
            // pending.
            v.isEnabled = false
            viewModel.doConnection(true)
        } else if (i == PairingStep.values().size - 1) {
            sendPairingResult(isFromDpSection)
            finish()
        } else if (i == WELCOME.ordinal) {
                val shouldscan = viewModel.isDpEnabled()
                viewModel.getWizardStep().setValue(if (shouldscan) SCAN_VIN else FIND_VIN)
        } else if (i == IDENTIFY_VEHICLE.ordinal) {
            viewModel.checkPreconditions()
        } else if (i == CONNECTION_SUCCESS.ordinal) {
            finish()
        } else {
            // Moves on to the next step.
            viewModel.getWizardStep().goToNextStep()
        }
    }


    /**
     * Same branching as onContinueClicked, for the black Continue shown with the driver-car
     * button. Change both together so the two buttons keep acting the same.
     */
    private fun onContinueBlackClicked(v: View) {
        hideKeyboard(this)
        val i = pager.currentItem
        if (i == VIN_NOT_VERIFIABLE.ordinal) {
            v.isEnabled = false
            viewModel.doConnection(true)
        } else if (i == PairingStep.values().size - 1) {
            sendPairingResult(isFromDpSection)
            finish()
        } else if (i == WELCOME.ordinal) {

                val shouldscan = viewModel.isDpEnabled()
                viewModel.getWizardStep().setValue(if (shouldscan) SCAN_VIN else FIND_VIN)
        } else if (i == IDENTIFY_VEHICLE.ordinal) {
            viewModel.checkPreconditions()
        } else if (i == CONNECTION_SUCCESS.ordinal) {
            finish()
        } else {
            viewModel.getWizardStep().goToNextStep()
        }
    }

    /**
     * The button is visible only on SCAN_VIN, so this advances from that page.
     */
    private fun onInsertVinClicked(v: View?) {
        viewModel.getWizardStep().goToNextStep()
    }

    /**
     * The tag ties the dialog back to onExitRequested. Positive answers from dialogs with other
     * tags only reach super.
     */
    override fun onPositive(dlg: DialogFragment) {
        super.onPositive(dlg)
        when (dlg.tag) {
            "PAIRING_CONFIRM_EXIT" -> {
                sendPairingResult(isFromDpSection)
                finish()
            }
        }
    }


    /**
     * Reads the vin and scanId query parameters, which are null when absent, and jumps straight to
     * WAIT_FOR_CONNECTION, skipping the earlier steps. Clearing the shared URL means the link is
     * used only once, so a later onCreate won't replay it.
     */
    private fun handleDeepLink(url: String?) {
        url?.let {
            val uri = Uri.parse(it)

            viewModel.setCurrentVin(uri.getQueryParameter("vin"))

            viewModel.setScanId(uri.getQueryParameter("scanId"))

            viewModel.getWizardStep().value = WAIT_FOR_CONNECTION

            SUPApplication.deepLinkUrl = null
        }
    }

    /**
     * With this behaviour only the current page's fragment is resumed; the neighbours are kept
     * alive but not resumed.
     */
    private inner class WizardPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // The pager position is used as a PairingStep ordinal. Every page except SCAN_VIN gets
            // a PairingWizardFragment for its own step.
            val fr = when (position) {
                SCAN_VIN.ordinal -> BarcodeScanFragment.newInstance()
                else -> PairingWizardFragment.newInstance(PairingStep.values()[position])
            }
            return fr
        }

        override fun getCount(): Int {
            return PairingStep.values().size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            fragments.remove(position)
            super.destroyItem(container, position, obj)
        }

        /**
         * Fragments the state adapter restores after recreation also pass through here, so the map
         * is refilled without calling getItem again.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val result = super.instantiateItem(container, position)
            val frag = when (position) {
                SCAN_VIN.ordinal -> result as BarcodeScanFragment

                else -> result as PairingWizardFragment
            }
            fragments[position] = frag
            return result
        }

    }


    fun setContinueVisible(show: Boolean) {
        binding.pairingContent.continueBtn.setVisibilityState(show)
    }

    fun setInsertVinVisible(show: Boolean) {
        binding.pairingContent.insertVinBtn.setVisibilityState(show)
    }

    fun setQrTutorialVisible(show: Boolean) {
        binding.pairingContent.qrCodeOpenTutorialTv.setVisibilityState(show)
    }

    /**
     * The black Continue and driver-car button are shown together, and the plain Continue only
     * when they are hidden. A known vehicle or a driver card clears the flag permanently.
     */
    fun updateButtons() {
        if (viewModel.isPairedVehicleKnown() || viewModel.isDriverCardPresent()) {
            driverCarEnabled = false
        }
        binding.pairingContent.openDriverCarBtn.setVisibilityState(driverCarEnabled)
        binding.pairingContent.continueBtnBlack.setVisibilityState(driverCarEnabled)
        binding.pairingContent.continueBtn.setVisibilityState(!driverCarEnabled)
    }

    /**
     * Affects only the plain Continue button; the black button's enabled state is never changed
     * here.
     */
    fun setContinueEnabled(enabled: Boolean) {
        binding.pairingContent.continueBtn.isEnabled = enabled
    }
}
