package meltaren.reply.eu.models.fidelity

import android.os.Parcel
import android.os.Parcelable
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus

/**
 * Parcelable, so it can be passed in a Bundle; the subscription status enum must also be
 * parcelable.
 */
data class FidelityProgramStatus(
  val subscriptionStatus: FidelityProgramSubscriptionStatus,
  val campaignId: Int?,
  val country: String?,
  val availableCountries: List<String>
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(subscriptionStatus.name)
    parcel.writeValue(campaignId)
    parcel.writeString(country)
    parcel.writeStringList(availableCountries)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FidelityProgramStatus> {
      // Read back in the order writeToParcel writes the fields.
      override fun createFromParcel(parcel: Parcel): FidelityProgramStatus = FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.valueOf(parcel.readString()!!),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.createStringArrayList() ?: emptyList()
      )

      override fun newArray(size: Int): Array<FidelityProgramStatus?> = arrayOfNulls(size)
    }

    /**
     * The baseline state is NotAvailable, with null campaignId and country and no available
     * countries.
     */
    fun default(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.NotAvailable, null, null, emptyList()
      )
    }

    fun mockNotAvailable(): FidelityProgramStatus {
      // Identical to default().
      return default()
    }

    fun mockNotEligible(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.NotEligible, null, null, emptyList()
      )
    }

    /**
     * NotSigned still carries a campaign id, a country and a list of available countries; the
     * country "IT" is one of the listed ones.
     */
    fun mockNotSigned(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.NotSigned, 1, "IT", listOf("IT", "FR")
      )

    }

    fun mockSigned(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.Signed, 1, "IT", listOf("IT", "FR")
      )
    }
  }
}
