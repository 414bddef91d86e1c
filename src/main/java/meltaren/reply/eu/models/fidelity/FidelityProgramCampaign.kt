/*
 * Models a fidelity campaign with an optional preferred country and per-country subscription
 * flags. The companion builds fixed single-campaign lists for three sample states.
 */
package meltaren.reply.eu.models.fidelity

data class FidelityProgramCampaign(
  val id: Int,
  val preferredCountry: String?,
  val countriesSubs: List<CountrySubscription>
) {
  data class CountrySubscription(
    val country: String,
    val subscribed: Boolean
  )

  companion object {
    /**
     * Campaign 1 has no preferred country and no country subscriptions.
     */
    fun mockNotAvailable(): List<FidelityProgramCampaign> {
      return buildList {
        add(FidelityProgramCampaign(1, null, emptyList()))
      }
    }

    /**
     * Only FR is subscribed, IT is not, and the preferred country stays null.
     */
    fun mockSubscribed(): List<FidelityProgramCampaign> {
      return buildList {
        add(FidelityProgramCampaign(1, null, buildList {
          add(CountrySubscription("FR", true))
          add(CountrySubscription("IT", false))
        }))
      }
    }

    /**
     * Preferred country is FR, yet every listed country, FR included, is unsubscribed.
     */
    fun mockUnsubscribed(): List<FidelityProgramCampaign> {
      return buildList {
        add(FidelityProgramCampaign(1, "FR", buildList {
          add(CountrySubscription("IT", false))
          add(CountrySubscription("FR", false))
          add(CountrySubscription("ES", false))
        }))
      }
    }
  }
}
