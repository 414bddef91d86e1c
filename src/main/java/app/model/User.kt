package app.model

import android.os.Parcel
import android.os.Parcelable
import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity
import kotlinx.parcelize.parcelableCreator
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

data class User(
    val email: String = "Guest",
    var name: String = "--",
    var surname: String = "--",
    var countryCode: String = "--",
    var phoneNumber: String = "--",
    var companyName: String = "--",
    var language: String = "--",
    var gdprId: String = "--",
    var accessToken: String? = null,
    var isGuestUser: Boolean = true,
    var driverID: String? = null,
    val policyChoice: List<PolicyChoiceEntity> = emptyList<PolicyChoiceEntity>(),
    val fidelityProgramStatus: FidelityProgramStatus = FidelityProgramStatus.Companion.default()
) : Parcelable {

    /**
     * A user built from an email and a token is never a guest; every other field keeps its
     * default.
     */
    constructor(email: String, accessToken: String) : this(
        email = email,
        accessToken = accessToken,
        isGuestUser = false
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeString(countryCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(companyName)
        parcel.writeString(language)
        parcel.writeString(gdprId)
        parcel.writeString(accessToken)
        // A Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isGuestUser) 1 else 0)
        parcel.writeString(driverID)
        // The list is written as a count followed by each entry, so the reader knows how many
        // entries to read back before the fidelity status.
        parcel.writeInt(policyChoice.size)
        policyChoice.forEach {
            it.writeToParcel(parcel, flags)
        }
        fidelityProgramStatus.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Fields are read back in exactly the order writeToParcel writes them; adding,
            // removing or reordering a field in one method without the other corrupts every later
            // read.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.let {
                    val size: Int = it.readInt()
                    val list = ArrayList<PolicyChoiceEntity>(size)
                    for (i in 0 until size) {
                        list.add(PolicyChoiceEntity.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcelableCreator<FidelityProgramStatus>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
