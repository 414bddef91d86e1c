/*
 * Two independent streams, one for climate and one for charging, whose values may be null.
 */
package app.data.repository

import kotlinx.coroutines.flow.Flow
import meltaren.reply.eu.models.charging.ChargingStatus
import meltaren.reply.eu.models.climate.ClimateStatus

/**
 * Climate and charging status streams of the vehicle's remote-settings engine.
 */
interface ClimateChargingStatusSource {
    fun subscribeClimateStatus(): Flow<ClimateStatus?>

    fun subscribeChargingStatus(): Flow<ChargingStatus?>
}
