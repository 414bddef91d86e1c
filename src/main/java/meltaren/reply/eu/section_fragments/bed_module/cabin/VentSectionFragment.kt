/*
 * Shows and drives the cabin ventilation control, backed by an HvacViewModel created for
 * HvacType.VENTILATION in onCreate. onCreateView inflates the binding, wires the auto-stop clicks
 * and starts in the disabled state. onActivityCreated then observes six view-model streams, which
 * update the toggle, external temperature, auto-stop label, loading overlay and blink. The
 * engineOn flag is written by status updates and read by runIfEngineOff, which gates every user
 * action behind a non-cancelable warning while the engine runs. Picker results come back through
 * onAutoStopSelected.
 */
package meltaren.reply.eu.section_fragments.bed_module.cabin

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.units.MeasureUnitPrefs.INSTANCE as MeasureUnitPrefs
import app.units.MeasureValue
import app.units.TemperatureUnit
import app.dialogs.AutoStopTimePicker
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.ui.base.BaseWifiFragment
import app.ui.base.observeViewModel
import app.ui.base.showDialog
import app.hvac.factory.HvacViewModelFactory
import app.ui.binding.BemVentilationBinding
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.models.bem.TemperatureStatus
import meltaren.reply.help.utils.getFormattedString
import meltaren.reply.help.utils.isPositive as isPositiveNumber
import meltaren.reply.help.utils.setVisibilityState
import meltaren.reply.eu.view_models.bem.HvacViewModel
import logging.Logger

