/*
 * Binds the charging and climate repositories. Each is built by a factory from its own source and
 * API plus four dependencies the two share: the PCM apps repository, the connection store, the
 * recap listener and the CoroutineScope, which AppModules binds to the application scope.
 */
package app.di;

import app.recap.listeners.RecapItemListener;
import app.repository2.PcmAppsRepository;
import app.repository2.VehicleConnectionStore;
import app.repository3.ChargingRepository;
import app.repository3.ClimateRepository;
import app.repository3.PcmSignalRepositoryFactory;
import app.repository3.VehicleSignalRepositoryFactory;

import kotlinx.coroutines.CoroutineScope;

import net.ellazo.ChargingApi;
import net.ellazo.ChargingSource;
import net.ellazo.ClimateApi;
import net.ellazo.ClimateSource;

/** The component's bindings of the charging and climate repositories through their factories. */
public final class RepositoryModules {
    private RepositoryModules() {
    }

    public static void register(AppComponent component) {
        // Arguments are positional, so their order must match the factory's parameters. The
        // climate binding passes the same order with its own source and API.
        component.bind(ChargingRepository.class, () -> VehicleSignalRepositoryFactory.create(
                component.get(ChargingSource.class), component.get(ChargingApi.class),
                component.get(PcmAppsRepository.class), component.get(VehicleConnectionStore.class),
                component.get(RecapItemListener.class), component.get(CoroutineScope.class)));
        component.bind(ClimateRepository.class, () -> PcmSignalRepositoryFactory.create(
                component.get(ClimateSource.class), component.get(ClimateApi.class),
                component.get(PcmAppsRepository.class), component.get(VehicleConnectionStore.class),
                component.get(RecapItemListener.class), component.get(CoroutineScope.class)));
    }
}
