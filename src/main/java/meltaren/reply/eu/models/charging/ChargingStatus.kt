/*
 * Models a vehicle's charging state and its list of charging schedules, and turns their raw fields
 * into display strings and drawable resources. ChargingStatus holds the readings; its derived
 * properties pick a battery icon, format the next schedule timestamp (stored in seconds) in the
 * device's time zone, and format remaining minutes. The nested Schedule keeps its start time as
 * "HH:mm" text read as UTC and shows it in local time. It builds localized day labels from its
 * weekday list and writes itself to a Parcel by hand, so the write order and read order must stay
 * the same.
 */
package meltaren.reply.eu.models.charging

import android.os.Parcel
import android.os.Parcelable

import com.dorvera.easyway.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.TimeZone

import meltaren.reply.eu.enums.remset.charging.ChargingStartError
import meltaren.reply.eu.enums.remset.charging.ChargingStopReason
import meltaren.reply.eu.factory_engines.model.remset.ChargingType
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior
import meltaren.reply.eu.factory_engines.model.remset.Weekday
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isPositive as isPositiveNumber

/**
 * Numeric readings use -1 in default_ to mean unknown, and the derived properties below check for
 * that value. nextScheduleTs is in seconds, not milliseconds; null or a value of zero or less
 * means no upcoming schedule.
 */
