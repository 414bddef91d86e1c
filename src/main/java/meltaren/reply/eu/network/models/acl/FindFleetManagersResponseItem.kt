/*
 * Moshi model for one fleet manager entry; all three string fields are required.
 */
package meltaren.reply.eu.network.models.acl

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindFleetManagersResponseItem(
        val firstName: String,
        val lastName: String,
        val username: String
)
