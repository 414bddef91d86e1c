package net.ellazo;

import coroutines.d_2;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingApi {
    /**
     * Suspends until the charging status for the vehicle is fetched, and may throw.
     */
    Object fetchChargingStatus(String vin, boolean ecoGroup, d_2<? super ChargingStatus> continuation) throws Exception;
}