data class ChargingStatus(
    val plugged: Boolean,
    val autonomyKm: Double,
    val isCharging: Boolean,
    val remainingTimeMin: Int,
    val batteryLevel: Double,
    val nextScheduleTs: Long?,
    val chargingType: ChargingType,
    val schedules: List<Schedule>,
    val startError: ChargingStartError?,
    val stopReason: ChargingStopReason?,
    val lastUpdateTsMs: Long,
) {
    companion object {

        /**
         * Placeholder state used before real data arrives. Through the getters below, it gives an
         * empty timeLeft, the empty-battery icon and null next-schedule strings.
         */
        fun default_() = ChargingStatus(
            plugged = false,
            autonomyKm = -1.0,
            isCharging = false,
            remainingTimeMin = -1,
            batteryLevel = -1.0,
            nextScheduleTs = null,
            chargingType = ChargingType.NOT_AVAILABLE,
            schedules = emptyList(),
            startError = null,
            stopReason = null,
            lastUpdateTsMs = 0L // initially set to 0
        )

        /**
         * Same unknown readings as default_, but plugged in, with the two sample schedules from
         * Schedule.mockedList and a current timestamp.
         */
        fun mock(): ChargingStatus {
            return ChargingStatus(
                plugged = true,
                autonomyKm = -1.0,
                isCharging = false,
                remainingTimeMin = -1,
                batteryLevel = -1.0,
                nextScheduleTs = null,
                chargingType = ChargingType.NOT_AVAILABLE,
                schedules = Schedule.mockedList(),
                startError = null,
                stopReason = null,
                lastUpdateTsMs = System.currentTimeMillis(),
            )
        }

    }

    /**
     * duration is in minutes; a value that fails the positivity check means charge until full. An
     * empty weekDays list marks a schedule that does not repeat.
     */
    data class Schedule(
        val id: Int?,
        val idToReplace: Int?,
        val startTime: String,
        val duration: Int,
        val setByAdmin: Boolean,
        val isActive: Boolean,
        val weekDays: List<Weekday>,
        val plugBehavior: PlugBehavior,
    ) : Parcelable {

        val durationAsString: String
            get() {
                // For a positive duration, the hour and minute parts are joined with no separator,
                // and a zero part is left out. For example, 150 gives "2" plus the hours string
                // followed by "30" plus the minutes string, while 60 gives only the hours part.
                return if (duration.isPositiveNumber(false)) {
                    val hours = (duration / 60)
                    val minutes = (duration % 60)
                    StringBuilder().append(if (hours == 0) "" else "$hours${getAppString(R.string.hours)}")
                        .append(if (minutes == 0) "" else "$minutes${getAppString(R.string.minutes)}")
                        .toString()
                } else {
                    // Any other duration is shown as a charge that runs until the battery is full.
                    getAppString(R.string.rem_until_full_charge)
                }
            }

        val scheduleAsString: String
            get() = when {
                weekDays.isEmpty() -> "?"
                // weekDays is known to be non-empty at this point, so this branch depends only on
                // the list holding as many days as Weekday has entries.
                repetition && weekDays.size == Weekday.entries.size -> getAppString(R.string.rem_daily)
                weekDays.size == 1 -> weekDays.first().localizedString // for one day
                // Two days are always joined with ", " and use full names, even when the days are
                // consecutive.
                weekDays.size == 2 -> {
                    // for two days
                    val firstDay = weekDays.first().localizedString
                    val lastDay = weekDays.last().localizedString
                    "$firstDay, $lastDay"
                }
                else -> {
                    // Three or more days. Several ranges are listed with short capitalized names:
                    // a one-day range gives one name, a two-day range gives "A, B" and a longer
                    // range gives "A-B". A single range falls through to the rem_from_to text with
                    // full names.
                    val ranges =
                        Weekday.groupByConsecutive(weekDays) // group consecutive days into ranges
                    // if more than one range
                    if (ranges.size > 1) {
                        // list every range, separated by ", "
                        ranges.joinToString { range ->
                            when {
                                range.size == 1 -> range.first().localizedShortStringCapitalized // if range has only one day
                                else -> {
                                    // get the first date of the range and the last date of the range and separate them by "-" (or ", " for two days)
                                    val firstDay =
                                        range.first().localizedShortStringCapitalized
                                    val lastDay =
                                        range.last().localizedShortStringCapitalized
                                    "$firstDay${
                                        if (range.size == 2) ", " else "-"
                                    }$lastDay"
                                }
                            }
                        }
                    } else {
                        // only one range now, so let's get the first and last dates
                        val range = ranges.first()
                        val firstDay = range.first().localizedString
                        val lastDay = range.last().localizedString
                        getAppString(R.string.rem_from_to, firstDay, lastDay)
                    }
                }
            }

        /**
         * Splits on ":" and ignores any part after the second. A start time without a colon or
         * with a non-numeric part throws instead of returning a default.
         */
        private fun parseStartHourMinute(): Pair<Int, Int> {
            val components = startTime.split(":").map { it.toInt() }
            return Pair(components[0], components[1])
        }

        /**
         * Derived only from whether weekDays is empty; it has no field of its own and is not
         * parcelled.
         */
        val repetition: Boolean get() = weekDays.isNotEmpty()

        /**
         * The Calendar starts at the current UTC date and time, and only the hour and minute are
         * replaced. The local result therefore uses today's offset. For example, "12:15" in a zone
         * at UTC+2 shows as "14:15". The seconds left over from the current time are not shown in
         * the output.
         */
        val startingTime: String
            get() {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.set(Calendar.HOUR_OF_DAY, startTime.split(":").map { it.toInt() }[0])
                calendar.set(Calendar.MINUTE, startTime.split(":").map { it.toInt() }[1])
                val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getDefault() // Ensures local time zone is used for display
                return dateFormat.format(calendar.time)
            }

        /**
         * Gives the same result as startingTime but reads the hour and minute through
         * parseStartHourMinute.
         */
        val startingTimeLocalized: String
            get() {
                val startHourMinute = parseStartHourMinute()
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.set(Calendar.HOUR_OF_DAY, startHourMinute.first)
                calendar.set(Calendar.MINUTE, startHourMinute.second)

                val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getDefault() // Ensures local time zone is used for display
                return dateFormat.format(calendar.time)
            }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Schedule> = object : Parcelable.Creator<Schedule> {
                override fun createFromParcel(parcel: Parcel): Schedule {
                    // Each nullable Int is stored as a flag (0 for null, 1 for present), and the
                    // value follows only when the flag is 1.
                    val id = if (parcel.readInt() == 0) null else parcel.readInt()
                    val idToReplace = if (parcel.readInt() == 0) null else parcel.readInt()
                    val startTime = parcel.readString()!!
                    val duration = parcel.readInt()
                    val setByAdmin = parcel.readInt() != 0
                    val isActive = parcel.readInt() != 0
                    val weekDaysList = mutableListOf<Weekday>()
                    // The day count written by writeToParcel says how many name strings follow.
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        // Days and plugBehavior are stored by enum name, so valueOf throws if a
                        // name no longer matches an entry.
                        weekDaysList.add(Weekday.valueOf(parcel.readString()!!))
                    }
                    val plugBehavior = PlugBehavior.valueOf(parcel.readString()!!)

                    return Schedule(
                        id = id,
                        idToReplace = idToReplace,
                        startTime = startTime,
                        duration = duration,
                        setByAdmin = setByAdmin,
                        isActive = isActive,
                        weekDays = weekDaysList,
                        plugBehavior = plugBehavior
                    )
                }

                override fun newArray(size: Int): Array<Schedule?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Random id, so two calls normally give schedules that are not equal.
             */
            fun mock() = Schedule(
                id = Random().nextInt(),
                idToReplace = null,
                startTime = "12:15",
                duration = 30,
                setByAdmin = false,
                isActive = true,
                weekDays = listOf(Weekday.Wed, Weekday.Mon),
                plugBehavior = PlugBehavior.Keep
            )

            /**
             * One repeating admin schedule of 150 minutes and one inactive schedule with no
             * weekdays, which covers both branches of repetition and of scheduleAsString's empty
             * case.
             */
            fun mockedList(): List<Schedule> = listOf(
                Schedule(
                    id = 1,
                    idToReplace = null,
                    startTime = "12:10",
                    duration = 150,
                    setByAdmin = true,
                    isActive = true,
                    weekDays = listOf(Weekday.Wed, Weekday.Mon),
                    plugBehavior = PlugBehavior.Keep
                ),
                Schedule(
                    id = 2,
                    idToReplace = null,
                    startTime = "15:20",
                    duration = 90,
                    setByAdmin = false,
                    isActive = false,
                    weekDays = emptyList(),
                    plugBehavior = PlugBehavior.Keep
                )
            )
        }

        override fun describeContents(): Int = 0
        /**
         * Each write here has a matching read in createFromParcel in the same position. Adding,
         * removing or reordering a field on only one side shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                if (id == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(id)
                }

                if (idToReplace == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(idToReplace)
                }

                writeString(startTime)
                writeInt(duration)
                writeInt(if (setByAdmin) 1 else 0)
                writeInt(if (isActive) 1 else 0)
                writeInt(weekDays.size)
                weekDays.forEach {
                    writeString(it.name)
                }
                writeString(plugBehavior.name)
            }
        }

    }

    /**
     * Checked from the highest threshold down, so the first match wins. For example, 69.9 gives
     * the medium icon, and the unknown value -1 falls through to the empty icon.
     */
    val batteryIcon: Int
        get() =
            when {
                batteryLevel >= 70 -> R.drawable.ic_rc_high_battery
                batteryLevel >= 40 -> R.drawable.ic_rc_medium_battery
                batteryLevel >= 5 -> R.drawable.ic_rc_low_battery
                else -> R.drawable.ic_rc_empty_battery
            }

    // for EEEE
    val dayOfNextSchedule: String?
        get() {
            // Both null and non-positive values return null, so the !! below cannot throw.
            if ((nextScheduleTs ?: 0) <= 0) return null

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = nextScheduleTs!! * 1000  // Convert seconds to milliseconds

            val dateFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()

            return dateFormat.format(calendar.time)
        }

    // for HH:mm
    val nextScheduleHHmm: String?
        get() {
            // Same guard and seconds-to-milliseconds conversion as dayOfNextSchedule; only the
            // pattern differs.
            if ((nextScheduleTs ?: 0) <= 0) return null

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = nextScheduleTs!! * 1000  // Convert seconds to milliseconds

            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getDefault()

            return dateFormat.format(calendar.time)
        }

    val timeLeft: String
        get() {
            // Example: 125 minutes gives "2h 5min"; 60 gives "1h"; 0 gives an empty string.
            // A negative value (the default -1) is unknown and also gives an empty string.
            if (remainingTimeMin < 0) return ""
            // Integer division drops the remainder. The strings are compared against "0" to decide
            // whether each part is shown.
            val hours = (remainingTimeMin / 60).toString()
            // mod keeps minutes non-negative.
            val minutes = remainingTimeMin.mod(60).toString()
            val hoursS = if (hours != "0") "${hours}h" else ""
            // The minutes part carries its own leading space, so 5 minutes alone gives " 5min"
            // with that space at the start.
            val minutesS = if (minutes != "0") " ${minutes}min" else ""
            return StringBuilder()
                .append(hoursS)
                .append(minutesS)
                .toString()
        }

}
