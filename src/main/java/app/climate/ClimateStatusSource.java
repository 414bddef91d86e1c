/*
 * Adapts ClimateChargingStatusSource to the ClimateSource interface. observeClimateStatus returns
 * the engine's subscribeClimateStatus flow directly, with no mapping or caching.
 */
package app.climate;

import app.data.repository.ClimateChargingStatusSource;

import kotlinx.coroutines.flow.Flow;

import rb.Intrinsics;

import meltaren.reply.eu.models.climate.ClimateStatus;

import net.ellazo.ClimateSource;

public final class ClimateStatusSource implements ClimateSource {
    /**
     * The only collaborator, set once in the constructor.
     */
    private final ClimateChargingStatusSource engine;

    public ClimateStatusSource(final ClimateChargingStatusSource remSetEngine) {
        Intrinsics.g(remSetEngine, "remSetEngine");
        this.engine = remSetEngine;
    }

    @Override // net.ellazo.ClimateSource
    public Flow<ClimateStatus> observeClimateStatus() {
        return this.engine.subscribeClimateStatus();
    }
}
