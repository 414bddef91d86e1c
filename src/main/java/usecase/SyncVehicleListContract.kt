/*
 * observeVehicles returns the sync states; withFallback comes from StateHolder.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/** Brings the stored vehicle list in line with the vehicles paired to the user on the back end. */
interface SyncVehicleListContract : StateHolder {
    fun observeVehicles(): Flow<SyncVehicleListStateView>
}
