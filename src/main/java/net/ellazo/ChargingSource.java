/*
 * Provides charging status updates as a Kotlin flow for collectors.
 */
package net.ellazo;

import kotlinx.coroutines.flow.Flow;

import meltaren.reply.eu.models.charging.ChargingStatus;

public interface ChargingSource {
    Flow<ChargingStatus> observeChargingStatus();
}
