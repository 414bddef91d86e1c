/*
 * Reads the temperature range from the intent and builds the view model from it through a factory
 * written inline. It then fills three NumberPickers: day offsets 0 to 6, shown as short dates
 * counted from today, plus hours and minutes. The duration comes from AutoStopTimePicker through
 * onAutoStopSelected and is held only in durationSeconds. save can therefore finish only after a
 * duration has been picked. save then combines the picker values into a start time and returns it
 * with the temperature and the duration.
 */
package meltaren.reply.eu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialogs.AutoStopTimePicker
import app.ui.binding.HvacScheduleBinding
import java.text.DateFormat
import java.util.Calendar
import meltaren.reply.eu.view_models.bem.HvacScheduleViewModel
import meltaren.reply.help.utils.DateTimeUtils

/**
 * Plans one climate schedule for the cabin screen that opens it: a start day and time from the
 * pickers, a temperature and a duration. Save returns them as extras: "startTime" in epoch
 * seconds, "duration" in seconds and "temperature".
 */
class HvacScheduleActivity : AppCompatActivity(), AutoStopTimePicker.AutoStopListener {

    private lateinit var binding: HvacScheduleBinding
    private lateinit var viewModel: HvacScheduleViewModel
    /**
     * -1 means that no duration has been picked yet; save accepts only values above zero.
     */
    private var durationSeconds = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HvacScheduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras ?: Bundle()
        // A missing extra reads as 0, because getInt defaults to 0 and an absent bundle is
        // replaced by an empty one.
        val initial = extras.getInt("HVAC_DEFAULT_TEMPERATURE")
        val max = extras.getInt("HVAC_MAX_TEMPERATURE")
        val min = extras.getInt("HVAC_MIN_TEMPERATURE")
        // The factory captures the three values. ViewModelProvider calls create only when no view
        // model exists yet, so a recreated activity keeps the earlier one.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HvacScheduleViewModel(initial, max, min) as T
        })[HvacScheduleViewModel::class.java]

        val today = Calendar.getInstance()
        binding.daysPicker.apply {
            minValue = 0
            maxValue = 6
            // Entry i shows today plus i days, so index 2 shows the date two days from now. The
            // picker's value stays the day offset, which save adds.
            displayedValues = Array(7) {
                val day = today.clone() as Calendar
                day.add(Calendar.DAY_OF_YEAR, it)
                DateFormat.getDateInstance(DateFormat.SHORT).format(day.time)
            }
        }
        binding.hoursPicker.apply { minValue = 0; maxValue = 23 }
        binding.minutesPicker.apply { minValue = 0; maxValue = 59 }

        viewModel.targetValue.observe(this) { binding.cabinDimmingContainer.lblTemperature.text = "$it°" }
        // the pickers start at the view model's first start time (now + 2 min), then are the user's
        viewModel.hourDisplay.value?.let { binding.hoursPicker.value = it }
        viewModel.minuteDisplay.value?.let { binding.minutesPicker.value = it }

        binding.cabinDimmingContainer.btnMinus.setOnClickListener { viewModel.decrementTarget() }
        binding.cabinDimmingContainer.btnPlus.setOnClickListener { viewModel.incrementTarget() }
        binding.btnDuration.setOnClickListener { openDurationPicker() }
        binding.schedDurationLabel.setOnClickListener { openDurationPicker() }
        binding.btnCancel.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.btnSave.setOnClickListener { save() }
    }

    private fun openDurationPicker() {
        // isCancelable false means back presses and outside taps do not dismiss the dialog, so it
        // closes only through its own buttons.
        AutoStopTimePicker.newInstance(11)
            .apply { isCancelable = false }
            .show(supportFragmentManager, "dialogs.AutoStopTimePicker.AUTO_STOP_TIME_PICKER_TAG")
    }

    override fun onAutoStopSelected(time: Pair<Int, Int>) {
        // first is hours and second is minutes: the pair (1, 30) gives (60 + 30) * 60 = 5400
        // seconds.
        durationSeconds = (60 * time.first + time.second) * 60
        binding.schedDurationLabel.text = DateTimeUtils.formatDurationHours(durationSeconds)
    }

    /**
     * Without a duration the picker opens first; the start is the chosen day, hour and minute.
     */
    private fun save() {
        if (durationSeconds <= 0) {
            openDurationPicker()
            return
        }
        val start = Calendar.getInstance().apply {
            // The day offset is added to the current date, and then the hour and minute are
            // overwritten. For example, day 1 at 08:15 gives tomorrow at 08:15:00.000.
            add(Calendar.DAY_OF_YEAR, binding.daysPicker.value)
            set(Calendar.HOUR_OF_DAY, binding.hoursPicker.value)
            set(Calendar.MINUTE, binding.minutesPicker.value)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The temperature falls back to -1 when the view model holds no value. Dividing by 1000
        // turns milliseconds into whole seconds, and this is exact because the seconds and
        // milliseconds were zeroed.
        val result = Intent()
            .putExtra("temperature", viewModel.targetValue.value ?: -1)
            .putExtra("startTime", start.timeInMillis / 1000L)
            .putExtra("duration", durationSeconds)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
