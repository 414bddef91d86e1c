/*
 * Drives a step-by-step assistance request screen from the state published by ANSViewModel. Five
 * LiveData streams feed the handlers: the step status picks which step container and step
 * indicator are active, the completion status and connection flag can replace the steps with an
 * error panel, the dossier pair fills the dossier info blocks, and the loading flag toggles the
 * contacts button. Button clicks and dialog callbacks go back to the view model as
 * onStep1/onStep2/onStep3/onAssistanceClose calls, and the view model's next status redraws the
 * screen. All view access depends on the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package meltaren.reply.eu.section_fragments.vehicle.ans

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.MessageDialog
import app.injection.ans.DossierNotificationDialog
import app.injection.ans.PhoneNumberDialog
import app.ui.base.BaseWifiFragment
import app.ui.base.observeViewModel
import app.ui.base.showDialog
import app.ui.binding.FragmentAnsSectionBinding
import analytics.AnalyticsManager
import com.dorvera.easyway.R
import navigation.ContactsDestination
import meltaren.reply.eu.enums.ans.DossierStatusType
import meltaren.reply.eu.enums.ans.Error
import meltaren.reply.eu.enums.ans.Steps
import meltaren.reply.eu.models.ans.DossierStatus
import meltaren.reply.eu.models.ans.StatusANS
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.hideViewsExcept
import meltaren.reply.help.utils.navigateTo
import meltaren.reply.help.utils.setAllGone
import meltaren.reply.help.utils.setGone
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.help.utils.setVisible
import meltaren.reply.eu.view_models.ans.ANSViewModel
import meltaren.reply.eu.widgets.StepView
import logging.Logger
import java.text.DateFormat

class ANSSectionFragment: BaseWifiFragment<ANSViewModel>(), PhoneNumberDialog.NoticeDialogListener, DossierNotificationDialog.OnDossierRead {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold views after
     * they are destroyed.
     */
    private var _binding: FragmentAnsSectionBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Set in onCreateView. Reading any of these before then throws.
     */
    private lateinit var stepsViews: Array<StepView>
    private lateinit var stepsAndLineViews: Group
    private lateinit var containersViews: List<View>

    companion object Constants {

    }

    /**
     * Dossier info is shown only while the reported step is one of these two. At any other step
     * the info views are hidden.
     */
    private val visibleSteps = arrayOf(Steps.STEP_1, Steps.STEP_5)

    /**
     * Each observer only forwards the value to its handler. They are registered with
     * viewLifecycleOwner in onViewCreated, so they stop when the view is destroyed.
     */
    private val errorObserver = Observer<StatusANS?> { status -> onErrorChanged(status) }
    private val connectionObserver = Observer<Boolean?> { connected -> onConnectionChanged(connected) }
    private val stepObserver = Observer<StatusANS?> { status -> onStepChanged(status) }
    private val dossierObserver = Observer<Pair<DossierStatus, Steps>?> { available -> onDossierChanged(available) }
    private val contactsObserver = Observer<Boolean> { enabled -> onContactsEnabledChanged(enabled) }

    /**
     * Only false or null switches to the error panel. True does nothing here, because the steps
     * come back on the next valid step status in onStepChanged.
     */
    private fun onConnectionChanged(connected: Boolean?) {
        if (connected != true) {
            with(binding) {
                error.errorDescription.text = context?.getString(R.string.ans_connection_error)

                (childFragmentManager.findFragmentByTag("PhoneNumberDialog") as? PhoneNumberDialog)
                    ?.dismiss()

                setGone(stepsAndLineViews)
                setVisible(error.root)
                setGone(containerStep1.dossierInfo1Header)
                setGone(containerStep1.dossierInfo1)
                setGone(containerStep5.dossierInfo5Header)
                setGone(containerStep5.dossierInfo5)
                setAllGone(containersViews)
            }
        }
    }

    /**
     * A null status only resets the consent checkbox and closes the phone dialog. A valid step
     * redraws the indicators, swaps the visible container and closes dialogs that belong to other
     * steps.
     */
    private fun onStepChanged(status: StatusANS?) {
        if (status != null) {
           // An invalid step is only logged, and the current screen stays as it is.
           if (status.step == Steps.STEP_INVALID) {
               Logger.info("Invalid step!")
           } else {
               // Every indicator gets the current step. The extra flag is true only for the step-4
               // indicator, and only while the view model reports the dossier as opened.
               stepsViews.forEach { it.updateStep(status.step, it.step == Steps.STEP_4 && viewModel.dossierOpened) }
               // Indexes containersViews by ordinal, so the Steps constants must be declared in
               // the same order as the five containers built in onCreateView. An ordinal of five
               // or more would throw.
               hideViewsExcept(containersViews, containersViews[status.step.ordinal])

               if (status.step != Steps.STEP_2) {
                   (childFragmentManager.findFragmentByTag("GPS_WARNING_DIALOG") as? MessageDialog)
                       ?.dismiss()
               }

               if (status.step == Steps.STEP_4) {
                   // Null shows the placeholder. Otherwise the chronometer base is computed from
                   // the elapsed-realtime clock minus the wall clock minus the status value.
                   updateElapsedTimer(status.elapsedTime?.let { SystemClock.elapsedRealtime() - System.currentTimeMillis() - it } )
               }

               if (status.step == Steps.STEP_5) {
                   updateStep5Status(status)
               }

               if (status.step != Steps.STEP_2) {
                   (childFragmentManager.findFragmentByTag("PhoneNumberDialog") as? DialogFragment)
                       ?.dismiss()
               }

               // Unchecking also disables the step-3 yes button through the checkbox listener, so
               // consent must be given again each time step 3 is reached.
               if (status.step != Steps.STEP_3) {
                   binding.containerStep3.gdprAccept.isChecked = false
               }

                // A valid step undoes any earlier error state: the steps come back and the error
                // panel is hidden.
                setVisible(stepsAndLineViews)
                setGone(binding.error.root)
           }
        } else {
            binding.containerStep3.gdprAccept.isChecked = false
            (childFragmentManager.findFragmentByTag("PhoneNumberDialog") as? PhoneNumberDialog)
                ?.dismiss()
        }
    }

    /**
     * A non-null pair carries the dossier and the step it belongs to. The same text goes into both
     * the step-1 and step-5 blocks.
     */
    private fun onDossierChanged(available: Pair<DossierStatus, Steps>?) {
        Logger.debug("mDossierAvailable $available")
        with(binding) {
            if (available == null) {
                containerStep1.dossierInfo1.text = null
                containerStep5.dossierInfo5.text = null

                setGone(containerStep1.dossierInfo1Header)
                setGone(containerStep1.dossierInfo1)
                setGone(containerStep5.dossierInfo5Header)
                setGone(containerStep5.dossierInfo5)
            } else {
                val (status, step) = available
                val text = buildDossierText(status)
                val visibleStep = step in visibleSteps

                // For other steps the old text stays, but the views below are hidden.
                if (visibleStep) {
                    containerStep1.dossierInfo1.text = text
                    containerStep5.dossierInfo5.text = text
                }

                setVisibilityState(containerStep1.dossierInfo1Header, visibleStep)
                setVisibilityState(containerStep1.dossierInfo1, visibleStep)
                setVisibilityState(containerStep5.dossierInfo5Header, visibleStep)
                setVisibilityState(containerStep5.dossierInfo5, visibleStep)
                setVisibilityState(containerStep5.dossierInfo5, visibleStep)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateStep5Status(status: StatusANS) {
        val description = binding.containerStep5.step5Description

        val lineSeparator by lazy { System.getProperty("line.separator") }

        val text = when (status.error) {
            Error.DOSSIER_FAILED_ERROR -> {
                buildString {
                    append(getAppString(R.string.ans_step5_error_dossier_failure))
                    append(lineSeparator)
                    append(getAppString(R.string.ans_request_call_service_number))
                }
            }

            Error.SEND_DATA_TIMEOUT_ERROR -> {
                buildString {
                    append(getAppString(R.string.ans_step5_error_desc))
                    append(lineSeparator)
                    append(getAppString(R.string.ans_request_call_service_number))
                }
            }

            Error.DOSSIER_ALREADY_OPENED_ERROR -> {
                getAppString(R.string.ans_step5_error_dossier_already_opened)
            }

            else -> {
                val id = status.dossierID ?: "?"
                buildString {
                    when (status.dossierStatus) {
                        DossierStatusType.NEW -> {
                            append(getAppString(R.string.ans_request_processed))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_new_dossier_with_id_created, id))
                        }

                        DossierStatusType.UPDATE -> {
                            append(getAppString(R.string.ans_request_processed))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_new_dossier_with_id_updated, id))
                        }

                        DossierStatusType.NEW_NO_TEL -> {
                            append(getAppString(R.string.ans_request_processed))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_request_contact_service_number))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_new_dossier_with_id_created, id))
                        }

                        DossierStatusType.UPDATE_NO_TEL -> {
                            append(getAppString(R.string.ans_request_processed))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_request_contact_service_number))
                            append(lineSeparator)
                            append(getAppString(R.string.ans_new_dossier_with_id_updated, id))
                        }

                        else -> {
                            append(getAppString(R.string.ans_request_processed))
                            append(lineSeparator)
                            append(lineSeparator)
                            append(getAppString(R.string.ans_request_contact_service_number, id))
                        }
                    }
                }
            }
        }

        description.text = text
    }

    /**
     * Builds one line per field that is present. Empty strings, null values and non-positive
     * timestamps are skipped. For example, only dossierID and phoneNumber yield two lines, and
     * trim drops the final separator.
     */
    private fun buildDossierText(status: DossierStatus): String = with(status) {
        val lineSeparator by lazy { System.getProperty("line.separator") }
        var text = ""

        if (!dossierID.isNullOrEmpty()) {
            text += getAppString(R.string.ans_dialog_dossier_id, dossierID) + lineSeparator
        }

        if (dossierStatus != null) {
            text += getAppString(R.string.ans_dialog_dossier_status, dossierStatus) + lineSeparator
        }

        creation?.let { creation ->
            if (creation > 0L) {
                val text_date = DateTimeUtils.formatDateTimeMillis(creation, DateFormat.SHORT, DateFormat.SHORT)
                text += getAppString(R.string.ans_dialog_dossier_created_at, text_date) + lineSeparator
            }
        }

        update?.let { update ->
            if (update > 0L) {
                val text_date = DateTimeUtils.formatDateTimeMillis(update, DateFormat.SHORT, DateFormat.SHORT)
                text += getAppString(R.string.ans_dialog_dossier_last_update, text_date) + lineSeparator
            }
        }

        if (!phoneNumber.isNullOrEmpty()) {
            text += getAppString(R.string.ans_dialog_dossier_contact_phone, phoneNumber) + lineSeparator
        }

        // The ETA line is added only when formatEta returns a value, so a non-empty eta that
        // cannot be formatted adds nothing.
        if (!eta.isNullOrEmpty()) {
            ANSViewModel.formatEta(eta)?.let { day ->
                text += getAppString(R.string.ans_dialog_dossier_eta, day) + lineSeparator
            }
        }

        // Free text comes last and adds no separator of its own.
        if (!freeText.isNullOrEmpty()) {
            text += getAppString(R.string.ans_dialog_free_text, freeText)
        }

        text.trim()
    }

    /**
     * Shows an error panel in place of every step container, the step indicators and the dossier
     * info.
     */
    private fun showError(@StringRes res: Int) {
        binding.error.errorDescription.text = context?.getString(res)

        setGone(stepsAndLineViews)
        setVisible(binding.error.root)
        hideDossierInfo()
        setAllGone(containersViews)
    }

    private fun hideDossierInfo() {
        setGone(binding.containerStep1.dossierInfo1Header)
        setGone(binding.containerStep1.dossierInfo1)
        setGone(binding.containerStep5.dossierInfo5Header)
        setGone(binding.containerStep5.dossierInfo5)
    }

    /**
     * Only the listed error types change the screen. Any other error, or a null status, leaves it
     * as it is.
     */
    private fun onErrorChanged(status: StatusANS?) {
        when (status?.error) {
            // The speed error is shown even while the connection is down, replacing the connection
            // message.
            Error.SPEED_NOT_ZERO_ERROR -> {
                binding.error.errorDescription.text = context?.getString(R.string.ans_speed_error)

                setGone(stepsAndLineViews)
                hideDossierInfo()
                setAllGone(containersViews)
                setVisible(binding.error.root)
            }

            Error.GENERAL_ANS_EXCEPTION,
            Error.JSON_PARSING_ERROR,
            Error.PHONE_NUMBER_VALIDATION_ERROR,
            Error.ASSISTANCE_ALREADY_SUBSCRIBED -> {
               // Skipped when the connection is known to be down, so the connection error text set
               // by onConnectionChanged is not overwritten. A null connection value still shows
               // the general error.
               if (viewModel.connectionLiveData.value != false) {
                   showError(R.string.ans_general_error)
               }
            }

            Error.RETRYING -> {
                showError(R.string.ans_retry_error)
            }

            Error.ANS_DISABLED -> {
                showError(R.string.ans_disabled_error)
            }

            else -> { }
        }
    }


    /**
     * Driven by loadingLiveData, so the contacts button is visible exactly while that value is
     * true.
     */
    private fun onContactsEnabledChanged(enabled: Boolean) {
        setVisibilityState(binding.btnContacts, enabled)
    }

    private fun onSubmitStep1Click(view: View) {
        viewModel.onStep1()
    }

    private fun onCancelDossierClick(view: View) {
        viewModel.onAssistanceClose()
    }

    private fun onPhoneNumberClick(view: View) {
        showPhoneNumberDialog()
    }

    /**
     * Keeps the step-3 yes button enabled only while the consent checkbox is checked.
     */
    private fun onGdprCheckedChanged(button: Button, checkBox: CompoundButton, isChecked: Boolean) {
        button.isEnabled = isChecked
    }

    /**
     * Declining at step 3 closes the assistance request and reports the refusal to analytics.
     */
    private fun onStep3NoClick(view: View) {
        viewModel.onAssistanceClose()
        AnalyticsManager.sendAnsConfirmStep(false)
    }

    private fun onStep3YesClick(view: View) {
        viewModel.onStep3()
    }

    private fun onStep5CancelClick(view: View) {
        viewModel.onAssistanceClose()
    }

    private fun onContactsButtonClick(view: View) {
        navigateTo(this, ContactsDestination.getAction())
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. Its tag is the one the step and
     * connection handlers look up to close it, and the entered number comes back through
     * onPhoneNumberEntered.
     */
    private fun showPhoneNumberDialog() {
        PhoneNumberDialog()
            .apply {
                isCancelable = false
                showDialog(this, "PhoneNumberDialog")
            }
    }

    /**
     * The phone number entered in the dialog is submitted as the step-2 action.
     */
    override fun onPhoneNumberEntered(dialog: DialogFragment, phoneNumber: String) {
        viewModel.onStep2(phoneNumber)
    }

    /**
     * Passes the notification the user has read to the view model.
     */
    override fun onDossierRead(notification: String) {
        viewModel.onNotificationRead(notification)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment does.
        viewModel = ViewModelProvider(this)[ANSViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAnsSectionBinding.inflate(inflater, container, false)

        // Keeps the screen on while this view exists. onDestroyView clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.containerStep1.startButton.setOnClickListener(this::onSubmitStep1Click)
        binding.containerStep2.noButton.setOnClickListener(this::onCancelDossierClick)
        binding.containerStep2.okButton.setOnClickListener(this::onPhoneNumberClick)
        binding.containerStep3.let {
            val step3yesButton = it.step3YesButton
            val noButton = it.step3NoButton
            val gdprCheckbox = it.gdprAccept
            // Syncs the button with the checkbox before the listener is attached, since the
            // listener fires only on later changes.
            step3yesButton.isEnabled = gdprCheckbox.isChecked
            gdprCheckbox.setOnCheckedChangeListener { checkBox, isChecked ->
                onGdprCheckedChanged(step3yesButton, checkBox, isChecked)
            }
            noButton.setOnClickListener(this::onStep3NoClick)
            step3yesButton.setOnClickListener(this::onStep3YesClick)
        }
        binding.containerStep5.step5CancelButton.setOnClickListener(this::onStep5CancelClick)

        // Same order as the containers below and the Steps ordinals used in onStepChanged.
        stepsViews = arrayOf( binding.step1, binding.step2, binding.step3, binding.step4, binding.step5 )
        stepsAndLineViews = binding.stepsAndLinesView

        containersViews = listOf(
            binding.containerStep1.rootView,
            binding.containerStep2.root,
            binding.containerStep3.root,
            binding.containerStep4.root,
            binding.containerStep5.root,
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Cleared after super so the binding is not used once the views are gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        with(viewModel) {
            // Each LiveData delivers its current value on registration, so the screen is drawn
            // from existing state right away.
            dossierStepLiveData.observe(viewLifecycleOwner, dossierObserver)
            connectionLiveData.observe(viewLifecycleOwner, connectionObserver)
            ansStatusLiveData.observe(viewLifecycleOwner, stepObserver)
            completedStatusLiveData.observe(viewLifecycleOwner, errorObserver)
            loadingLiveData.observe(viewLifecycleOwner, contactsObserver)
        }

        binding.btnContacts.setOnClickListener(this::onContactsButtonClick)
    }

    /**
     * A null time shows dots and leaves the chronometer as it was. Otherwise the chronometer
     * restarts counting from the given base.
     */
    private fun updateElapsedTimer(elapsedTime: Long?) {
        with(binding.containerStep4.chronometer) {
            if (elapsedTime == null) {
                text = ". . ."
            } else {
                base = elapsedTime
                start()
            }
        }
    }
}
