/*
 * Gives the sync two more names as default methods.
 */
package usecases;

import kotlinx.coroutines.flow.Flow;
import usecase.SyncVehicleListContract;
import usecase.SyncVehicleListStateView;

/** The vehicle list sync, called as a function by the vehicle list and through execute by the garage. */
public interface SyncVehicleListUseCase extends SyncVehicleListContract {
    /**
     * invoke and execute both return observeVehicles(), so the two names behave the same. Kotlin
     * callers can use invoke as useCase().
     */
    default Flow<SyncVehicleListStateView> invoke() {
        return observeVehicles();
    }

    default Flow<SyncVehicleListStateView> execute() {
        return observeVehicles();
    }
}
