/*
 * Wraps a single vehicle string value.
 */
package meltaren.reply.eu.models.vei

data class VehicleApp(val vehicle: String)
