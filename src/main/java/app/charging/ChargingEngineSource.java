/*
 * Adapts the remote-settings engine to the ChargingSource interface by forwarding
 * observeChargingStatus to the engine's charging subscription. It keeps no state besides the
 * engine.
 */
package app.charging;

import app.data.repository.ClimateChargingStatusSource;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.models.charging.ChargingStatus;

import net.ellazo.ChargingSource;

/**
 * Exposes the charging status stream of the remote engine as a ChargingSource, as
 * app.climate.ClimateStatusSource does for the climate stream.
 */
public final class ChargingEngineSource implements ChargingSource {
    private final ClimateChargingStatusSource engine;

    public ChargingEngineSource(ClimateChargingStatusSource remSetEngine) {
        // A null engine is rejected at construction rather than on first use.
        Intrinsics.checkNotNullParameter(remSetEngine, "remSetEngine");
        this.engine = remSetEngine;
    }

    @Override // net.ellazo.ChargingSource
    public Flow<ChargingStatus> observeChargingStatus() {
        // The flow is passed on unchanged, nulls included.
        return this.engine.subscribeChargingStatus();
    }
}
