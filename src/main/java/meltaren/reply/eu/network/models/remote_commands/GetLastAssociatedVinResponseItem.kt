/*
 * Moshi-parsed record linking a user to a VIN, with a state string and online flag.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLastAssociatedVinResponseItem(
    val user: String,
    val vin: String,
    val state: String,
    val online: Boolean
)
