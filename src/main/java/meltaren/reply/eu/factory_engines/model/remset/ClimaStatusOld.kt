/*
 * Holds a Moshi-parsed climate status snapshot with temperatures, schedules and heater/cooler
 * state, plus helpers that turn it into display text. The helpers multiply the next-schedule
 * timestamps by 1000 before use as milliseconds, so they treat the stored values as seconds. They
 * format the result in the device's default time zone and locale. They return null when a
 * timestamp is absent. Schedules are split by their type string.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class ClimaStatusOld(
    val externalTemperatureC: Double,
    val desiredTemperatureC: Double,
    val schedules: List<SetScheduleClima>,
    val remainingTimeMin: Int,
    val nextScheduleTimestampHeater: Long?,
    val nextScheduleTimestampCooler: Long?,
    val isHeaterOn: Boolean,
    val isCoolerOn: Boolean,
    val ecoMode: Boolean,
    val keyStatus: KeyStatus,
) {
    /**
     * Only the formatter's zone sets the shown time; the calendar's UTC zone does not change the
     * instant. For example, 3600 is 01:00 UTC, shown as the matching local clock time.
     */
    fun getNextScheduleHeaterHHmm(): String? {
        if (nextScheduleTimestampHeater == null) return null
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // Scaling by 1000 turns seconds into the milliseconds Calendar expects; without it the
            // instant would fall near the epoch.
            timeInMillis = nextScheduleTimestampHeater * 1000
        }.let {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            formatter.format(it.time)
        }
    }

    fun getNextScheduleCoolerHHmm(): String? {
        if (nextScheduleTimestampCooler == null) return null
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = nextScheduleTimestampCooler * 1000
        }.let {
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            formatter.format(it.time)
        }
    }

    /**
     * Gives a full weekday name such as Monday, in the default locale's language.
     */
    fun getDayOfNextScheduleHeater(): String? {
        if (nextScheduleTimestampHeater == null) return null
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = nextScheduleTimestampHeater * 1000
        }.let {
            val formatter = SimpleDateFormat("EEEE", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            formatter.format(it.time)
        }
    }

    fun getDayOfNextScheduleCooler(): String? {
        if (nextScheduleTimestampCooler == null) return null
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = nextScheduleTimestampCooler * 1000
        }.let {
            val formatter = SimpleDateFormat("EEEE", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            formatter.format(it.time)
        }
    }

    /**
     * The match is exact and case-sensitive, so schedules with any other type string appear in
     * neither list.
     */
    fun getCoolerSchedules(): List<SetScheduleClima> {
        return schedules.filter { it.type == "cooler" }
    }

    fun getHeaterSchedules(): List<SetScheduleClima> {
        return schedules.filter { it.type == "heater" }
    }

    fun isEcoMode(): Boolean = ecoMode

    /**
     * Yields "1h 5min" for 65, "2h" for 120, " 5min" with a leading space for 5, and empty text
     * for 0.
     */
    fun getTimeLeft(): String {

        val hoursRemaining = (remainingTimeMin / 60).toString()
        // mod keeps the minutes within 0..59.
        val minutesRemaining = (remainingTimeMin.mod(60)).toString()

        val hoursRemainingStr = if (hoursRemaining == "0") "" else "${hoursRemaining}h"
        val minutesRemainingStr = if (minutesRemaining == "0") "" else " ${minutesRemaining}min"

        return "$hoursRemainingStr$minutesRemainingStr"
    }
}
