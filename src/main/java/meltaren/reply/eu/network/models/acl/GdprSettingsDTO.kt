/*
 * Moshi model for GDPR settings; every field, the PolicyDTO list included, is nullable, so absent
 * keys decode to null.
 */
package meltaren.reply.eu.network.models.acl

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GdprSettingsDTO(
        val app: String?,
        val appModule: String?,
        val version: String?,
        val lang: String?,
        val policies: List<PolicyDTO>?
        )
