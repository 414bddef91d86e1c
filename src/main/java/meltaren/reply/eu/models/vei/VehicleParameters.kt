/*
 * Holds five vehicle settings, each kept as a plain string value.
 */
package meltaren.reply.eu.models.vei

data class VehicleParameters(
    val tractionMode: String,
    val regenerativeBrakingMode: String,
    val electricLoadPriorityStatus: String,
    val hvacEcoMode: String,
    val ePtoStatus: String
)
