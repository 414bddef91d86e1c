/*
 * Provides climate status updates as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.climate.ClimateStatus;

public interface ClimateSource {
    Flow<ClimateStatus> observeClimateStatus();
}
