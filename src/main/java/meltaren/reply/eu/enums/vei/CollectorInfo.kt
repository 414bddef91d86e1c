/*
 * Pairs two nullable status strings, mpStatus and gtStatus.
 */
package meltaren.reply.eu.enums.vei

data class CollectorInfo(
    val mpStatus: String?,
    val gtStatus: String?
)
