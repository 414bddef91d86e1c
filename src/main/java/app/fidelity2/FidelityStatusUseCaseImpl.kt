/*
 * Observes the stored fidelity status as state by passing runWithFallback a loading state,
 * FidelityStatusErrorMapper for failures, and the store's status flow wrapped so that each status
 * becomes a state.
 */
package app.fidelity2

import app.fidelity.FidelityStatusState
import app.fidelity.FidelityStatusUseCase
import app.repository2.FidelityProgramStore
import kotlinx.coroutines.flow.Flow

class FidelityStatusUseCaseImpl(
    private val userRepo: FidelityProgramStore
) : FidelityStatusUseCase {
    override fun observe(): Flow<FidelityStatusState> {
        return runWithFallback(FidelityProgramState(isLoading = true), FidelityStatusErrorMapper) {
            FidelityStatusFlow(userRepo.getFidelityStatusFlow())
        }
    }
}
