/*
 * Opts the user out of the fidelity program as a one-shot flow. It loads the stored status, calls
 * the repository's opt-out with its campaign and country, and on success marks the stored status
 * NotSigned. runWithFallback receives the loading state and UnsubscribeErrorMapper.
 */
package app.fidelity2

import app.fidelity.UnsubscribeFidelityProgramUseCase
import app.repository2.FidelityProgramStore
import app.repository2.FidelityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus

class UnsubscribeFidelityProgramUseCaseImpl(
    private val userRepo: FidelityProgramStore,
    private val fidelityProgramRepo: FidelityRepository,
) : UnsubscribeFidelityProgramUseCase {

    /**
     * The return type is the concrete state class rather than the UnsubscribeFidelityProgramState
     * interface.
     */
    override fun observe(): Flow<UnsubscribeFidelityProgramStateImpl> {
        return runWithFallback(
            UnsubscribeFidelityProgramStateImpl(isLoading = true),
            UnsubscribeErrorMapper
        ) {
            flow {
                val status = userRepo.loadFidelityStatus()
                // The opt-out needs both campaignId and country. If either is null, or no status
                // is stored, a single error state is emitted and the flow ends without calling the
                // repository.
                if (status == null || status.campaignId == null || status.country == null) {
                    emit(
                        UnsubscribeFidelityProgramStateImpl(
                            isLoading = false,
                            error = Throwable("Unable to retrieve fidelity status from database, campaignId = ${status?.campaignId}, country = ${status?.country}")
                        )
                    )
                    return@flow
                }
                val result =
                    fidelityProgramRepo.optOutFidelityProgram(status.campaignId, status.country)
                // On failure, only the error state is emitted and the stored status is left as it
                // was.
                result.exceptionOrNull()?.let {
                    emit(UnsubscribeFidelityProgramStateImpl(isLoading = false, error = it))
                }
                if (result.isSuccess) {
                    // It copies the loaded status, so only subscriptionStatus changes. It is saved
                    // before the success state is emitted.
                    userRepo.saveFidelityStatus(status.copy(subscriptionStatus = FidelityProgramSubscriptionStatus.NotSigned))
                    emit(UnsubscribeFidelityProgramStateImpl(isLoading = false))
                }

            }
        }
    }
}
