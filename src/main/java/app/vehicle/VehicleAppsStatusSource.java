package app.vehicle;

import app.data.repository.PcmAppsStatusSource;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.i_2;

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
        // Wraps the engine's status value in the flow type the interface returns.
        return i_2.p(this.engine.getPcmAppsStatus());
    }
}
