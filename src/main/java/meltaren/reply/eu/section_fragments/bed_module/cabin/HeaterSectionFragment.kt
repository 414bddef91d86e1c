/*
 * Drives the heater panel from a HvacViewModel created for HvacType.HEATER. Observers started in
 * onActivityCreated push status, desired temperature, auto-stop minutes, loading, errors and the
 * busy flag into the binding, and clicks go back to the view model as commands. Almost every
 * command passes through runIfEngineOff, which uses engineOn from the latest status to either run
 * the action or show a single warning dialog. The toggle's click listener is swapped between the
 * on and off handlers on every status. The schedule screen is launched for a result under request
 * code 100, which onActivityResult turns into a setSchedule call.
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
import android.widget.TextView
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
import app.ui.binding.BemHeaterBinding
import app.units.MeasureUnitPrefs.INSTANCE as MeasureUnitPrefs
import app.units.MeasureValue
import app.units.TemperatureUnit
import com.dorvera.easyway.R
import meltaren.reply.eu.HvacScheduleActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.models.bem.TemperatureStatus
import meltaren.reply.eu.view_models.bem.HvacViewModel
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isPositiveNumber
import meltaren.reply.help.utils.launchActivityForResult
import meltaren.reply.help.utils.setVisibilityState

/**
 * The heater screen: on and off, the desired temperature, the auto-stop time and a schedule, as
 * the cooler screen has them, with the heater's limits (8 to 29 °C, up to 11 hours).
 */
