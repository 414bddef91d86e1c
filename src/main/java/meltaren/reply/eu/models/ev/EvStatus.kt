/*
 * Groups a VIN with its charging and climate status in one value.
 */
package meltaren.reply.eu.models.ev

import meltaren.reply.eu.models.charging.ChargingStatus
import meltaren.reply.eu.models.climate.ClimateStatus

data class EvStatus(
    val vin: String,
    val chargingStatus: ChargingStatus,
    val climateStatus: ClimateStatus,
)
