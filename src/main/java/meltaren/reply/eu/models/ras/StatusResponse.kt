/*
 * Reply wrapping one RASConnectionData alongside its id and error code.
 */
package meltaren.reply.eu.models.ras

data class StatusResponse(val id: Int, val errorCode: Int, val result: RASConnectionData)
