/*
 * Builds a ClimateRepository from its six dependencies in the order given; each create call makes
 * a new instance and keeps no reference to it. No argument is checked here.
 */
package app.repository3;

import app.recap.listeners.RecapItemListener;
import app.repository2.PcmAppsRepository;
import app.repository2.VehicleConnectionStore;

import kotlinx.coroutines.CoroutineScope;

import net.ellazo.ClimateApi;
import net.ellazo.ClimateSource;

public final class PcmSignalRepositoryFactory implements db.a_2 {
    public static ClimateRepository create(ClimateSource climateSource, ClimateApi climateApi, PcmAppsRepository pcmAppsRepository, VehicleConnectionStore vehicleConnectionStore, RecapItemListener recapItemListener, CoroutineScope coroutineScope) {
        return new ClimateRepository(climateSource, climateApi, pcmAppsRepository, vehicleConnectionStore, recapItemListener, coroutineScope);
    }
}
