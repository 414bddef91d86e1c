/*
 * Moshi model for one GDPR policy; all fields are nullable, so a missing key decodes to null
 * instead of failing.
 */
package meltaren.reply.eu.network.models.acl

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyDTO(
        val id: Int?,
        val type: String?,
        val name: String?,
        val required: Boolean?,
        val title: String?,
        val description: String?,
        val acceptLabel: String?,
        val denyLabel: String?,
        val accepted: Boolean?,
)
