/*
 * Describes a form with a version, a nullable title and description, PolicyForm entries, and
 * submit and cancel button strings mapped from the submit_button and cancel_button keys.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprForm(val version: String, val title: String?, val description: String?,
                    val policies: List<PolicyForm>,
                    @Json(name = "submit_button") val submitButton: String,
                    @Json(name = "cancel_button") val cancelButton: String) {

}