class VentSectionFragment :
    BaseWifiFragment<HvacViewModel>(),
    AutoStopTimePicker.AutoStopListener,
    MessageDialog.MessageDialogListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var viewBinding: BemVentilationBinding? = null

    /**
     * Throws if read outside that window, so callers rely on observers being tied to the view
     * lifecycle.
     */
    private val requireBinding
        get() = viewBinding!!

    override fun onAutoStopSelected(autoStop: Pair<Int, Int>) {
        // Converts the picker's (hours, minutes) pair to minutes, e.g. (1, 30) gives 90.
        val totalMinutes = autoStop.first * 60 + autoStop.second
        val status = viewModel.temperatureStatus.value
        // A running component gets its live timer changed. Otherwise, including when no status has
        // arrived, the value is stored as the preset remaining time.
        if (status?.isComponentON == true) viewModel.updateAutoStopTime(totalMinutes)
        else viewModel.setAutoStopRemaining(totalMinutes)
    }

    /**
     * Written only by updateStatus and false until the first status arrives.
     */
    private var engineOn = false

    /**
     * Runs the action at once when the engine is off. Otherwise it shows the engine warning
     * instead and drops the action.
     */
    private val runIfEngineOff = fun(action: () -> Unit) {
        if (!engineOn) {
            action()
            return
        }
        // The tag lookup keeps repeated taps from stacking several warnings.
        if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") != null) return
        val dialog = MessageDialog.newInstance(
            com.dorvera.easyway.R.string.warning,
            DialogMessage.ResourceBody(com.dorvera.easyway.R.string.bem_engine_off_body),
            com.dorvera.easyway.R.string.ok,
        )
        // Back and outside touches cannot close it, so it stays until OK or until a status reports
        // the engine off.
        dialog.isCancelable = false
        showDialog(dialog, "BEM_ENGINE_ON_ERROR")
    }

    /**
     * Used on view creation, on a null status and on the reset errors. Clearing the listener makes
     * the toggle inert until the next status.
     */
    private val showDisabledState = fun() {
        (activity as? MainActivity)?.updateMainIcons(false)
        with(requireBinding) {
            btnToggle.applyViews(btnAutostop, btnToggle, durationLabel)
            lblExtTemp.text = context?.getFormattedString(
                com.dorvera.easyway.R.string.bem_external_temp_value, "--"
            )
            btnToggle.setImageResource(com.dorvera.easyway.R.drawable.ic_ventilation)
            btnToggle.setOnClickListener(null)
            btnToggle.isEnabled = false
            btnAutostop.isEnabled = false

            durationLabel.text = requireContext().getFormattedString(
                com.dorvera.easyway.R.string.bem_tap_duration_label
            )
            durationLabel.setTextColor(
                ContextCompat.getColor(requireContext(), com.dorvera.easyway.R.color.lighter_grey)
            )
            durationLabel.isEnabled = false
        }
    }

    /**
     * For example, 125 gives "02:05", while null falls back to the tap-duration prompt.
     */
    private val formatAutoStop = fun(min: Int?): String? =
        min?.let {
            val h = String.format("%02d", it / 60)
            val m = String.format("%02d", it % 60)
            "$h:$m"
        } ?: context?.getFormattedString(
            com.dorvera.easyway.R.string.bem_tap_duration_label
        )

    private val updateAutoStop = fun(min: Int?) {
        Logger.log("autoStop: $min")
        // the duration is shown only up to 660 minutes
        val on = min != null && (min <= 660 && min.isPositiveNumber(false))
        with(requireBinding.durationLabel) {
            isEnabled = on
            text = if (on) formatAutoStop(min)
            else context?.getString(com.dorvera.easyway.R.string.bem_tap_duration_label)
            // If the fragment is detached, the text is still set but the colour is left as it was.
            val context = context ?: return
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (on) com.dorvera.easyway.R.color.cabin_green
                    else com.dorvera.easyway.R.color.lighter_grey
                )
            )
        }
    }

    /**
     * While a timer is active the toggle blinks, and the duration label, auto-stop button and
     * toggle stop reacting to taps.
     */
    private val updateBlink = fun(blink: Boolean?) {
        if (blink == true)
            requireBinding.btnToggle.startAnimation(
                AnimationUtils.loadAnimation(context, com.dorvera.easyway.R.anim.default_blink)
            )
        else
            requireBinding.btnToggle.clearAnimation()

        with(requireBinding) {
            arrayOf(
                durationLabel,
                btnAutostop,
                btnToggle,
                durationLabel,
            ).forEach {
                it.isClickable = blink != true
            }
        }
    }

    private val updateLoading = fun(loading: Boolean) {
        requireBinding.loadingBinding.root.setVisibilityState(loading)
    }

    /**
     * A report of engine off, or a null status, closes any open engine warning.
     */
    private val updateStatus = fun(status: TemperatureStatus?) {
        val on = status?.isEngineON == true
        if (!on) {
            (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR")
                    as? DialogFragment)?.dismiss()
        }
        // Set before the null check, so a null status also clears the flag.
        engineOn = on
        if (status == null) {
            showDisabledState()
            return
        }

        with(requireBinding) {
            btnToggle.applyViews(btnAutostop, durationLabel)
            // Readings outside the Celsius range are treated as invalid and shown as "--". Valid
            // ones are given one decimal and converted to the user's preferred unit.
            lblExtTemp.text = status.externalTemperature
                ?.takeIf { it in MEASURE_EXT_TEMPERATURE_TEMP_RANGE }
                ?.let {
                    MeasureValue(it, TemperatureUnit.Celsius)
                        .also { it.decimals = 1 }
                        .let {
                            context?.getFormattedString(
                                com.dorvera.easyway.R.string.bem_external_temp_value,
                                MeasureUnitPrefs.convertToPreferred(it).toString()
                            )
                        }
                }
                ?: context?.getFormattedString(com.dorvera.easyway.R.string.bem_external_temp_value, "--")
            btnToggle.isEnabled = true
            // Alpha is reset on every update so the dimmed look only persists while the engine
            // stays on.
            btnToggle.alpha = 1f
            btnAutostop.isEnabled = true

            // When the component is off or the engine is on, a tap requests ON; with the engine
            // on, runIfEngineOff turns that tap into the warning and the button is dimmed. Only
            // when the component is on and the engine is off does a tap request OFF.
            if (!status.isComponentON || status.isEngineON) {
                btnToggle.setImageResource(com.dorvera.easyway.R.drawable.ic_ventilation)
                btnToggle.setOnClickListener(toggleClickListener)
                if (status.isEngineON) btnToggle.alpha = 0.3f
            } else {
                btnToggle.setImageResource(com.dorvera.easyway.R.drawable.ic_ventilation_active)
                btnToggle.setOnClickListener(toggleLongPressListener)
            }
        }
    }

    private val handleError = fun(error: BEMError?) {
        // Only these four errors reset the view; any other value, including null, leaves the
        // current state.
        when (error) {
            BEMError.Retrying,
            BEMError.Unauthorized,
            BEMError.AppNotRunning,
            BEMError.GenericWsError -> showDisabledState()
            else -> Unit
        }
    }

    /**
     * Observers are kept as fields, so each registration in observeStatus reuses the same
     * instances.
     */
    private val temperatureObserver = Observer(updateStatus)
    private val batteryLowObserver = Observer<Boolean> {
        (activity as? MainActivity)?.updateMainIcons(it)
    }
    private val autoStopObserver = Observer(updateAutoStop)
    private val loadingObserver = Observer(updateLoading)
    private val errorObserver = Observer(handleError)
    private val blinkObserver = Observer(updateBlink)

    /**
     * The button and the duration label both open the picker through the engine gate.
     */
    private val onAutoStopClick: (View) -> Unit = {
        runIfEngineOff { showAutoStopPicker() }
    }
    private val onDurationClick: (View) -> Unit = {
        runIfEngineOff { showAutoStopPicker() }
    }
    private val toggleClickListener = View.OnClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOff {
            // The animation starts right after the request; the icon and listener only change when
            // the next status arrives.
            viewModel.turnComponentON()
            with(requireBinding) {
                btnToggle.animateViews(btnAutostop, btnToggle, durationLabel)
            }
        }
    }
    private val toggleLongPressListener = View.OnClickListener {
        it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        runIfEngineOff {
            viewModel.turnComponentOFF()
            with(requireBinding) {
                btnToggle.reverseAnimateViews(btnAutostop, btnToggle, durationLabel) {
                    // The suppression flag is cleared only once the reverse animation completes.
                    viewModel.isSuppressed = false
                }
            }
        }
    }

    private fun showAutoStopPicker() {
        // No picker is shown while an engine warning is on screen.
        if (childFragmentManager.findFragmentByTag("BEM_ENGINE_ON_ERROR") != null) return
        AutoStopTimePicker.newInstance(11)
            .apply { isCancelable = false }
            .show(childFragmentManager, "dialogs.AutoStopTimePicker.AUTO_STOP_TIME_PICKER_TAG")
    }

    /**
     * The view model is scoped to this fragment and must exist before onActivityCreated registers
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(
            ViewModelProvider(this, HvacViewModelFactory(HvacType.VENTILATION))
                .get(HvacViewModel::class.java)
        )
    }

    /**
     * Bound to viewLifecycleOwner so updates stop when the view, and with it the binding, is
     * destroyed.
     */
    private fun observeStatus() = with(viewModel) {
        temperatureStatus.observe(viewLifecycleOwner, temperatureObserver)
        batteryLow.observe(viewLifecycleOwner, batteryLowObserver)
        autoStopRemaining.observe(viewLifecycleOwner, autoStopObserver)
        loading.observe(viewLifecycleOwner, loadingObserver)
        error.observe(viewLifecycleOwner, errorObserver)
        timerActive.observe(viewLifecycleOwner, blinkObserver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        observeStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = BemVentilationBinding.inflate(inflater, container, false).apply {
            btnAutostop.setOnClickListener(onAutoStopClick)
            durationLabel.setOnClickListener(onDurationClick)
        }
        // Stays disabled until the first status arrives.
        showDisabledState()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.updateMainIcons(false)
    }

    override fun onPositive(dialog: DialogFragment) {
        if (dialog.tag == "BEM_SCHEDULE_DELETE") {
            // Schedules one hour ahead: 60 × 60 × 1000 = 3,600,000 ms after now.
            viewModel.setSchedule(System.currentTimeMillis() + 60 * 60 * 1000L)
        }
    }

    override fun onNegative(dialog: DialogFragment) = Unit
    fun onCancel() = Unit

    companion object {
        /**
         * Inclusive bounds in Celsius, applied before unit conversion.
         */
        private val MEASURE_EXT_TEMPERATURE_TEMP_RANGE = -50.0..70.0
    }
}
