/*
 * Reply wrapping one PairingInfo alongside its id and error code.
 */
package meltaren.reply.eu.models.ras

data class PairingResponse(val id: Int, val errorCode: Int, val result: PairingInfo)
