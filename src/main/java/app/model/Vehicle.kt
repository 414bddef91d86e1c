/*
 * Models a paired vehicle with its Wi-Fi credentials, pairing expiry and display settings, and
 * converts it between three forms. The PairedVin constructor and toPairedVin convert to and from
 * the network pairing model, storing color as its enum ordinal and connectionTs as epoch
 * milliseconds. writeToParcel and VehicleCreator pass it between Android components field by field
 * in one fixed order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import meltaren.reply.eu.enums.Colors
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.network.models.AuthInfo
import meltaren.reply.eu.network.models.ContextInfo
import meltaren.reply.eu.network.models.PairedVin
import meltaren.reply.help.utils.Utility

data class Vehicle(
    val vin: String,
    var name: String = "--",
    var connectionTs: Date = Date(0),
    val expirationTs: Long,
    val ssid: String,
    val password: String,
    var vehicleType: String = "DAILY",
    var lastTrip: String? = null,
    var color: Colors = Colors.random,
    @Transient var deviceConnectionTs: Date = Date(0),
    var isCurrent: Boolean,
    var isFromOnlinePairing: Boolean,
    var isConnecting: Boolean,
) : Parcelable {

    /**
     * Builds a vehicle that has never connected: both dates start at epoch zero, expirationTs at
     * 0, lastTrip null and isConnecting false.
     */
    constructor(vin: String,
                ssid: String,
                password: String,
                name: String = "--",
                isFromOnlinePairing: Boolean,
                isCurrent: Boolean = false,
                color: Colors = Colors.random,
                vehicleType : String = Utility.getVehicleType().value) : this(
        vin, name, Date(0), 0, ssid, password, vehicleType, null, color, Date(0), isCurrent, isFromOnlinePairing, false)

    /**
     * A vehicle rebuilt from a PairedVin is online-paired and not current; contextInfo.color
     * indexes Colors.values(), so an index outside the enum throws.
     */
    constructor(pairedVin: PairedVin) : this(
        pairedVin.vin,
        pairedVin.contextInfo.name,
        Date(pairedVin.contextInfo.connectionTs),
        pairedVin.authInfo.expirationTs,
        pairedVin.authInfo.ssid.toString(),
        pairedVin.authInfo.password.toString(),
        VehicleType.fromFuelType(pairedVin.fuelType).value,
        null,
        Colors.values()[pairedVin.contextInfo.color],
        Date(0),
        false,
        true, false)

    fun toPairedVin(): PairedVin {
        // Only vin, credentials, expiry, name, color ordinal and connectionTs millis go into the
        // PairedVin, so vehicleType, lastTrip, deviceConnectionTs and the three flags are not
        // carried over.
        return PairedVin(vin, AuthInfo(ssid, password, expirationTs).toJsonString(), ContextInfo(name, color.ordinal, connectionTs.time).toJsonString(), null)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; booleans go as 1 or 0 and
     * color as its enum name, so a renamed constant makes Colors.valueOf throw on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vin)
        out.writeString(name)
        out.writeSerializable(connectionTs)
        out.writeLong(expirationTs)
        out.writeString(ssid)
        out.writeString(password)
        out.writeString(vehicleType)
        out.writeString(lastTrip)
        out.writeString(color.name)
        // deviceConnectionTs is parceled despite @Transient, since every field here is written
        // explicitly.
        out.writeSerializable(deviceConnectionTs)
        out.writeInt (if (this.isCurrent) 1 else 0)
        out.writeInt (if (this.isFromOnlinePairing) 1 else 0)
        out.writeInt (if (this.isConnecting) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = VehicleCreator()
        /**
         * Only vin and isCurrent vary; credentials, name, color C3 and eDaily type are fixed.
         */
        fun createMock(vin: String = "eDaily mock", isCurrent: Boolean = false): Vehicle {
            val colors = Colors.C3
            return Vehicle(vin, "Daily12345", "password", "E-Daily Mock", true, isCurrent, colors, VehicleType.EDAILY.value)
        }
    }

    private class VehicleCreator : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(`in`: Parcel): Vehicle {
            // lastTrip is read without !! because it is the only nullable string written.
            return Vehicle(
                vin = `in`.readString()!!,
                name = `in`.readString()!!,
                connectionTs = `in`.readSerializable() as Date,
                expirationTs = `in`.readLong(),
                ssid = `in`.readString()!!,
                password = `in`.readString()!!,
                vehicleType = `in`.readString()!!,
                lastTrip = `in`.readString(),
                color = Colors.valueOf(`in`.readString()!!),
                deviceConnectionTs = `in`.readSerializable() as Date,
                isCurrent = `in`.readInt() != 0,
                isFromOnlinePairing = `in`.readInt() != 0,
                isConnecting = `in`.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }
}
