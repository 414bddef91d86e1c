package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecases.TitleState
import usecases.TitleStateHolder
import app.repository2.FidelityProgramStore as UserRepository

/**
 * Exposes the repository's selected vehicle VIN as the title's driverCardId.
 */
class ObserveUserDriverCard(
    private val userRepo: UserRepository
): TitleStateHolder {
    // Starts in a loading state; a failure of the flow becomes an error state
    override fun observeTitles(): Flow<TitleState> = withFallback(ObserveUserDriverCardState(isLoading = true), {
        ObserveUserDriverCardState(isLoading = false, error = it)
    }) {
        // The selected vehicle VIN is stored in driverCardId; the value passes through unchanged,
        // null included.
        userRepo.getSelectedVehicleVin()
            .map {
                ObserveUserDriverCardState(driverCardId = it, isLoading = false)
            }
    }
}
