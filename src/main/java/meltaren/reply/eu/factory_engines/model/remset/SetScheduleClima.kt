/*
 * Holds one climate schedule that Moshi reads from and writes to JSON and that travels between
 * Android components as a Parcelable. Callers reach its fields through the ISchedule overrides.
 * They get a sorted copy of the weekday list and a start time converted from UTC to device time.
 * writeToParcel and CREATOR must handle fields in the same order with the same presence flags, or
 * every field after a mismatch is read wrong.
 */
package meltaren.reply.eu.factory_engines.model.remset

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class SetScheduleClima(
    val id: Int? = null,
    @Json(name = "admin") val isAdmin: Boolean,
    val isEnabled: Boolean,
    val type: String,
    val startingTimeUtc: String,
    val durationMin: Int,
    val preconditioning: Boolean,
    val idToReplace: Int? = null,
    val repetition: Boolean,
    @Json(name = "weekDay") val unsortedWeekDay: List<Weekday>?,
    val chargeBehavior: ChargeBehavior,
    val desiredTemperatureC: Double
) : ISchedule(), Parcelable {

    // Ensures the list is always sorted in weekday order
    @Transient
    val weekDay: List<Weekday>? = unsortedWeekDay?.sorted()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the constant's position, so the number depends on ChargeBehavior's declaration
     * order, and reordering its constants changes what callers receive.
     */
    override fun getChargeBehav(): Int {
        return chargeBehavior.ordinal
    }

    /**
     * Gives the sorted copy, so [Sun, Mon] from JSON comes back as [Mon, Sun] because Weekday
     * compares by declaration order.
     */
    override fun getDaysScheduled(): List<Weekday>? {
        return weekDay
    }

    override fun getDurationInMinutes(): Int {
        return durationMin
    }

    override fun getHasRepetition(): Boolean {
        return repetition
    }

    override fun getPrecondition(): Boolean {
        return preconditioning
    }

    override fun getRemoteId(): Int? {
        return id
    }

    override fun getStartTime(): String {
        return getStartingTime()
    }

    /**
     * Converts the UTC "HH:mm" text to the device's zone on today's date, so today's offset
     * applies; for example "22:30" on a device at UTC+2 yields "00:30".
     */
    fun getStartingTime(): String {
        // Iniciar un Calendar con la hora UTC
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Expects at least two colon-separated integers; a missing part or non-numeric text
        // throws.
        val parts = startingTimeUtc.split(":").map { it.toInt() }
        val hour = parts[0]
        val minute = parts[1]

        // Asignar las horas y minutos a la instancia de Calendar
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(calendar.time)
    }


    override fun getTemperature(): Double {
        return desiredTemperatureC
    }

    /**
     * Unlike getStartingTime, returns the hour and minute exactly as stored in UTC, with no zone
     * conversion.
     */
    override fun hm(): Pair<Int, Int> {
        val parts = startingTimeUtc.split(":").map { it.toInt() }
        val hour = parts[0]
        val minute = parts[1]
        return Pair(hour, minute)
    }

    override fun isFromAdmin(): Boolean {
        return isAdmin
    }

    override fun isScheduleEnabled(): Boolean {
        return isEnabled
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Aquí escribimos cada campo
        if (id == null) dest.writeInt(0)
        else {
            // A nullable int is written as a 1/0 presence flag, followed by the value only when
            // present; the reader checks the flag before reading a value.
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isAdmin) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(type)
        dest.writeString(startingTimeUtc)
        dest.writeInt(durationMin)
        dest.writeInt(if (preconditioning) 1 else 0)
        if (idToReplace == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(idToReplace)
        }
        dest.writeInt(if (repetition) 1 else 0)

        if (unsortedWeekDay == null) dest.writeInt(0)
        else {
            // The unsorted list is written, so its original order survives the round trip, and
            // weekDay is sorted again when the copy is constructed.
            dest.writeInt(1)
            dest.writeInt(unsortedWeekDay.size)
            for (day in unsortedWeekDay) {
                dest.writeString(day.name)  // Usamos el nombre del Weekday para escribirlo
            }
        }
        // The reader rebuilds this with valueOf, which throws if the written name matches no
        // constant.
        dest.writeString(chargeBehavior.name)  // Escribimos el nombre del ChargeBehavior
        dest.writeDouble(desiredTemperatureC)
    }

    /**
     * Reads values back in the sequence writeToParcel used; Kotlin evaluates constructor arguments
     * left to right, which keeps each read aligned with its field.
     */
    companion object CREATOR : Parcelable.Creator<SetScheduleClima> {
        override fun createFromParcel(parcel: Parcel): SetScheduleClima {
            return SetScheduleClima(
                if (parcel.readInt() == 0) null else parcel.readInt(),  // id
                parcel.readInt() != 0,  // isAdmin (true if not 0)
                parcel.readInt() != 0,  // isEnabled (true if not 0)
                parcel.readString()!!,  // type
                parcel.readString()!!,  // startingTimeUtc
                parcel.readInt(),       // durationMin
                parcel.readInt() != 0,  // preconditioning (true if not 0)
                if (parcel.readInt() == 0) null else parcel.readInt(),  // idToReplace
                parcel.readInt() != 0,  // repetition (true if not 0)
                if (parcel.readInt() == 0) null else {
                    // Runs only when the flag was non-zero; the count then says how many names
                    // follow.
                    val count = parcel.readInt()
                    (0 until count).mapTo(ArrayList(count)) { Weekday.valueOf(parcel.readString()!!) }
                },  // unsortedWeekDay: presence flag, then size and names
                ChargeBehavior.valueOf(parcel.readString()!!),  // chargeBehavior (using enum name)
                parcel.readDouble()    // desiredTemperatureC
            )
        }

        override fun newArray(size: Int): Array<SetScheduleClima?> {
            return arrayOfNulls(size)
        }
    }
}
