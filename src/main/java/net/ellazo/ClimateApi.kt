package net.ellazo

import meltaren.reply.eu.models.climate.ClimateStatus

interface ClimateApi {
    /**
     * Suspends until the climate status for the vehicle is fetched, and may throw.
     */
    suspend fun fetchClimateStatus(vin: String, ecoGroup: Boolean): ClimateStatus
}
