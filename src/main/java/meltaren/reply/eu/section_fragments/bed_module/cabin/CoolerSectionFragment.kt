/*
 * Drives the cooler control screen: it gets an HvacViewModel for the COOLER type and keeps the
 * buttons, labels and schedule switch in step with the view model's LiveData. onCreate builds the
 * view model, onCreateView inflates the binding and resets the UI to a disabled state, and
 * onActivityCreated registers the observers that feed each update method. Control clicks pass
 * through runIfEngineOn, which shows a warning dialog instead of acting while the last reported
 * status says the engine is on. Scheduling opens HvacScheduleActivity with request code 100 and
 * reads the result back in onActivityResult. The binding exists only between onCreateView and
 * onDestroyView, and requireBinding throws outside that window.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.AutoStopTimePicker
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.hvac.factory.HvacViewModelFactory
import app.ui.base.BaseWifiFragment
import app.ui.base.observeViewModel
import app.ui.base.showDialog
import app.ui.binding.BemCoolerBinding
import app.units.MeasureUnitPrefs.INSTANCE as MeasureUnitPrefs
import app.units.MeasureValue
import app.units.TemperatureUnit
import com.dorvera.easyway.R
import meltaren.reply.eu.HvacScheduleActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.models.bem.TemperatureStatus
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isPositiveNumber
import meltaren.reply.help.utils.launchActivityForResult
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.eu.view_models.bem.HvacViewModel
import meltaren.reply.eu.widgets.CabinCircularButton
import logging.Logger

/**
 * Also serves as the listener for the auto-stop time picker and for MessageDialog buttons, which
 * are told apart in onPositive by the dialog's tag.
 */
