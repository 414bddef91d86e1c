/*
 * Moshi model of two label maps plus video, disabler and privacy-policy sections, bound to
 * capitalised JSON names. Only Disabler may be null. Each label list is rebuilt on every read: the
 * extension below filters its map and turns keys into numbers, then the values are returned in
 * ascending numeric key order.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesLabels(
    @Json(name = "Things_MyIveco")
    val thingsMyIveco: Map<String, String>,
    @Json(name = "Things_MyCommunity")
    val thingsMyCommunity: Map<String, String>,
    @Json(name = "Video")
    val video: Video,
    @Json(name = "Disabler")
    val disabler: Disabler?,
    @Json(name = "PrivacyPolicy")
    val privacyPolicy: PrivacyPolicy,
) {
    private val labelsMapMyCommunity: List<String>
        get() {
            // Sorting by Int key orders "item2" before "item10", where string order would put
            // "item10" first.
            return thingsMyCommunity
                .withoutConnectivityInformations()
                .toSortedMap()
                .values
                .toList()
        }

    private val labelsMapMyIveco: List<String>
        get() {
            return thingsMyIveco
                .withoutConnectivityInformations()
                .toSortedMap()
                .values
                .toList()
        }

    val labelListMyCommunity: List<String>
        get() = labelsMapMyCommunity

    val labelListMyIveco: List<String>
        get() = labelsMapMyIveco
}

// Keys are reduced to their digits; "eda" keys are dropped unless they also contain "ewa".
private fun Map<String, String>.withoutConnectivityInformations(): Map<Int, String> {
    // The key match ignores case, so "EDA_label5" is dropped and "Ewa_eda7" is kept as 7. If two
    // kept keys reduce to the same number, toMap keeps the later entry.
    return mapNotNull {
        if (it.key.lowercase().contains("ewa") ||
            !it.key.lowercase().contains("eda")
        ) {
            val key = it.key.filter(Char::isDigit).toString().toInt()
            val mapped = key to it.value
            return@mapNotNull mapped
        } else {
            return@mapNotNull null
        }
    }.toMap()
}
