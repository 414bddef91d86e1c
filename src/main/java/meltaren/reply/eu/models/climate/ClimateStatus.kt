/*
 * Holds one snapshot of climate control state: temperatures, heater and cooler flags, remaining
 * run time, the next heater and cooler start timestamps, the schedule list, key status and the
 * start error or stop reason. Getters turn the raw values into display text, using the device's
 * default zone and locale. The nested Schedule describes one heater or cooler program, renders its
 * duration, start time and weekday set as localized strings, and is Parcelable with a fixed field
 * order that writing and reading must share. Companion factories build fixed sample instances.
 */
package meltaren.reply.eu.models.climate

import android.os.Parcel
import android.os.Parcelable
import com.dorvera.easyway.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType
import meltaren.reply.eu.enums.remset.climate.ClimateStartError
import meltaren.reply.eu.enums.remset.climate.ClimateStopReason
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior
import meltaren.reply.eu.factory_engines.model.remset.KeyStatus
import meltaren.reply.eu.factory_engines.model.remset.Weekday
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.isPositive as isPositiveNumber

/**
 * Equality, hashing and copy() cover all thirteen constructor properties; every derived getter
 * below is recomputed on each access, nothing is cached.
 */
data class ClimateStatus(
    val externalTemp: Double,
    val desiredTemp: Double,
    val ecoMode: Boolean,
    val heaterOn: Boolean,
    val coolerOn: Boolean,
    val remainingTimeMin: Int,
    val heaterNextScheduleTs: Long?,
    val coolerNextScheduleTs: Long?,
    val schedules: List<Schedule>,
    val keyStatus: KeyStatus,
    val startError: ClimateStartError?,
    val stopReason: ClimateStopReason?,
    val lastUpdateTsMs: Long,
) {

    val nextScheduleHeaterHHmm: String?
        get() {
            // A null, zero or negative timestamp yields null, so callers get nothing to show when
            // no heater run is scheduled.
            if ((heaterNextScheduleTs ?: 0) <= 0) return null
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // The timestamp is in seconds, so it is scaled to milliseconds; for example 3600
            // becomes 3 600 000 ms and formats as 01:00 when the default zone is UTC.
            calendar.timeInMillis = heaterNextScheduleTs!! * 1000

            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The calendar's UTC zone does not change the instant; this formatter zone decides the
            // wall-clock time shown.
            formatter.timeZone = TimeZone.getDefault()
            return formatter.format(calendar.time)
        }

    val dayOfNextScheduleHeater: String?
        get() {
            if ((heaterNextScheduleTs ?: 0) <= 0) return null
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = heaterNextScheduleTs!! * 1000

            // "EEEE" gives the full weekday name in the default locale for the same instant the
            // HH:mm getter formats.
            val formatter = SimpleDateFormat("EEEE", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            return formatter.format(calendar.time)
        }

    val nextScheduleCoolerHHmm: String?
        get() {
            // Same steps as the heater getter, applied to coolerNextScheduleTs.
            if ((coolerNextScheduleTs ?: 0) <= 0) return null
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = coolerNextScheduleTs!! * 1000

            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            return formatter.format(calendar.time)
        }

    val dayOfNextScheduleCooler: String?
        get() {
            // Same steps as the heater weekday getter, applied to coolerNextScheduleTs.
            if ((coolerNextScheduleTs ?: 0) <= 0) return null
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = coolerNextScheduleTs!! * 1000

            val formatter = SimpleDateFormat("EEEE", Locale.getDefault())
            formatter.timeZone = TimeZone.getDefault()
            return formatter.format(calendar.time)
        }

    val timeLeft: String
        get() {
            // Example: 72 minutes gives hours "1" and minutes "12", so the result is "1h 12min";
            // 120 gives "2h"; 0 gives an empty string.
            val hours = (remainingTimeMin / 60).toString()
            // floor modulo: always 0..59
            val minutes = remainingTimeMin.mod(60).toString()

            val hoursStr = if (hours != "0") "${hours}h" else ""
            // The leading space separates minutes from hours, so a value under an hour such as 45
            // yields " 45min" with that space at the start.
            val minutesStr = if (minutes != "0") " ${minutes}min" else ""

            return "$hoursStr$minutesStr"
        }

    /**
     * Filtering keeps the order of schedules and builds a new list on every read.
     */
    val heaterSchedules: List<Schedule>
        get() = schedules.filter { it.type == ClimateScheduleType.Heater }

    val coolerSchedules: List<Schedule>
        get() = schedules.filter { it.type == ClimateScheduleType.Cooler }

    /**
     * startTime is parsed as "HH:mm" text by the start-time getters; an empty weekDays list marks
     * a schedule with no repetition.
     */
    data class Schedule(
        val id: Int?,
        val idToReplace: Int?,
        val type: ClimateScheduleType,
        val startTime: String,
        val duration: Int,
        val setByAdmin: Boolean,
        val isActive: Boolean,
        val preconditioning: Boolean,
        val desiredTemp: Double,
        val weekDays: List<Weekday>,
        val chargeBehavior: ChargeBehavior,
    ) : Parcelable {

        val durationAsString: String
            get() {
                return when {
                    // Only durations accepted by isPositiveNumber(false) are split; any other
                    // value shows the until-full-charge text.
                    duration.isPositiveNumber(false) -> {
                        // Zero parts are dropped and nothing separates the two parts: 90 gives "1"
                        // plus the hours string followed by "30" plus the minutes string, and 45
                        // gives only the minutes part.
                        val hours: String = (duration / 60).run {
                            if (this == 0) "" else this.toString() + getAppString(R.string.hours)
                        }
                        val minutes: String = (duration % 60).run {
                            if (this == 0) "" else this.toString() + getAppString(R.string.minutes)
                        }
                        hours + minutes
                    }
                    else -> getAppString(R.string.rem_until_full_charge)
                }
            }

        private fun hm(): Pair<Int, Int> {
            // "15:30" splits to [15, 30], zipWithNext pairs neighbours into [(15, 30)], and
            // first() takes that pair; non-numeric parts throw NumberFormatException and a value
            // with no colon throws NoSuchElementException.
            val (hh, mm) = startTime.split(":").map { it.toInt() }.zipWithNext().first()
            return Pair(hh, mm)
        }

        val startingTime: String
            get() {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // Destructuring the list needs at least two parts, otherwise it throws
                // IndexOutOfBoundsException.
                val (hh, mm) = startTime.split(":").map { it.toInt() }
                // Hour and minute are set on today's UTC date, so the stored start time is treated
                // as UTC; in a zone two hours ahead, "15:30" shows as "17:30".
                calendar.set(Calendar.HOUR_OF_DAY, hh)
                calendar.set(Calendar.MINUTE, mm)

                val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                formatter.timeZone = TimeZone.getDefault()
                return formatter.format(calendar.time)
            }

        val startingTimeLocalized: String
            get() {
                // Gives the same result as startingTime, but parses through hm().
                val (hh, mm) = hm()
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.set(Calendar.HOUR_OF_DAY, hh)
                calendar.set(Calendar.MINUTE, mm)
                val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                formatter.timeZone = TimeZone.getDefault()
                return formatter.format(calendar.time)
            }

        val repetition: Boolean
            get() {
                // Any weekday at all counts as repeating.
                return weekDays.isNotEmpty()
            }

        val scheduleAsString: String
            get() {
                // Checks run in order: empty, every weekday, one day, two days, then grouping.
                if (weekDays.isEmpty()) return "?"
                // repetition is already true here because the empty case returned above, so only
                // the count decides.
                if (repetition && weekDays.size == Weekday.values().size) return getAppString(R.string.rem_daily)
                if (weekDays.size == 1) return weekDays.first().localizedString
                if (weekDays.size == 2) return "${weekDays.first().localizedString}, ${weekDays.last().localizedString}"

                // Each element of the result is a list of days rendered as one piece below.
                val grouped = Weekday.groupByConsecutive(weekDays)

                return if (grouped.size > 1) {
                    // joinToString uses its default ", " separator: a one-day group gives one
                    // short name, a two-day group gives "A, B", and a longer group gives the range
                    // "A-B".
                    grouped.joinToString(transform = { days ->
                        when (days.size) {
                            1 -> {
                                days.first().localizedShortStringCapitalized
                            }

                            2 -> {
                                "${days.first().localizedShortStringCapitalized}, ${days.last().localizedShortStringCapitalized}"
                            }

                            else -> {
                                "${days.first().localizedShortStringCapitalized}-${days.last().localizedShortStringCapitalized}"
                            }
                        }
                    })
                } else {
                    // With a single group, the text is the from-to resource filled with the full
                    // names of its first and last day.
                    val days = grouped.first()
                    getAppString(
                        R.string.rem_from_to,
                        days.first().localizedString,
                        days.last().localizedString
                    )
                }
            }

        override fun describeContents(): Int {
            // No file descriptors are written, so no content flags are reported.
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable int is written as a presence flag, 1 followed by the value or 0 alone;
            // createFromParcel must read in exactly this order.
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            if (idToReplace == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(idToReplace)
            }
            // Enums travel by name and booleans as 0 or 1 ints.
            parcel.writeString(type.name)
            parcel.writeString(startTime)
            parcel.writeInt(duration)
            parcel.writeInt(if (setByAdmin) 1 else 0)
            parcel.writeInt(if (isActive) 1 else 0)
            parcel.writeInt(if (preconditioning) 1 else 0)
            parcel.writeDouble(desiredTemp)
            // The weekday count comes first, so the reader knows how many names follow.
            parcel.writeInt(weekDays.size)
            weekDays.forEach { parcel.writeString(it.name) }
            parcel.writeString(chargeBehavior.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Schedule> {
                override fun createFromParcel(parcel: Parcel): Schedule {
                    // The flag is read first, and the value only when the flag is non-zero,
                    // mirroring writeToParcel.
                    val id = if (parcel.readInt() == 0) null else parcel.readInt()
                    val idToReplace = if (parcel.readInt() == 0) null else parcel.readInt()
                    // valueOf throws IllegalArgumentException if the parcel holds a name the enum
                    // does not define.
                    val type = ClimateScheduleType.valueOf(parcel.readString()!!)
                    val startTime = parcel.readString()!!
                    val duration = parcel.readInt()
                    val setByAdmin = parcel.readInt() != 0
                    val isActive = parcel.readInt() != 0
                    val preconditioning = parcel.readInt() != 0
                    val desiredTemp = parcel.readDouble()
                    val weekDaysSize = parcel.readInt()
                    val weekDays = mutableListOf<Weekday>()
                    // Reads exactly the count written before the names.
                    repeat(weekDaysSize) {
                        weekDays.add(Weekday.valueOf(parcel.readString()!!))
                    }
                    val chargeBehavior = ChargeBehavior.valueOf(parcel.readString()!!)
                    return Schedule(
                        id = id,
                        idToReplace = idToReplace,
                        type = type,
                        startTime = startTime,
                        duration = duration,
                        setByAdmin = setByAdmin,
                        isActive = isActive,
                        preconditioning = preconditioning,
                        desiredTemp = desiredTemp,
                        weekDays = weekDays,
                        chargeBehavior = chargeBehavior
                    )
                }

                override fun newArray(size: Int): Array<Schedule?> {
                    // Array slots start as null and are filled by the caller.
                    return arrayOfNulls(size)
                }
            }

            /**
             * Each call draws a new random id, so two mocks with otherwise equal fields are not
             * equal.
             */
            fun mock() = Schedule(
                id = Random().nextInt(),
                idToReplace = null,
                type = ClimateScheduleType.Heater,
                startTime = "15:15",
                duration = 45,
                setByAdmin = false,
                isActive = true,
                preconditioning = false,
                desiredTemp = 21.5,
                weekDays = listOf(Weekday.Wed, Weekday.Fri),
                chargeBehavior = ChargeBehavior.OnWithoutGrid
            )

            /**
             * Returns one heater and one cooler schedule with ids 1 and 2, written as binary
             * literals.
             */
            fun mockedList(): List<Schedule> {
                return buildList {
                    add(
                        Schedule(
                            id = 0b1,
                            idToReplace = null,
                            type = ClimateScheduleType.Heater,
                            startTime = "15:30",
                            duration = 120,
                            setByAdmin = true,
                            isActive = true,
                            preconditioning = false,
                            desiredTemp = 22.5,
                            weekDays = listOf(Weekday.Wed, Weekday.Fri),
                            chargeBehavior = ChargeBehavior.OnWithoutGrid
                        )
                    )
                    add(
                        Schedule(
                            id = 0b10,
                            idToReplace = null,
                            type = ClimateScheduleType.Cooler,
                            startTime = "21:05",
                            duration = 55,
                            setByAdmin = false,
                            isActive = false,
                            preconditioning = true,
                            desiredTemp = 22.5,
                            weekDays = listOf(Weekday.Mon, Weekday.Fri),
                            chargeBehavior = ChargeBehavior.OnGrid
                        )
                    )
                }
            }
        }
    }

    fun isComponentOn(): Boolean {
        // True when either the heater or the cooler is on.
        return heaterOn || coolerOn
    }

    companion object {
        /**
         * With remainingTimeMin 72, timeLeft shows "1h 12min"; both next-schedule timestamps are
         * null, so the four next-schedule getters return null.
         */
        fun default() = ClimateStatus(
            externalTemp = 18.5,
            desiredTemp = 20.0,
            ecoMode = true,
            heaterOn = true,
            coolerOn = true,
            remainingTimeMin = 72,
            heaterNextScheduleTs = null,
            coolerNextScheduleTs = null,
            schedules = Schedule.mockedList(),
            keyStatus = KeyStatus.OFF,
            startError = null,
            stopReason = null,
            lastUpdateTsMs = 0
        )

        /**
         * 65531 minutes is 1092 hours with 11 left over, so timeLeft gives "1092h 11min";
         * lastUpdateTsMs takes the current time at each call.
         */
        fun mock() = ClimateStatus(
            externalTemp = 17.0,
            desiredTemp = 18.0,
            heaterOn = true,
            coolerOn = false,
            ecoMode = true,
            remainingTimeMin = 65531,
            heaterNextScheduleTs = null,
            coolerNextScheduleTs = null,
            schedules = Schedule.mockedList(),
            keyStatus = KeyStatus.OFF,
            startError = null,
            stopReason = null,
            lastUpdateTsMs = System.currentTimeMillis()
        )
    }
}
