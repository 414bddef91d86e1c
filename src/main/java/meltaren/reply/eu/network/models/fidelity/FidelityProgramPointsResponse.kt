/*
 * Points response parsed by a generated Moshi adapter: country and categories must be present, or
 * parsing fails, while the point, kilometre and category fields may be null. Each nested category
 * pairs an optional name with an optional max value.
 */
package meltaren.reply.eu.network.models.fidelity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FidelityProgramPointsResponse(
    val country: String,
    val totalAcquiredPoints: Int?,
    val totalUsedPoints: Int?,
    val lastUpdatedPoints: Int?,
    val totalKms: Int?,
    val currentCategory: String?,
    val categories: List<FidelityCategory>
) {
    @JsonClass(generateAdapter = true)
    data class FidelityCategory(
        val name: String?,
        val max: Int?
    )
}
