package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecases.DetailsState
import usecases.SummaryStateHolder
import app.repository2.FidelityProgramStore as UserRepository

/**
 * Maps each value of the repository's connection-info flow to a DetailsState that carries the
 * user.
 */
class ObserveCurrentUser(
    private val userRepo: UserRepository
): SummaryStateHolder {

    // Starts in a loading state; a failure of the flow becomes an error state
    override fun observeSummaries(): Flow<DetailsState> = withFallback(ObserveCurrentUserState(isLoading = true), {
        ObserveCurrentUserState(isLoading = false, error = it)
    }) {
        // Each emission replaces the loading state, so collectors see one state per repository
        // update.
        userRepo.getConnectionInfoFlow()
            .map {
                ObserveCurrentUserState(user = it, isLoading = false)
            }
    }
}
