/*
 * Makes a Bluetooth device's MAC address, optional name and RSSI value Parcelable.
 */
package meltaren.reply.eu.models.dp

import android.os.Parcel
import android.os.Parcelable

data class BtDevice(val macAddress: String, val name: String?, val rssi: Short) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields go in the same order createFromParcel reads them; the Short rssi is written as an Int
     * and narrowed back on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(macAddress)
        out.writeString(name)
        out.writeInt(rssi.toInt())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BtDevice> = object : Parcelable.Creator<BtDevice> {
            // The address is asserted non-null because it is written from a non-null field.
            override fun createFromParcel(parcel: Parcel) =
                BtDevice(parcel.readString()!!, parcel.readString(), parcel.readInt().toShort())

            override fun newArray(size: Int) = arrayOfNulls<BtDevice>(size)
        }
    }
}
