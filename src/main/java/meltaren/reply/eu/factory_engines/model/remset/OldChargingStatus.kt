/*
 * Holds a vehicle charging snapshot decoded by Moshi and turns its raw fields into display values:
 * a battery drawable chosen by state of charge, the weekday and clock time of the next schedule,
 * and a compact remaining-time label. The two schedule helpers read nextScheduleTimestamp as
 * seconds, format it in the device's default zone and locale, and return null when it is absent.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.dorvera.easyway.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class OldChargingStatus(
    @Json(name = "plugged") val isPlugged: Boolean,
    val soc: Double,
    val autonomyKm: Double,
    val remainingTimeMin: Int,
    val isCharging: Boolean,
    val nextScheduleTimestamp: Long?,
    val chargingType: ChargingType? = ChargingType.NORMAL,
    val schedules: List<SetSchedule>
) {

    /**
     * Thresholds are checked from the top down, so soc 45 picks the medium icon, and any value
     * below 5 gets the empty icon.
     */
    fun getBatteryIcon(): Int {
        return when {
            soc >= 70 -> {
                R.drawable.ic_rc_high_battery
            }

            soc >= 40 -> {
                R.drawable.ic_rc_medium_battery
            }

            soc >= 5 -> {
                R.drawable.ic_rc_low_battery
            }

            else -> {
                R.drawable.ic_rc_empty_battery
            }
        }
    }

    fun getDayOfNextSchedule(): String? {
        return if (nextScheduleTimestamp != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // The timestamp is multiplied by 1000 because it is in seconds. The calendar's UTC
                // zone does not change the instant, so the formatter's default zone decides the
                // day shown.
                timeInMillis = nextScheduleTimestamp * 1000
            }
            val sdf = SimpleDateFormat("EEEE", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            sdf.format(calendar.time)
        } else {
            null
        }
    }

    fun getNextScheduleHHmm(): String? {
        return if (nextScheduleTimestamp != null) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                timeInMillis = nextScheduleTimestamp * 1000
            }
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            sdf.format(calendar.time)
        } else {
            null
        }
    }

    /**
     * For example, 125 minutes gives "2h 5min", 60 gives "1h", 45 gives " 45min" with a leading
     * space, and 0 gives an empty string.
     */
    fun getTimeLeft(): String {
        val hours = (remainingTimeMin / 60).toString()
        val minutes = remainingTimeMin.mod(60).toString()

        val hoursLabel = if (hours == "0") {
            ""
        } else {
            "${hours}h"
        }

        val minutesLabel = if (minutes == "0") {
            ""
        } else {
            " ${minutes}min"
        }

        return "$hoursLabel$minutesLabel"
    }

}
