/*
 * Moshi model for a GDPR consent form response, holding a versioned title, description, button
 * labels and the policies the user is asked to accept or deny.
 */
package meltaren.reply.eu.network.models.gdpr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetGdprFormResponse (
    val version: String,
    val title: String,
    val description: String,
    val policies: List<GetFormGdprPolicy>,
    @Json(name = "submit_button") val submitButton: String,
    @Json(name = "cancel_button") val cancelButton: String
) {

    @JsonClass(generateAdapter = true)
    data class GetFormGdprPolicy (
        val id: Int,
        val type: String,
        val name: String,
        val required: Boolean,
        val title: String,
        val description: String,
        @Json(name = "accept_label") val acceptLabel: String,
        @Json(name = "deny_label") val denyLabel: String,
    )
}