class HeaterSectionFragment :
    BaseWifiFragment<HvacViewModel>(),
    AutoStopTimePicker.AutoStopListener,
    MessageDialog.MessageDialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every observer is bound to
     * viewLifecycleOwner, so their callbacks only run while it is non-null.
     */
    private var binding: BemHeaterBinding? = null
    /**
     * Copied from each status in updateStatus, where a null status counts as engine off.
     * runIfEngineOff reads it to choose between running an action and showing the warning.
     */
    private var engineOn = false

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): BemHeaterBinding = binding!!

    /** The controls that blink while a command runs, the toggle first. */
    private fun controls(): Array<View> = with(requireBinding()) {
        // Builds a fresh array of seven views from the current binding on each call. updateStatus
        // passes it on with the toggle filtered out, and updateBlink switches clickability on all
        // seven.
        arrayOf(
            schedDurationLabel, autostopButton, toggleButton, scheduleSwitch.scheduleSwitch,
            durationLabel, tempControls.btnMinus, tempControls.btnPlus
        )
    }

    /**
     * Installed by updateStatus while the heater is off or the engine is on. The haptic feedback
     * fires even when runIfEngineOff blocks the command, and the forward animation starts only
     * after turnComponentON has been sent.
     */
    private val toggleOnClickListener = View.OnClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOff {
            viewModel.turnComponentON()
            requireBinding().toggleButton.animateViews(*controls())
        }
    }

    /**
     * Installed only while the status reports the heater on and the engine off. The callback
     * passed to the reverse animation clears viewModel.isSuppressed once that animation has run.
     */
    private val toggleOffClickListener = View.OnClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOff {
            viewModel.turnComponentOFF()
            requireBinding().toggleButton.reverseAnimateViews(*controls()) {
                viewModel.isSuppressed = false
            }
        }
    }

    /** With the engine on, the warning is shown in place of the action, once. */
    private fun runIfEngineOff(action: () -> Unit) {
        // The tag lookup stops repeated taps from stacking a second warning while the first is
        // still showing. updateStatus dismisses the dialog by the same tag once the engine is
        // reported off.
        if (!engineOn) {
            action()
        } else if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") == null) {
            MessageDialog.newInstance(
                R.string.warning,
                DialogMessage.ResourceBody(R.string.bem_engine_off_body),
                R.string.ok,
            ).apply {
                // Back and outside touches cannot close it, but updateStatus can still dismiss it
                // programmatically.
                isCancelable = false
                showDialog(this, "BEM_ENGINE_ON_ERROR")
            }
        }
    }

    private fun openSchedule() {
        val arguments = Bundle()
        arguments.putSerializable("HVAC_TYPE", viewModel.hvacType)
        // The limits are truncated to Int before being passed, so a fractional limit such as 8.5
        // arrives as 8.
        arguments.putSerializable("HVAC_DEFAULT_TEMPERATURE", viewModel.defaultTemperature.toInt())
        arguments.putSerializable("HVAC_MAX_TEMPERATURE", viewModel.maxTemperature.toInt())
        arguments.putSerializable("HVAC_MIN_TEMPERATURE", viewModel.minTemperature.toInt())
        // Request code 100 must match the check at the top of onActivityResult, or the result is
        // ignored.
        launchActivityForResult(HvacScheduleActivity::class.java, 100, arguments)
        activity?.overridePendingTransition(R.anim.from_bottom, R.anim.default_out)
    }

    private fun openAutoStopPicker() {
        // Returns without opening the picker while the engine warning dialog is present, so the
        // two are never shown together.
        if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") != null) return
        AutoStopTimePicker.newInstance(11)
            .apply { isCancelable = false }
            .show(childFragmentManager, "dialogs.AutoStopTimePicker.AUTO_STOP_TIME_PICKER_TAG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory fixes the type to HvacType.HEATER. The provider scopes the view model to
        // this fragment, so it survives configuration changes but not the fragment itself.
        viewModel = ViewModelProvider(this, HvacViewModelFactory(HvacType.HEATER)).get(HvacViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BemHeaterBinding.inflate(inflater, container, false)
        with(requireBinding()) {
            // Each step goes straight to the view model. The label and button states come back
            // through desiredTemperature into updateTemperature.
            tempControls.btnMinus.setOnClickListener { runIfEngineOff { viewModel.decreaseTemperature() } }
            tempControls.btnPlus.setOnClickListener { runIfEngineOff { viewModel.increaseTemperature() } }
            // The button and the duration label open the same picker through the same engine
            // check.
            autostopButton.setOnClickListener { runIfEngineOff { openAutoStopPicker() } }
            durationLabel.setOnClickListener { runIfEngineOff { openAutoStopPicker() } }
            scheduleSwitch.scheduleSwitch.setOnCheckedChangeListener { button, isChecked ->
                // Only taps act; the switch follows the next status.
                if (!button.isPressed) return@setOnCheckedChangeListener
                // Undoes the user's flip at once, so the switch keeps showing the last reported
                // state until a new status arrives. Checking opens the schedule screen, and
                // unchecking asks for confirmation, which onPositive handles.
                button.isChecked = !isChecked
                if (isChecked) openSchedule()
                else MessageDialog.newInstance(
                    R.string.bem_schedule_delete_popup_title,
                    DialogMessage.ResourceBody(R.string.bem_schedule_delete_popup_desc),
                    R.string.confirm, R.string.cancel
                ).apply {
                    isCancelable = false
                    showDialog(this, "BEM_SCHEDULE_DELETE")
                }
            }
            // Unlike the other controls, this label is not routed through runIfEngineOff.
            schedDurationLabel.setOnClickListener { openSchedule() }
        }
        // The screen starts in the disabled, no-data state until the first status arrives.
        resetUi()
        return requireBinding().rootView
    }

    /**
     * Gives the duration and schedule labels their placeholder look: the tap prompt text in grey,
     * disabled. updateAutoStop builds the same look inline for the duration label.
     */
    private fun greyLabel(label: TextView) {
        label.text = requireContext().getFormattedString(R.string.bem_tap_duration_label)
        label.setTextColor(ContextCompat.getColor(requireContext(), R.color.lighter_grey))
        label.isEnabled = false
    }

    /**
     * Returns every control to the no-status look and tells MainActivity its icons are inactive.
     * Runs on view creation, on a null status and on the four errors listed in handleError.
     */
    private fun resetUi() {
        (activity as? MainActivity)?.updateMainIcons(false)
        with(requireBinding()) {
            // Unlike updateStatus, this passes the toggle itself in the list as well.
            toggleButton.applyViews(*controls())
            externalTemp.temperatureLabel.text = context?.getFormattedString(R.string.bem_external_temp_value, "--")
            tempControls.lblTemperature.text = ""
            tempControls.lblTemperature.isEnabled = false
            toggleButton.setImageResource(R.drawable.ic_heater)
            // With no listener, a tap on the dimmed toggle does nothing until updateStatus
            // installs one.
            toggleButton.setOnClickListener(null)
            toggleButton.isEnabled = false
            autostopButton.isEnabled = false
            greyLabel(durationLabel)
            // Setting isChecked in code does not open the schedule, because the switch listener
            // ignores changes made while the switch is not pressed.
            scheduleSwitch.scheduleSwitch.isChecked = false
            scheduleSwitch.scheduleSwitch.isEnabled = false
            tempControls.btnMinus.isEnabled = false
            tempControls.btnPlus.isEnabled = false
            greyLabel(schedDurationLabel)
            toggleButton.alpha = 0.3f
        }
    }

    /**
     * Applies one status snapshot. A null status resets the whole UI; otherwise the schedule,
     * outside temperature and toggle state are filled in.
     */
    private fun updateStatus(status: TemperatureStatus?) {
        // A null status, or a null engine flag, counts as engine off, which also closes any engine
        // warning still on screen.
        val activeEngine = status?.isEngineON ?: false
        if (!activeEngine) {
            (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") as? DialogFragment)?.dismiss()
        }
        // Stored before the null check, so a null status also clears the engine flag.
        engineOn = activeEngine
        if (status == null) {
            resetUi()
            return
        }
        with(requireBinding()) {
            toggleButton.applyViews(*controls().filter { it != toggleButton }.toTypedArray())
            // A scheduleDuration of -1 means no schedule.
            if (status.scheduleDuration != -1) {
                // scheduleTimestamp is in seconds and is scaled by 1000 to milliseconds, so 60
                // becomes 60000.
                val date = DateTimeUtils.formatDateTimeMillis(status.scheduleTimestamp * 1000L, 3, 3)
                val duration = DateTimeUtils.formatDurationHours(status.scheduleDuration)
                val measure = MeasureValue(status.scheduleTemperature, TemperatureUnit.Celsius).apply { decimals = 1 }
                // Every reported schedule pushes its temperature into the view model as a Double.
                viewModel.updateScheduleTemperature(status.scheduleTemperature.toDouble())
                // Builds two lines: the formatted start on the first, then the temperature in the
                // preferred unit with one decimal, " | " and the duration.
                schedDurationLabel.text = "$date\n${MeasureUnitPrefs.convertToPreferred(measure)} | $duration"
                schedDurationLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.cabin_green))
                schedDurationLabel.isEnabled = true
                // Checked in code, so the tap-only listener does not react.
                scheduleSwitch.scheduleSwitch.isChecked = true
            } else {
                greyLabel(schedDurationLabel)
                scheduleSwitch.scheduleSwitch.isChecked = false
            }
            // The switch is usable whenever a status exists, whether or not a schedule is set.
            scheduleSwitch.scheduleSwitch.isEnabled = true
            // A missing outside temperature, or one outside -50 to 70 °C, shows as "--". For
            // example, 85.0 fails takeIf and falls through to the placeholder.
            externalTemp.temperatureLabel.text = status.externalTemperature
                ?.takeIf { it in -50.0..70.0 }
                ?.let {
                    val measure = MeasureValue(it, TemperatureUnit.Celsius).apply { decimals = 1 }
                    context?.getFormattedString(R.string.bem_external_temp_value, MeasureUnitPrefs.convertToPreferred(measure).toString())
                }
                ?: context?.getFormattedString(R.string.bem_external_temp_value, "--")
            toggleButton.isEnabled = true
            toggleButton.alpha = 1f
            autostopButton.isEnabled = true
            tempControls.lblTemperature.isEnabled = true
            // Shows as active only when the heater is on and the engine is off. With the engine
            // on, the toggle is drawn inactive at 0.3 alpha but still gets the on listener, and
            // its runIfEngineOff then shows the warning.
            if (status.isComponentON && !status.isEngineON) {
                toggleButton.setImageResource(R.drawable.ic_heater_active)
                toggleButton.setOnClickListener(toggleOffClickListener)
            } else {
                toggleButton.setImageResource(R.drawable.ic_heater)
                toggleButton.setOnClickListener(toggleOnClickListener)
                if (status.isEngineON) toggleButton.alpha = 0.3f
                val desired = status.desiredTemperature
                // The plus and minus states are recomputed only in this branch. While the heater
                // is active they keep whatever updateTemperature or resetUi last set.
                tempControls.btnMinus.isEnabled = desired != null && desired > viewModel.minTemperature
                tempControls.btnPlus.isEnabled = desired != null && desired < viewModel.maxTemperature
            }
        }
    }

    private fun updateTemperature(temperature: Double?) {
        // A null value is ignored, so the previous label stays.
        temperature ?: return
        with(requireBinding().tempControls) {
            // A value outside the view model's min..max range is displayed as 20.0, but the button
            // checks below use the raw value. A value above the maximum therefore disables plus
            // and enables minus.
            val shown = if (temperature in viewModel.minTemperature..viewModel.maxTemperature) temperature else 20.0
            // Displayed in whole degrees (decimals = 0) after conversion to the preferred unit.
            lblTemperature.text = MeasureUnitPrefs.convertToPreferred(
                MeasureValue(shown, TemperatureUnit.Celsius).apply { decimals = 0 }
            ).toString()
            btnMinus.isEnabled = temperature > viewModel.minTemperature
            btnPlus.isEnabled = temperature < viewModel.maxTemperature
        }
    }

    private fun updateAutoStop(time: Int?) {
        val label = requireBinding().durationLabel
        // Only durations up to 660 minutes are shown, as "HH:MM".
        if (time != null && time <= 660 && isPositiveNumber(time, false)) {
            label.isEnabled = true
            // Splits minutes into hours and remainder: 125 gives "02:05" and 660 gives "11:00".
            label.text = String.format("%02d:%02d", time / 60, time % 60)
            // context is nullable here, so after detach the colour change is skipped instead of
            // throwing the way requireContext would.
            context?.let { label.setTextColor(ContextCompat.getColor(it, R.color.cabin_green)) }
        } else {
            label.isEnabled = false
            label.text = context?.getString(R.string.bem_tap_duration_label)
            context?.let { label.setTextColor(ContextCompat.getColor(it, R.color.lighter_grey)) }
        }
    }

    /**
     * Driven by busyLiveData. While busy, the toggle blinks and all seven controls stop taking
     * clicks. When busy ends they become clickable again, and isEnabled still decides whether each
     * one reacts.
     */
    private fun updateBlink(active: Boolean) {
        with(requireBinding()) {
            if (active) toggleButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.default_blink))
            else toggleButton.clearAnimation()
        }
        controls().forEach { it.isClickable = !active }
    }

    private fun handleError(error: BEMError?) {
        when (error) {
            // Only these four errors reset the screen. Any other error, or null, leaves the
            // current state as it is.
            BEMError.Retrying, BEMError.Unauthorized, BEMError.AppNotRunning, BEMError.GenericWsError -> resetUi()
            else -> Unit
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        with(viewModel) {
            // All observers use viewLifecycleOwner, so they stop at onDestroyView before binding
            // is cleared.
            temperatureStatus.observe(viewLifecycleOwner, Observer<TemperatureStatus?> { updateStatus(it) })
            desiredTemperature.observe(viewLifecycleOwner) { updateTemperature(it) }
            // The main icons follow activityState; resetUi and onStop switch them off again.
            activityState.observe(viewLifecycleOwner) { (activity as? MainActivity)?.updateMainIcons(it == true) }
            autoStopRemaining.observe(viewLifecycleOwner) { updateAutoStop(it) }
            loading.observe(viewLifecycleOwner) { requireBinding().loadingBinding.root.setVisibilityState(it == true) }
            error.observe(viewLifecycleOwner) { handleError(it) }
            busyLiveData.observe(viewLifecycleOwner) { updateBlink(it == true) }
        }
    }

    override fun onAutoStopSelected(autoStop: Pair<Int, Int>) {
        // Converts hours and minutes to minutes, so (2, 30) gives 150. A heater already on gets a
        // new stop time; otherwise it is started with that stop time.
        val minutes = 60 * autoStop.first + autoStop.second
        if (viewModel.temperatureStatus.value?.isComponentON == true) viewModel.updateAutoStopTime(minutes)
        else viewModel.startWithAutoStopTime(minutes)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results from the schedule screen launched with code 100 that come back as
        // RESULT_OK.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) return
        // Only an explicit false counts as offline; a null connection value goes on to
        // setSchedule.
        if (viewModel.connectionLiveData.value == false) {
            MessageDialog.newInstance(
                R.string.error,
                DialogMessage.ResourceBody(R.string.bem_schedule_error_connection_desc),
                R.string.ok
            ).apply {
                isCancelable = false
                showDialog(this, "BEM_SCHEDULE_CONNECTION_ERROR")
            }
        } else data?.let {
            // A missing extra arrives as -1 for its field, and no range check happens here.
            viewModel.setSchedule(
                it.getLongExtra("startTime", -1L),
                it.getIntExtra("duration", -1),
                it.getIntExtra("temperature", -1)
            )
        }
    }

    override fun onPositive(dialog: DialogFragment) {
        // Confirming the delete sets the schedule one hour from now.
        if (dialog.tag == "BEM_SCHEDULE_DELETE") viewModel.setSchedule(System.currentTimeMillis() + 3600000L)
    }

    /**
     * Cancelling needs no action because the switch was already reverted when it was tapped.
     */
    override fun onNegative(dialog: DialogFragment) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy after the view is gone.
        binding = null
    }

    override fun onStop() {
        // Leaving the screen switches the main icons off, whatever activityState last reported.
        super.onStop()
        (activity as? MainActivity)?.updateMainIcons(false)
    }
}
