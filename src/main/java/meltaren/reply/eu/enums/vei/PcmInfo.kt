/*
 * Bundles nullable serial, part, VIN, bundle, CPU and memory strings.
 */
package meltaren.reply.eu.enums.vei

data class PcmInfo(
    val serial: String?,
    val partnumber: String?,
    val vin: String?,
    val bundle: String?,
    val cpu: String?,
    val mem: String?,
)
