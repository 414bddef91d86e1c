/*
 * Pairing details: a code string plus an integer timeout for that code.
 */
package meltaren.reply.eu.models.ras

data class PairingInfo(val code: String, val codeTimeout: Int)
