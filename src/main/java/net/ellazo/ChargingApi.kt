package net.ellazo

import meltaren.reply.eu.models.charging.ChargingStatus

interface ChargingApi {
    /**
     * Suspends until the charging status for the vehicle is fetched, and may throw.
     */
    suspend fun fetchChargingStatus(vin: String, ecoGroup: Boolean): ChargingStatus
}
