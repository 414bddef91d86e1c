/*
 * Adds a default invoke that returns observe(); Kotlin treats a Java method named invoke as the
 * call operator, so callers can write useCase().
 */
package usecases;

import app.vehicle.usecase.api.VehicleListStateView;
import app.vehicle.usecase.api.VehicleListUseCase;
import kotlinx.coroutines.flow.Flow;

/** The local vehicle list stream, called as a function by the vehicle list. */
public interface ObserveLocalVehiclesUseCase extends VehicleListUseCase {
    default Flow<VehicleListStateView> invoke() {
        return observe();
    }
}
