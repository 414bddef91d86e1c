/*
 * Request body whose Moshi adapter is generated at compile time, carrying the vin, a target
 * username and a list of fleet manager identifiers.
 */
package meltaren.reply.eu.network.models.acl

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendFleetManagersInvitationReqBody(
    val vin: String,
    val targetUsername: String,
    val fleetManagerList: List<String>,
)
