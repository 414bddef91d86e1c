package net.ellazo;

import kotlinx.coroutines.flow.g_2;

import meltaren.reply.eu.models.climate.ClimateStatus;

public interface ClimateSource {
    /**
     * Emits climate status updates.
     */
    g_2<ClimateStatus> observeClimateStatus();
}
