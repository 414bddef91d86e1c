package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingSource {
    /**
     * Emits charging status updates.
     */
    g_2<ChargingStatus> observeChargingStatus();
}
