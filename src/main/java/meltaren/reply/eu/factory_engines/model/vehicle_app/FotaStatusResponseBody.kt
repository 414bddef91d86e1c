/*
 * Holds status and version strings; part numbers and sw_id may be null.
 */
package meltaren.reply.eu.factory_engines.model.vehicle_app

data class FotaStatusResponseBody(
    val status: String,
    val version: String,
    val bundle_version: String,
    val hw_part_number: String?,
    val sw_part_number: String?,
    val sw_id: String?,
)