class CoolerSectionFragment :
    BaseWifiFragment<HvacViewModel>(),
    AutoStopTimePicker.AutoStopListener,
    MessageDialog.MessageDialogListener {

    /**
     * Copied from the latest status in updateStatus; a null status counts as false. It starts
     * false, so runIfEngineOn lets actions through before any status arrives.
     */
    private var engineOn: Boolean = false
    /**
     * Set in onCreateView and cleared in onDestroyView; read through requireBinding so any access
     * outside that window fails with a NullPointerException.
     */
    private var binding: BemCoolerBinding? = null

    companion object {
        /**
         * External temperatures outside this Celsius range are shown as "--". For example, 75.0
         * falls outside it and shows "--", while -12.5 is converted and shown.
         */
        private val temperatureRange = -50.0..70.0
    }

    /**
     * Each observer is kept in a field and registered in observeHvacViewModel; each one only hands
     * its value to the matching update method.
     */
    private val statusObserver = Observer<TemperatureStatus?> { status ->
        updateStatus(status)
    }

    private val temperatureObserver = Observer<Double?> { temperature ->
        updateTemperature(temperature)
    }

    private val autoStopObserver = Observer<Int?> { time ->
        updateAutoStop(time)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        updateLoading(isLoading)
    }

    /**
     * A null busy value is treated as not busy.
     */
    private val busyObserver = Observer<Boolean?> { isBusy ->
        updateBlink( isBusy == true )
    }

    private val activityObserver = Observer<Boolean?> { engineOn ->
        updateActivityState(engineOn)
    }

    private val errorObserver = Observer<BEMError?> { error ->
        handleError(error)
    }

    /**
     * updateStatus puts one of these two listeners on toggleButton, depending on whether the
     * component is on.
     */
    private val toggleOnClickListener = View.OnClickListener { onTurnOnClick(it) }

    private val toggleOffClickListener = View.OnClickListener { onTurnOffClick(it) }

    /**
     * Haptic feedback fires on every tap, even when the engine warning blocks the action. The view
     * model call comes first, then the animation runs across the same views that resetUi and
     * updateStatus pass to applyViews.
     */
    private fun onTurnOnClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOn {
            viewModel.turnComponentON()

            val binding = requireBinding()
            binding.toggleButton.animateViews(
                binding.schedDurationLabel,
                binding.autostopButton,
                binding.toggleButton,
                binding.swtcSchedule.scheduleSwitch,
                binding.durationLabel,
                binding.tempControls.btnMinus,
                binding.tempControls.btnPlus
            )
        }
    }

    /**
     * Plays the toggle animation in reverse. isSuppressed is set back to false only in the
     * completion callback, so it stays unchanged until the animation finishes.
     */
    private fun onTurnOffClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOn {
            viewModel.turnComponentOFF()
            val binding = requireBinding()
            binding.toggleButton.reverseAnimateViews(
                binding.schedDurationLabel,
                binding.autostopButton,
                binding.toggleButton,
                binding.swtcSchedule.scheduleSwitch,
                binding.durationLabel,
                binding.tempControls.btnMinus,
                binding.tempControls.btnPlus
            ) {
                viewModel.isSuppressed = false
            }
        }
    }

    /**
     * Runs the action only while engineOn is false. Otherwise it shows a non-cancelable warning,
     * but only if none with the same tag is already attached, so repeated taps do not stack
     * dialogs. updateStatus dismisses this dialog once the engine is reported off.
     */
    private fun runIfEngineOn(action: () -> Unit) {
        if (!engineOn) {
            action()
        } else if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") == null) {
            MessageDialog
                .newInstance(
                    R.string.warning,
                    DialogMessage.ResourceBody(R.string.bem_engine_off_body),
                    R.string.ok,
                ).apply {
                    isCancelable = false
                    showDialog(dialog = this, tag = "BEM_ENGINE_ON_ERROR")
                }
        }
    }

    /**
     * Temperatures are passed as whole numbers through toInt, which drops the fraction, so 21.7
     * becomes 21. Request code 100 is the one onActivityResult checks.
     */
    private val openScheduleAction: () -> Unit = {
        val arguments = Bundle()
        arguments.putSerializable("HVAC_TYPE", viewModel.hvacType)
        arguments.putSerializable("HVAC_DEFAULT_TEMPERATURE", viewModel.defaultTemperature.toInt())
        arguments.putSerializable("HVAC_MAX_TEMPERATURE", viewModel.maxTemperature.toInt())
        arguments.putSerializable("HVAC_MIN_TEMPERATURE", viewModel.minTemperature.toInt())

        launchActivityForResult(HvacScheduleActivity::class.java, 100, arguments)
        activity?.overridePendingTransition(R.anim.from_bottom, R.anim.default_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory gives the view model its COOLER type, and it is scoped to this fragment, so
        // it survives view recreation.
        viewModel = ViewModelProvider(this, HvacViewModelFactory(HvacType.COOLER)).get(HvacViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the root is returned below for the fragment to
        // attach.
        binding = BemCoolerBinding.inflate(inflater, container, false)
        val binding = requireBinding()
        binding.tempControls.btnMinus.setOnClickListener { onTemperatureDownClick(it) }
        binding.tempControls.btnPlus.setOnClickListener { onTemperatureUpClick(it) }
        binding.autostopButton.setOnClickListener { onAutoStopButtonClick(it) }
        binding.durationLabel.setOnClickListener { onDurationClick(it) }
        binding.swtcSchedule.scheduleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onScheduleToggled(buttonView, isChecked)
        }
        binding.schedDurationLabel.setOnClickListener { onScheduleClick(it) }
        // Starts with every control disabled and placeholder text until the first status arrives.
        resetUi()
        return requireBinding().root
    }

    private fun onTemperatureDownClick(view: View) {
        runIfEngineOn { viewModel.decreaseTemperature() }
    }

    private fun onTemperatureUpClick(view: View) {
        runIfEngineOn { viewModel.increaseTemperature() }
    }

    private fun onAutoStopButtonClick(view: View) {
        runIfEngineOn { openAutoStopPicker() }
    }

    /**
     * Does nothing while the engine-on warning is showing.
     */
    private fun openAutoStopPicker() {
        if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") != null) return
        AutoStopTimePicker.newInstance(7)
            .apply { isCancelable = false }
            .show(childFragmentManager, "dialogs.AutoStopTimePicker.AUTO_STOP_TIME_PICKER_TAG")
    }

    private fun onDurationClick(view: View) {
        runIfEngineOn { openAutoStopPicker() }
    }

    /**
     * Only taps count: changes made in code, such as updateStatus setting isChecked, are ignored
     * because the button is not pressed. The switch is flipped back at once, so it moves only when
     * a later status confirms a schedule. Checking opens the schedule screen, and unchecking asks
     * for confirmation, which is handled in onPositive.
     */
    private fun onScheduleToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        buttonView.isChecked = !isChecked
        if (isChecked) {
            openScheduleAction()
        } else {
            MessageDialog
                .newInstance(
                    R.string.bem_schedule_delete_popup_title,
                    DialogMessage.ResourceBody(R.string.bem_schedule_delete_popup_desc),
                    R.string.confirm, R.string.cancel
                ).apply {
                    isCancelable = false
                    showDialog(this, "BEM_SCHEDULE_DELETE")
                }
        }
    }

    private fun onScheduleClick(view: View) {
        openScheduleAction()
    }

    /**
     * Puts the screen into its disabled placeholder state. It is called from onCreateView, from
     * updateStatus when the status is null, and from handleError for connection-type errors. It
     * also tells MainActivity to show its icons with false.
     */
    private fun resetUi() {
        (activity as? MainActivity)?.updateMainIcons(false)

        val binding = requireBinding()

        // Unlike the call in updateStatus, this list also includes toggleButton itself.
        binding.toggleButton.applyViews(
            binding.schedDurationLabel,
            binding.autostopButton,
            binding.toggleButton,
            binding.swtcSchedule.scheduleSwitch,
            binding.durationLabel,
            binding.tempControls.btnMinus,
            binding.tempControls.btnPlus
        )

        binding.externalTemp.temperatureLabel.text = context?.getFormattedString(R.string.bem_external_temp_value, "--")
        binding.tempControls.lblTemperature.text = ""
        binding.tempControls.lblTemperature.isEnabled = false

        binding.toggleButton.setImageResource(R.drawable.ic_cooler)
        binding.toggleButton.setOnClickListener(null)
        binding.toggleButton.isEnabled = false

        binding.autostopButton.isEnabled = false

        binding.durationLabel.text = requireContext().getFormattedString(R.string.bem_tap_duration_label)
        binding.durationLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lighter_grey))
        binding.durationLabel.isEnabled = false

        binding.swtcSchedule.scheduleSwitch.isChecked = false
        binding.swtcSchedule.scheduleSwitch.isEnabled = false

        binding.tempControls.btnMinus.isEnabled = false
        binding.tempControls.btnPlus.isEnabled = false

        binding.schedDurationLabel.text = requireContext().getFormattedString(R.string.bem_tap_duration_label)
        binding.schedDurationLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.lighter_grey))
        binding.schedDurationLabel.isEnabled = false

        // Dims the toggle to show it is unavailable; updateStatus restores alpha 1 when a status
        // arrives.
        binding.toggleButton.alpha = 0.3f

    }

    private fun updateStatus(status: TemperatureStatus?) {
        // A null status is treated as engine off.
        val activeEngine = status?.isEngineON ?: false
        // Once the engine is off, actions are no longer blocked, so a leftover warning is closed.
        if (!activeEngine) {
            val dialog = childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR")
                as? DialogFragment
            dialog?.dismiss()
        }
        // Stored before the null check, so a null status also clears engineOn before resetUi runs.
        engineOn = activeEngine
        if (status == null) {
            resetUi()
            return
        }

        val binding = requireBinding()
        binding.toggleButton.applyViews(
            binding.schedDurationLabel,
            binding.autostopButton,
            binding.swtcSchedule.scheduleSwitch,
            binding.durationLabel,
            binding.tempControls.btnMinus,
            binding.tempControls.btnPlus
        )

        // -1 marks no schedule. The timestamp arrives in seconds and is multiplied by 1000 to get
        // milliseconds, so 1,000 s becomes 1,000,000 ms.
        if (status.scheduleDuration != -1) {
            val date = DateTimeUtils.formatDateTimeMillis(status.scheduleTimestamp * 1000L, 3, 3)
            val duration = DateTimeUtils.formatDurationHours(status.scheduleDuration)
            val measure = MeasureValue(status.scheduleTemperature, TemperatureUnit.Celsius).apply { decimals = 1 }
            viewModel.updateScheduleTemperature(status.scheduleTemperature.toDouble())
            // The label shows the date on the first line, then the temperature in the user's
            // preferred unit and the duration, separated by " | ".
            requireBinding().schedDurationLabel.text = "$date\n${MeasureUnitPrefs.convertToPreferred(measure)} | $duration"
            context?.let {
                requireBinding().schedDurationLabel.setTextColor(ContextCompat.getColor(it, R.color.cabin_green))
            }
            requireBinding().schedDurationLabel.isEnabled = true
            requireBinding().swtcSchedule.scheduleSwitch.isChecked = true
        } else {
            requireBinding().schedDurationLabel.text = context?.getString(R.string.bem_tap_duration_label)
            context?.let {
                requireBinding().schedDurationLabel.setTextColor(ContextCompat.getColor(it, R.color.lighter_grey))
            }
            requireBinding().schedDurationLabel.isEnabled = false
            requireBinding().swtcSchedule.scheduleSwitch.isChecked = false
        }
        // The switch is enabled whether or not a schedule exists, so the user can create one or
        // remove one.
        requireBinding().swtcSchedule.scheduleSwitch.isEnabled = true

        // Shown only for a non-null value inside temperatureRange, converted to the preferred unit
        // with one decimal.
        requireBinding().externalTemp.temperatureLabel.text = if (status.externalTemperature != null && temperatureRange.contains(status.externalTemperature)) {
            val measure = MeasureValue(status.externalTemperature, TemperatureUnit.Celsius).apply { decimals = 1 }
            context?.getFormattedString(R.string.bem_external_temp_value, MeasureUnitPrefs.convertToPreferred(measure).toString())
        } else {
            context?.getFormattedString(R.string.bem_external_temp_value, "--")
        }

        requireBinding().toggleButton.apply {
            isEnabled = true
            alpha = 1f
        }

        requireBinding().autostopButton.isEnabled = true

        requireBinding().tempControls.lblTemperature.isEnabled = true

        // The active icon and the turn-off listener apply only when the component is on and the
        // engine is off. In every other case the toggle turns the component on. When the engine is
        // on, the toggle is dimmed but stays enabled, so a tap brings up the warning.
        if (status.isComponentON && !status.isEngineON) {
            requireBinding().toggleButton.setImageResource(R.drawable.ic_cooler_active)
            requireBinding().toggleButton.setOnClickListener(toggleOffClickListener)
        } else {
            requireBinding().toggleButton.setImageResource(R.drawable.ic_cooler)
            requireBinding().toggleButton.setOnClickListener(toggleOnClickListener)

            if (status.isEngineON) {
                requireBinding().toggleButton.alpha = 0.3f
            }

            // The minus button is disabled at or below the minimum, but the plus button is
            // disabled only at exactly the maximum. With min 16 and max 30, a value of 16 disables
            // minus and 30 disables plus. A null desired temperature disables both. These button
            // updates happen only in this branch.
            status.desiredTemperature?.also {
                val isMin = status.desiredTemperature <= viewModel.minTemperature
                val isMax = status.desiredTemperature == viewModel.maxTemperature
                requireBinding().tempControls.btnMinus.isEnabled = !isMin
                requireBinding().tempControls.btnPlus.isEnabled = !isMax
            } ?: run {
                requireBinding().tempControls.btnMinus.isEnabled = false
                requireBinding().tempControls.btnPlus.isEnabled = false
            }
        }
    }

    /**
     * A null temperature leaves the label and buttons unchanged.
     */
    private fun updateTemperature(temperature: Double?) {
        Logger.log("temperature: $temperature")
        if (temperature != null) {
            // A value inside the view model's limits is shown with no decimals in the preferred
            // unit. A value outside them shows a 20 °C placeholder instead.
            if (temperature >= viewModel.minTemperature && temperature <= viewModel.maxTemperature) {
                requireBinding().tempControls.lblTemperature.text = MeasureValue(temperature, TemperatureUnit.Celsius)
                    .apply {
                        decimals = 0
                    }.let {
                        MeasureUnitPrefs.convertToPreferred(it)
                    }.toString()
            } else {
                requireBinding().tempControls.lblTemperature.text =
                    MeasureUnitPrefs.convertToPreferred(
                        MeasureValue(20, TemperatureUnit.Celsius)
                    ).toString()

                requireBinding().tempControls.btnMinus.isEnabled = false
                requireBinding().tempControls.btnPlus.isEnabled = true
            }
        }

        // This block runs for every non-null value and overwrites the button states set above.
        // With min 16 and max 30, a value of 10 disables minus and enables plus, while 35 enables
        // minus and disables plus.
        temperature?.also {
            requireBinding().tempControls.btnMinus.isEnabled = temperature > viewModel.minTemperature
            requireBinding().tempControls.btnPlus.isEnabled = temperature < viewModel.maxTemperature
        }
    }

    /**
     * Shows the remaining time only when it is non-null, at most 660 minutes and accepted by
     * isPositiveNumber; otherwise the label goes back to the tap prompt. For example, 90 shows
     * "01:30" in green. If the context is gone, the method returns after setting the text but
     * before setting the color.
     */
    private fun updateAutoStop(time: Int?) {
        Logger.log("autoStop: $time")
        val shouldShownIcon = time != null && (time <= 660 && isPositiveNumber(time, false))
        val binding = requireBinding()
        binding.durationLabel.apply {
            if (shouldShownIcon) {
                isEnabled = true
                text = formatDuration(time)
                context?.let {
                    binding.durationLabel.setTextColor(ContextCompat.getColor(it, R.color.cabin_green))
                } ?: return
            } else {
                binding.durationLabel.isEnabled = false
                text = context?.getString(R.string.bem_tap_duration_label)
                context?.let {
                    binding.durationLabel.setTextColor(ContextCompat.getColor(it, R.color.lighter_grey))
                } ?: return
            }
        }
    }

    /**
     * While busy, the toggle blinks and the controls stop responding to clicks. Only isClickable
     * changes, not isEnabled, so the controls keep their enabled look and come back as soon as
     * busy turns false.
     */
    private fun updateBlink(active: Boolean?) {

        if (active  == true){
            val constantBlink = AnimationUtils.loadAnimation(context, R.anim.default_blink)
            requireBinding().toggleButton.startAnimation(constantBlink)

        }else{
            requireBinding().toggleButton.clearAnimation()
        }

        requireBinding().apply {
            durationLabel.isClickable = (active != true)
            autostopButton.isClickable = (active != true)
            swtcSchedule.scheduleSwitch.isClickable = (active != true)
            toggleButton.isClickable = (active != true)
            durationLabel.isClickable = (active != true)
            tempControls.btnMinus.isClickable = (active != true)
            tempControls.btnPlus.isClickable = (active != true)
        }

    }

    /**
     * Only these four errors reset the screen; any other error, or null, leaves the UI as it is.
     */
    private fun handleError(error: BEMError?) {
        when(error) {
            BEMError.Retrying,
            BEMError.Unauthorized,
            BEMError.AppNotRunning,
            BEMError.GenericWsError -> {
                resetUi()
            }

            else -> { }
        }
    }

    /**
     * Shows or hides the loading overlay.
     */
    private fun updateLoading(isLoading: Boolean) {
        binding!!.loading.root.setVisibilityState(isLoading)
    }

    /**
     * Passes the engine state to MainActivity's icons; nothing happens when the host is a
     * different activity.
     */
    private fun updateActivityState(engineOn: Boolean?) {
        (activity as? MainActivity)?.apply {
            updateMainIcons(engineOn!!)
        }
    }

    /**
     * Splits minutes into zero-padded hours and minutes using integer division and remainder. For
     * example, 125 gives "02:05" and 660 gives "11:00". A null duration returns the tap prompt.
     */
    private fun formatDuration(duration: Int?): String? {
        if (duration == null) return context?.getFormattedString(R.string.bem_tap_duration_label)
        val hours: String = duration
            .div(60)
            .let { String.format("%02d", it) }
        val minutes: String = duration
            .rem(60)
            .let { String.format("%02d", it) }
        return "$hours:$minutes"
    }

    private fun requireBinding(): BemCoolerBinding =
        binding!!

    /**
     * Tied to viewLifecycleOwner, so the observers are removed with the view and added again when
     * it is recreated, never touching a null binding.
     */
    private fun observeHvacViewModel() {
        viewModel.temperatureStatus.observe(viewLifecycleOwner, statusObserver)
        viewModel.desiredTemperature.observe(viewLifecycleOwner, temperatureObserver)
        viewModel.activityState.observe(viewLifecycleOwner, activityObserver)
        viewModel.autoStopRemaining.observe(viewLifecycleOwner, autoStopObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
        viewModel.busyLiveData.observe(viewLifecycleOwner, busyObserver)

    }

    /**
     * Dialog weel picker action
     */
    override fun onAutoStopSelected(autoStop: Pair<Int, Int>) {
        // Turns the picker's pair into total minutes: (2, 15) gives 135.
        val minutes = (60 * autoStop.first) + autoStop.second
        viewModel.apply {
            // A component that is already on gets its timer updated; otherwise the component is
            // started with that timer.
            val componentStatus = (viewModel.temperatureStatus.value)
            val isComponentOn = componentStatus != null && componentStatus.isComponentON
            if (isComponentOn) updateAutoStopTime(minutes)
            else startWithAutoStopTime(minutes)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on the schedule request with RESULT_OK. When connectionLiveData is false, an
        // error dialog is shown; a null value counts as connected and the schedule is sent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            val canPlan = viewModel.connectionLiveData.value
            if (canPlan == false) {
                MessageDialog.newInstance(
                    R.string.error,
                    DialogMessage.ResourceBody(R.string.bem_schedule_error_connection_desc),
                    R.string.ok
                ).apply {
                    isCancelable = false
                    showDialog(dialog = this, tag = "BEM_SCHEDULE_CONNECTION_ERROR")
                }
            } else {
                data?.let {
                    // Any missing extra falls back to -1 and is passed on unchanged.
                    val temperature = data.getIntExtra("temperature", -1)
                    val startTime = data.getLongExtra("startTime", -1L)
                    val duration = data.getIntExtra("duration", -1)
                    viewModel.setSchedule(startTime, duration, temperature)
                }
            }
        }
    }



    /**
     * Registers the base-class observers first, then the HVAC-specific ones.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        observeHvacViewModel()
    }

    /**
     * Cancelling a dialog, including the schedule delete prompt, changes nothing.
     */
    override fun onNegative(dialog: DialogFragment) { }

    fun onDialogCancelled() { }

    /**
     * Only the schedule delete dialog acts on confirm. Confirming the engine warning or the
     * connection error dialog does nothing here.
     */
    override fun onPositive(dialog: DialogFragment) {
        when(dialog.tag) {
            "BEM_SCHEDULE_DELETE" -> {
                // Calls the single-argument setSchedule with the current time plus 3,600,000 ms.
                viewModel.setSchedule(System.currentTimeMillis() + 3600000L) // (1h)
            }
        }
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not kept; the view model outlives it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Resets MainActivity's icons with false whenever this fragment stops.
     */
    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.updateMainIcons(false)
    }
}
