/*
 * Holds a numeric status with an optional error code and id.
 */
package meltaren.reply.eu.factory_engines.model.vehicle_app

data class DriverCardStatusResponseBody(
    val status: Int,
    val error: Int?,
    val id: String?
)
