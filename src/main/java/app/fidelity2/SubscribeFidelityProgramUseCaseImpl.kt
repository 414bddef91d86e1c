/*
 * Opts the user into the fidelity program as a one-shot flow. It loads the stored status, calls
 * the repository's opt-in with that status's campaign and country, and on success saves a Signed
 * status and then emits a finished state. runWithFallback receives the loading state and
 * SubscribeErrorMapper.
 */
package app.fidelity2

import app.fidelity.SubscribeFidelityProgramState
import app.fidelity.SubscribeFidelityProgramUseCase
import app.repository2.FidelityProgramStore
import app.repository2.FidelityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus

class SubscribeFidelityProgramUseCaseImpl(
    private val userRepo: FidelityProgramStore,
    private val fidelityProgramRepo: FidelityRepository,
) : SubscribeFidelityProgramUseCase {
    override fun observe(): Flow<SubscribeFidelityProgramState> {
        return runWithFallback(
            SubscribeFidelityProgramStateImpl(isLoading = true),
            SubscribeErrorMapper
        ) {
            flow {
                val status = userRepo.loadFidelityStatus()
                // The opt-in needs both campaignId and country. If the status or either field is
                // null, one error state naming them is emitted, and nothing is called or saved.
                if (status == null || status.campaignId == null || status.country == null) {
                    emit(
                        SubscribeFidelityProgramStateImpl(
                            isLoading = false,
                            error = Throwable("Unable to retrieve fidelity status from database, campaignId = ${status?.campaignId}, country = ${status?.country}")
                        )
                    )
                    return@flow
                }
                val result =
                    fidelityProgramRepo.optInFidelityProgram(status.campaignId, status.country)
                // A failed Result emits its exception as an error state, and the success branch
                // below is then skipped, so the stored status stays unchanged.
                result.exceptionOrNull()?.let {
                    emit(SubscribeFidelityProgramStateImpl(isLoading = false, error = it))
                }
                if (result.isSuccess) {
                    // The status is rebuilt rather than copied, and a null availableCountries is
                    // stored as an empty list.
                    userRepo.saveFidelityStatus(
                        FidelityProgramStatus(
                            FidelityProgramSubscriptionStatus.Signed,
                            status.campaignId,
                            status.country,
                            status.availableCountries ?: emptyList(),
                        )
                    )
                    emit(SubscribeFidelityProgramStateImpl(isLoading = false))
                }

            }
        }
    }
}
