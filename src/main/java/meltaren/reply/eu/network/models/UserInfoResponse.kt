/*
 * Holds the user profile returned by the API, decoded by a Moshi-generated adapter from PascalCase
 * JSON keys. toUserEntity turns it into the app's User: it lowercases the email, replaces a
 * missing phone or company with an empty string, and drops any policy whose conversion yields
 * null. Parcelable is implemented by hand, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order. The policy list is written as a count followed by each
 * PolicyChoice.
 */
package meltaren.reply.eu.network.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.model.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

@JsonClass(generateAdapter = true)
data class UserInfoResponse(
    @Json(name = "GdprId") val gdprId: String,
    @Json(name = "CompanyName") val company: String?,
    @Json(name = "Country") val country: String,
    @Json(name = "Email") val email: String,
    @Json(name = "GdprPolicies") val gdprPolicies: List<PolicyChoice>,
    @Json(name = "Language") val language: String,
    @Json(name = "Name") val name: String,
    @Json(name = "Phone") val phone: String?,
    @Json(name = "Surname") val surname: String,
    @Json(name = "DriverCard") val drivercard: String?
) : Parcelable {
    /**
     * Converts the API response to a User object.
     */
    @SuppressLint("DefaultLocale")
    fun toUserEntity(
        token: String? = null,
        rememberToken: String? = null,
        fidelityProgramStatus: FidelityProgramStatus = FidelityProgramStatus.default()) =
        User(
            email = email.lowercase(),
            name = name,
            surname = surname,
            countryCode = country,
            phoneNumber = phone.orEmpty(),
            companyName = company.orEmpty(),
            language = language,
            gdprId = gdprId,
            token,
            false,
            driverID = drivercard,
            policyChoice = gdprPolicies.mapNotNull { it.toPolicyEntity() }.toList(),
            fidelityProgramStatus = fidelityProgramStatus
            )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the parcel format; adding, removing or reordering a field without the same
     * change in createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gdprId)
        parcel.writeString(company)
        parcel.writeString(country)
        parcel.writeString(email)
        // The size goes first so the reader knows how many PolicyChoice records follow; for
        // example, two policies write 2 and then both records back to back.
        parcel.writeInt(gdprPolicies.size)
        gdprPolicies.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(language)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(surname)
        parcel.writeString(drivercard)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoResponse> {
        override fun createFromParcel(parcel: Parcel): UserInfoResponse {
            val gdprId = parcel.readString()
            val company = parcel.readString()
            val country = parcel.readString()
            val email = parcel.readString()
            val gdprPoliciesSize = parcel.readInt()
            val gdprPolicies: MutableList<PolicyChoice> = mutableListOf()
            for (i in 0 until gdprPoliciesSize)
                gdprPolicies.add(PolicyChoice.CREATOR.createFromParcel(parcel))
            val language = parcel.readString()
            val name = parcel.readString()
            val phone = parcel.readString()
            val surname = parcel.readString()
            val drivercard = parcel.readString()

            // Non-null fields are asserted with !!, so a parcel holding null for gdprId, country,
            // email, language, name or surname throws here; company, phone and drivercard may stay
            // null.
            return UserInfoResponse(gdprId!!, company, country!!, email!!, gdprPolicies, language!!, name!!, phone, surname!!, drivercard)
        }

        override fun newArray(size: Int): Array<UserInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
