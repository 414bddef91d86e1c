package net.ellazo;

import kotlin.coroutines.Continuation;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingApi {
    /**
     * Suspends until the charging status for the vehicle is fetched, and may throw.
     */
    Object fetchChargingStatus(String vin, boolean ecoGroup, Continuation<? super ChargingStatus> continuation) throws Exception;
}
