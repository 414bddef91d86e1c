/*
 * Runs a five-page driver card association wizard whose current page follows the view model's
 * wizardStep value. Continue-button clicks either start the association or advance the step, and
 * the step observer then moves the pager. Exit requests and positive answers on error or
 * confirmation dialogs end in proceed(), which asks the view model to close the association. The
 * view model's errorStatus swaps the pager for an error panel or back, and its dismiss signal
 * finishes the activity. Page order, button visibility and exit rules all depend on WizardStep
 * ordinals matching pager positions.
 */
package meltaren.reply.eu.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorvera.easyway.R
import app.ui.binding.DcAssociationWizardBinding
import app.dialogs.MessageDialog
import extensions.next
import logging.Logger
import meltaren.reply.eu.enums.vei.DcStatus
import meltaren.reply.eu.enums.vei.Error
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.hideKeyboard
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisible
import meltaren.reply.help.utils.setVisibilityState as setVisibilityStateDefault
import meltaren.reply.help.utils.underlineText
import meltaren.reply.eu.view_models.wizard.DCAssociationWizardViewModel
import meltaren.reply.eu.widgets.OptSwipeViewPager
import jalrevio.ui.DcAssociationWizardFragment

/**
 * Host activity for the wizard, with viewModel and the dialog callbacks taken from the generic
 * base class.
 */
class DCAssociationWizardActivity : DCAssociationWizardActivityBase<DCAssociationWizardViewModel>() {

    private lateinit var binding: DcAssociationWizardBinding
    /**
     * Holds the fragment currently instantiated at each pager position; entries are added in
     * instantiateItem and dropped in destroyItem.
     */
    private val fragments = mutableMapOf<Int, DcAssociationWizardFragment>()

    private lateinit var pagerAdapter: WizardPagerAdapter
    private lateinit var pager: OptSwipeViewPager

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DcAssociationWizardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity, so the observers registered in
        // observeViewModel share one instance for its lifetime.
        viewModel = ViewModelProvider(this).get(DCAssociationWizardViewModel::class.java)
        showAlexaAvailableDialog()

        val toolbar = binding.toolbar
        val params = intent?.extras?.getBundle("ACTIVITY_PARAMS")
        // A missing extras bundle or flag defaults to false, so the normal entry path shows the up
        // arrow and hides the skip label.
        val isFromJalsaRia: Boolean = params?.getBoolean("FROM_FIDELITY_ON_BOARDING",false) ?: false

        toolbar.title = getAppString(R.string.dc_wizard_title)
        setSupportActionBar(toolbar)

