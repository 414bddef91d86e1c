/*
 * Campaign entry parsed by a generated Moshi adapter: a required campaign id and country list,
 * plus an optional preferred country. Each country carries its own subscribed flag.
 */
package meltaren.reply.eu.network.models.fidelity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCampaignsResponseItem(
    val campaignId: Int,
    val preferredCountry: String?,
    val countries: List<GetCampaignsResponseCountry>
) {
    @JsonClass(generateAdapter = true)
    data class GetCampaignsResponseCountry(
        val country: String,
        val subscribed: Boolean
    )
}
