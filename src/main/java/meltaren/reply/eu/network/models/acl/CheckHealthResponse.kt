/*
 * Moshi model for a health-check reply carrying one required active flag.
 */
package meltaren.reply.eu.network.models.acl

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckHealthResponse(
        val active: Boolean
)
