package net.ellazo;

import coroutines.d_2;

import meltaren.reply.eu.models.climate.ClimateStatus;

public interface ClimateApi {
    /**
     * Suspends until the climate status for the vehicle is fetched, and may throw.
     */
    Object fetchClimateStatus(String vin, boolean ecoGroup, d_2<? super ClimateStatus> continuation) throws Exception;
}
