/*
 * Parcelable snapshot of fidelity program state: subscription status, optional campaign id and
 * country, and the countries on offer. Because of @Parcelize it can travel in Bundles and Intents.
 * Companion factories build a default and one fixed sample for each status.
 */
package meltaren.reply.eu.models.fidelity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus

@Parcelize
data class FidelityProgramStatus(
  val subscriptionStatus: FidelityProgramSubscriptionStatus,
  val campaignId: Int?,
  val country: String?,
  val availableCountries: List<String>
) : Parcelable {
  companion object {
    /**
     * NotAvailable with no campaign, no country and an empty country list; mockNotAvailable
     * returns this same value.
     */
    fun default(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.NotAvailable, null, null, emptyList()
      )
    }

    fun mockNotAvailable(): FidelityProgramStatus {
      return default()
    }

    fun mockNotEligible(): FidelityProgramStatus {
      return FidelityProgramStatus(
        FidelityProgramSubscriptionStatus.NotEligible, null, null, emptyList()
      )
    }

    /**
     * Campaign 1 in IT with IT and FR available; mockSigned differs only in its status.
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
