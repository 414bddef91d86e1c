/*
 * Models a charging schedule that Moshi builds from JSON and that Android components pass to each
 * other as a Parcel. Moshi maps the JSON keys "admin" and "weekDay" onto isAdmin and
 * unsortedWeekDay. The weekday list is sorted once, at construction, into weekDay, which the
 * ISchedule getters expose. writeToParcel and CREATOR must handle the fields in the same order.
 * The start time is stored as UTC "HH:mm" and converted to the device's time zone only when
 * requested.
 */
package meltaren.reply.eu.factory_engines.model.remset

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class SetSchedule(
        val id: Int? = null,
        val idToReplace: Int? = null,
        @Json(name = "admin") val isAdmin: Boolean,
        val isEnabled: Boolean,
        val startingTimeUtc: String, // HH:mm
        val durationMin: Int,
        val repetition: Boolean,
        @Json(name = "weekDay") val unsortedWeekDay: List<Weekday>?,
        val plugBehavior: PlugBehavior
) : ISchedule(), Parcelable {

    /**
     * The result depends on the declaration order of PlugBehavior's constants, so reordering that
     * enum changes the number.
     */
    override fun getChargeBehav() = plugBehavior.ordinal

    // sorted copy of the received days, not serialized
    @Transient
    val weekDay: List<Weekday>? = unsortedWeekDay?.sorted()

    override fun describeContents(): Int {
        return 0
    }

    override fun getStartTime(): String {
        return getStartingTime()
    }

    override fun hm(): Pair<Int, Int> {
        // Returns UTC hour and minute, unlike getStartTime. For "07:30" the split gives [7, 30],
        // zipWithNext gives [(7, 30)] and first() gives (7, 30); a string without a colon leaves
        // no pair, and first() throws.
        return startingTimeUtc.split(":").map { v -> v.toInt() }.zipWithNext().first()
    }

    override fun getRemoteId(): Int? {
        return id
    }

    override fun getDaysScheduled(): List<Weekday>? {
        return weekDay
    }

    override fun getDurationInMinutes(): Int {
        return durationMin
    }

    override fun getHasRepetition() = repetition

    override fun getPrecondition() = false

    override fun getTemperature(): Double {
        return 0.0
    }

    override fun isFromAdmin() = isAdmin

    override fun isScheduleEnabled() = isEnabled

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.let {
            // Each nullable field is written as a flag (0 for null, 1 otherwise), followed by its
            // value only when present.
            if (id == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(id)
            }
            if (idToReplace == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(idToReplace)
            }
            it.writeInt(if (this.isAdmin) 1 else 0)
            it.writeInt(if (this.isEnabled) 1 else 0)
            it.writeString(this.startingTimeUtc)
            it.writeInt(durationMin)
            it.writeInt(if (this.repetition) 1 else 0)
            // Writes the unsorted list as a flag, then its size, then each day's enum name.
            unsortedWeekDay.let { lw ->
                if (lw == null) it.writeInt(0) else {
                    it.writeInt(1)
                    lw.size.run { it.writeInt(this) }
                    lw.forEach { day -> it.writeString(day.name) }
                }
            }
            it.writeString(plugBehavior.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetSchedule> =
                object : Parcelable.Creator<SetSchedule> {
                    override fun createFromParcel(parcel: Parcel) =
                            with(parcel) {
                                // Kotlin evaluates arguments left to right, so each flag is read
                                // before its value, matching writeToParcel. valueOf throws on an
                                // unknown name.
                                SetSchedule(
                                        if (readInt() == 0) null else readInt(),
                                        if (readInt() == 0) null else readInt(),
                                        readInt() != 0,
                                        readInt() != 0,
                                        readString()!!,
                                        readInt(),
                                        readInt() != 0,
                                        if (readInt() == 0) null
                                        else {
                                            (0 until readInt())
                                                    .map { Weekday.valueOf(readString()!!) }
                                        },
                                        PlugBehavior.valueOf(readString()!!)
                                )
                            }

                    override fun newArray(size: Int): Array<SetSchedule?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    /**
     * Builds today's date in UTC with the stored hour and minute, then formats it in the default
     * zone. The offset applied is the one for today's date. At UTC+2, "22:15" becomes "00:15".
     */
    fun getStartingTime(): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val startTimeSplit = startingTimeUtc.split(":").map { v -> v.toInt() }
        val hours = startTimeSplit[0]
        val minutes = startTimeSplit[1]
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)

        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault() // set to default time zone
        return sdf.format(calendar.time) // set the UTC time to another time zone time
    }

}
