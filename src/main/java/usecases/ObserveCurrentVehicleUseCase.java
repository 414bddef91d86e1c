/*
 * Adds a default invoke returning observe(); Kotlin treats a Java method named invoke as the call
 * operator, so callers can write useCase().
 */
package usecases;

import app.usecase.CurrentVehicleState;
import app.usecase.CurrentVehicleUseCase;
import kotlinx.coroutines.flow.Flow;

/** The current-vehicle stream, called as a function by the vehicle list. */
public interface ObserveCurrentVehicleUseCase extends CurrentVehicleUseCase {
    default Flow<CurrentVehicleState> invoke() {
        return observe();
    }
}
