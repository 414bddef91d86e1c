/*
 * Holds one policy decision, read by Moshi from the JSON keys Id and Accepted and made Parcelable
 * by hand. Each nullable field is written as a presence int and then its value, and
 * createFromParcel must read in the same order.
 */
package meltaren.reply.eu.network.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity

@JsonClass(generateAdapter = true)
data class PolicyChoice(@Json(name = "Id") val id: Int? = null,
                        @Json(name = "Accepted") val accepted: Boolean? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolicyChoice> =
        object : Parcelable.Creator<PolicyChoice> {
            override fun createFromParcel(parcel: Parcel): PolicyChoice {
                return PolicyChoice(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<PolicyChoice?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * requireNotNull throws IllegalArgumentException if either field is null.
     */
    fun toPolicyEntity(): PolicyChoiceEntity = PolicyChoiceEntity(requireNotNull(id), requireNotNull(accepted))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        if (accepted != null) {
            dest.writeInt(1)
            // Any nonzero int reads back as true.
            dest.writeInt(if (accepted) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}
