/*
 * Holds one policy form parsed by a generated Moshi adapter; only the two label fields use renamed
 * JSON keys.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyForm(
    val id: Int,
    val type: String,
    val name: String,
    val required: Boolean,
    val title: String,
    val description: String,
    @Json(name = "accept_label") val acceptLabel: String,
    @Json(name = "deny_label") val denyLabel: String
)