        // When launched from the onboarding flow the up arrow is hidden and the skip label below
        // is the visible way out.
        this.supportActionBar?.setDisplayHomeAsUpEnabled(
            !isFromJalsaRia
        )
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)

        binding.lblSkip.setVisibilityStateDefault(isFromJalsaRia)
        binding.lblSkip.underlineText()
        binding.lblSkip.setOnClickListener {
            requestExit()
        }
        toolbar.setNavigationOnClickListener {
            requestExit()
        }

        pagerAdapter = WizardPagerAdapter(supportFragmentManager)

        pager = binding.dcContent.viewPager
        // With swiping off and indicator touches swallowed below, page changes come from
        // setCurrentItem in the wizardStep observer.
        pager.swipeEnabled = false
        binding.dcContent.indicator.setupWithViewPager(pager, false)
        // Keeps one page on each side of the current one attached.
        pager.offscreenPageLimit = 1
        pager.adapter = pagerAdapter

        //disable touch on indicator tabs
        val indicatorChildLayout = binding.dcContent.indicator.getChildAt(0) as LinearLayout
        // The indicator's first child holds one view per tab; returning true consumes every touch
        // so tapping a tab cannot jump pages.
        for (i in 0 until indicatorChildLayout.childCount) {
            indicatorChildLayout.getChildAt(i).setOnTouchListener { v, event -> true }
        }

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(position: Int) {

            }

            // Marks every tab from 0 through the new position as selected, so at CONFIRM_CARD_ID
            // (position 3) tabs 0 to 3 are highlighted; tabs are never deselected here.
            override fun onPageSelected(position: Int) {
                (0..position).forEach { index ->
                    binding.dcContent.indicator.getChildAt(0).let {
                        (it as ViewGroup).getChildAt(index).isSelected = true
                    }
                }
                // Continue is hidden on the two waiting and confirmation pages (positions 2 and 3)
                // and shown and enabled on the others.
                when (position) {
                    WizardStep.WELCOME.ordinal, WizardStep.DRIVER_CARD_INSERTION.ordinal -> {
                        setContinueVisible(true)
                        setContinueEnabled(true)
                    }
                    WizardStep.WAIT_DRIVER_CARD_TO_BE_READ.ordinal, WizardStep.CONFIRM_CARD_ID.ordinal -> {
                        setContinueVisible(false)
                    }
                    WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED.ordinal -> {
                        setContinueVisible(true)
                        setContinueEnabled(true)
                    }
                }
            }
        })


        // At position 1 the click starts the association and then advances the step to 2; at
        // position 4 it only closes the wizard and returns before next() is reached.
        binding.dcContent.continueBtn.setOnClickListener {
            hideKeyboard()
            val position = pager.currentItem
            if (position == WizardStep.DRIVER_CARD_INSERTION.ordinal)
                (viewModel as DCAssociationWizardViewModel).startDcAssociation()
            else if (position == WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED.ordinal) {
                proceed()
                return@setOnClickListener
            }
            (viewModel as DCAssociationWizardViewModel).wizardStep.next();
        }

        // Leaves the wizard for the main screen with a flag asking it to open the vehicle list,
        // finishing this activity.
        binding.dcContent.dcAssociationError.vehicleListBtn.setOnClickListener {
            launchActivityWithDefaults(
                MainActivity::class.java,
                finishCurrent = true,
                bundle = bundleOf("GO_TO_VEHICLE_LIST_KEY" to true)
            )
        }
        binding.dcContent.dcAssociationError.closeBtn.setOnClickListener {
            finish()
        }

        observeViewModel()
    }

    fun setContinueVisible(visible: Boolean) {
        binding.dcContent.continueBtn.setVisibilityStateDefault(visible)
    }

    fun setContinueEnabled(enabled: Boolean) {
        binding.dcContent.continueBtn.isEnabled = enabled
    }

    /**
     * Decides whether leaving needs confirmation; for example, exiting from
     * WAIT_DRIVER_CARD_TO_BE_READ while connected shows a dialog, but the same exit while offline
     * closes straight away.
     */
    private fun requestExit() {
        val currentStep = (viewModel as DCAssociationWizardViewModel).wizardStep.value

        val shouldConfirm = currentStep != WizardStep.WELCOME
            && currentStep != WizardStep.DRIVER_CARD_INSERTION
            && currentStep != WizardStep.DRIVER_CARD_ASSOCIATION_CONCLUDED
            && MpmNetwork.isConnected()


        if (shouldConfirm) {
            val confirmExitDialog = MessageDialog.newInstance(
                R.string.pairing_error_title,
                R.string.wizard_close_popup_desc,
                R.string.confirm,
                R.string.cancel
            )
            // The dialog cannot be dismissed by tapping outside, so the user must pick confirm or
            // cancel.
            confirmExitDialog.isCancelable = false
            viewModel.showDialogFragment(confirmExitDialog, "DC_CONFIRM_EXIT")
        } else
            proceed()
    }

    /**
     * Any positive answer on the listed dialog tags, including the exit confirmation, closes the
     * association; other tags are ignored here.
     */
    override fun onPositive(dialog: DialogFragment) {
        super.onPositive(dialog)
        Logger.log("onPositiveClickCalled()")
        dialog.tag?.let {
            when (it) {
                "DC_WIZARD_CARD_NOT_FOUND",
                "DC_WIZARD_GENERIC_ERROR",
                "DC_CONFIRM_EXIT",
                "DC_WIZARD_VEHICLE_NOT_SAFE",
                "DC_WIZARD_PROCEDURE_ALREADY_STARTED",
                "DC_MISSING_CONSENT_ERROR",
                "DC_WIZARD_CONFIRM_TIMEOUT_ERROR" -> proceed()
            }
        }
    }

    /**
     * Back is swallowed so the wizard can only be left through the toolbar, the skip label or the
     * error buttons.
     */
    override fun onBackPressed() {
        //do nothing, back press is disabled
    }

    /**
     * Must run after binding and pager are initialised in onCreate, since the observers touch
     * both.
     */
    fun observeViewModel() {
        (viewModel as DCAssociationWizardViewModel).networkAvailable.observe(
            this
        ) { isLoading: Boolean? ->
            binding.loading.root.setVisibilityStateDefault(
                isLoading == true
            )
        }
        (viewModel as DCAssociationWizardViewModel).wizardStep.observe(this)
        { step ->
            pager.setCurrentItem(step!!.ordinal)
        }

        (viewModel as DCAssociationWizardViewModel).errorStatus.observe(this)
        {
            // Only four error codes produce an error panel; any other ERROR_STATUS code returns
            // early and leaves the screen as it is.
            when (it.status) {
                DcStatus.ERROR_STATUS -> {
                    showError(
                        when (it.error) {
                            Error.NOT_CONNECTED -> getString(R.string.dc_wizard_not_connected)
                            Error.SOCKET_EXCEPTION,
                            Error.JSON_PARSING_ERROR,
                            Error.DRIVER_CARD_NOT_AVAILABLE -> getString(R.string.dc_wizard_service_not_available)
                            Error.LATAM_DRIVER_CARD_NOT_AVAILABLE -> getString(R.string.dc_wizard_not_enabled)
                            else -> return@observe
                        }
                    )
                }
                else -> {
                    showStatusContent(it.status)
                }
            }
        }

        (viewModel as DCAssociationWizardViewModel).dismissRequestedLiveData.observe(this)
        { dismissRequested ->
            if (dismissRequested == true) {
                finish()
            }
        }
    }


    /**
     * Swaps the wizard content for the error panel, hiding the loading overlay, indicator, pager
     * and continue button.
     */
    private fun showError(errorText: String) {
        binding.loading.root.setVisibilityStateDefault(false)
        binding.dcContent.dcAssociationError.root.setVisible()
        binding.dcContent.dcAssociationError.errorDesc.setVisible()
        // The vehicle list button is offered only when the text equals the NOT_CONNECTED message,
        // which is the one error mapped to that string.
        if (errorText == resources.getString(R.string.dc_wizard_not_connected)) {
            binding.dcContent.dcAssociationError.vehicleListBtn.setVisible()
        } else {
            binding.dcContent.dcAssociationError.vehicleListBtn.setGone()
        }
        (binding).dcContent.dcAssociationError.errorDesc.text = errorText
        binding.dcContent.continueBtn.setGone()
        binding.dcContent.indicator.setGone()
        binding.dcContent.viewPager.setGone()

    }

    /**
     * Restores the pager and indicator after a non-error status, hiding the error panel and
     * loading overlay.
     */
    private fun showStatusContent(status: DcStatus) {
        binding.loading.root.setVisibilityStateDefault(false)
        binding.dcContent.dcAssociationError.root.setGone()
        binding.dcContent.indicator.setVisible()
        binding.dcContent.viewPager.setVisible()

        // Only READY_STATUS and DONE_STATUS show the continue button; any other status hides it.
        if (status == DcStatus.READY_STATUS || status == DcStatus.DONE_STATUS) {
            binding.dcContent.continueBtn.setVisible()
        } else {
            binding.dcContent.continueBtn.setGone()
        }
    }

    /**
     * Single exit path used by exit requests, dialog answers and the last page; finishing follows
     * through dismissRequestedLiveData.
     */
    private fun proceed() {
        (viewModel as DCAssociationWizardViewModel).closeDcAssociation()
    }

    /**
     * Serves one fragment per WizardStep; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page's fragment is resumed.
     */
    private inner class WizardPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return WizardStep.values().size
        }

        override fun getItem(position: Int): Fragment {
            // Position maps directly to WizardStep.values()[position], so position 2 builds the
            // WAIT_DRIVER_CARD_TO_BE_READ page.
            return DcAssociationWizardFragment.newInstance(WizardStep.values()[position])
        }

        /**
         * Also used when the fragment manager restores an existing fragment, so the map tracks
         * restored pages too.
         */
        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            val fragment = super.instantiateItem(
                container,
                position
            ) as DcAssociationWizardFragment
            fragments[position] = fragment
            return fragment
        }

        /**
         * Removes the map entry before the superclass detaches the fragment, so the map never
         * refers to a destroyed page.
         */
        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            `object`: Any
        ) {
            fragments.remove(
                position
            )
            super.destroyItem(
                container,
                position,
                `object`
            )
        }
    }

    /**
     * Declaration order sets page order and the ordinals compared in the page listener and click
     * handler; reordering entries changes wizard behaviour.
     */
    enum class WizardStep {
        WELCOME,
        DRIVER_CARD_INSERTION,
        WAIT_DRIVER_CARD_TO_BE_READ,
        CONFIRM_CARD_ID,
        DRIVER_CARD_ASSOCIATION_CONCLUDED
    }

}
