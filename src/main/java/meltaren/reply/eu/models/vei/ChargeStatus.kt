/*
 * Holds the state of charge and the km value as Doubles, the remaining minutes as an Int, and a
 * status string.
 */
package meltaren.reply.eu.models.vei

data class ChargeStatus(
    val soc: Double,
    val autonomyKm: Double,
    val remainingTimeMin: Int,
    val vehicleStatus: String
)
