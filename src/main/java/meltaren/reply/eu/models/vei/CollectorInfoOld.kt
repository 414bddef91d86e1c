/*
 * Holds two optional status strings, and either one may be null.
 */
package meltaren.reply.eu.models.vei

data class CollectorInfoOld(
    val mpStatus: String?,
    val gtStatus: String?
)
