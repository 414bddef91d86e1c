package net.ellazo;

import kotlin.coroutines.Continuation;

import meltaren.reply.eu.models.climate.ClimateStatus;

public interface ClimateApi {
    /**
     * Suspends until the climate status for the vehicle is fetched, and may throw.
     */
    Object fetchClimateStatus(String vin, boolean ecoGroup, Continuation<? super ClimateStatus> continuation) throws Exception;
}
