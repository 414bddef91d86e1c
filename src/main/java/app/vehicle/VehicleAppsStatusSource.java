package app.vehicle;

import app.data.repository.PcmAppsStatusSource;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.models.vei.PcmAppsStatus;

import net.ellazo.PcmAppsSource;

/**
 * Adapts the vehicle engine's apps status to the PcmAppsSource contract.
 */
public final class VehicleAppsStatusSource implements PcmAppsSource {
    private final PcmAppsStatusSource engine;

    /**
     * Fails fast on a null engine, since every observation call goes through it.
     */
    public VehicleAppsStatusSource(PcmAppsStatusSource vehicleEngine) {
        Intrinsics.checkNotNullParameter(vehicleEngine, "vehicleEngine");
        this.engine = vehicleEngine;
    }

    @Override // net.ellazo.PcmAppsSource
    public Flow<PcmAppsStatus> observePcmAppsStatus() {
        return this.engine.getPcmAppsStatus();
    }
}
