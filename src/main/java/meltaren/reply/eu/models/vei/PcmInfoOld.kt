/*
 * Holds identification and hardware fields read from an older PCM record.
 */
package meltaren.reply.eu.models.vei

data class PcmInfoOld(
    val serial: String?,
    val partnumber: String?,
    val vin: String?,
    val bundle: String?,
    val cpu: String?,
    val mem: String?
)
