package app.repository3;

import app.recap.listeners.RecapItemListener;
import app.repository2.PcmAppsRepository;
import app.repository2.VehicleConnectionStore;

import kotlinx.coroutines.CoroutineScope;

import net.ellazo.ChargingApi;
import net.ellazo.ChargingSource;

public final class VehicleSignalRepositoryFactory implements db.a_2 {
    /**
     * Creates a new repository on every call; arguments are passed in the constructor's order and
     * not checked here.
     */
    public static ChargingRepository create(ChargingSource chargingSource, ChargingApi chargingApi, PcmAppsRepository pcmAppsRepository, VehicleConnectionStore vehicleConnectionStore, RecapItemListener recapItemListener, CoroutineScope coroutineScope) {
        return new ChargingRepository(chargingSource, chargingApi, pcmAppsRepository, vehicleConnectionStore, recapItemListener, coroutineScope);
    }
}
