/*
 * Builds a stream of fidelity point states from two sources: whether the user has a driver card
 * and the repository's progress stream. observe passes a loading state as initial and an
 * error-state factory to withFallback, which wraps the combined stream, and every state it lets
 * through is logged.
 */
package app.dse.recap4

import app.dse.recap4.api.FidelityPointsState
import app.dse.recap4.api.FidelityProgramPointsUseCase
import logging.Logger
import app.repository.LogTag
import app.repository2.FidelityRepository
import usecases.TitleStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import state.asFlow as asRequestStateFlow
import meltaren.reply.eu.models.dse.FidelityProgramProgress

class FidelityProgramPointsUC(
    private val observeUserDriverCardUC: TitleStateHolder,
    private val fidelityProgramRepo: FidelityRepository,
) : FidelityProgramPointsUseCase {

    override fun observe(): Flow<FidelityPointsState> {
        return withFallback(
            initial = FidelityProgramPointsState(isLoading = true),
            onError = { e -> FidelityProgramPointsState(error = e) },
        ) {
            // combine waits until both flows have emitted once, then emits again whenever either
            // emits, pairing it with the other flow's latest value.
            combine(
                flow = driverCardAssociatedFlow(),
                flow2 = fidelityPointsFlow(),
                transform = { driverCardAssociated, fidelityProgress ->
                    // Without an associated driver card the default progress is shown
                    FidelityProgramPointsState(
                        fidelityProgramProgress = if (!driverCardAssociated)
                            FidelityProgramProgress.default() else fidelityProgress,
                        isLoading = false,
                        error = null
                    )
                }
            )
        }.onEach {
            // Placed after withFallback, so it logs whatever that wrapper emits, not only the
            // combined states.
            Logger.forTag(LogTag.tag).log("FidelityProgramPointsUC emitting: $it")
        }
    }

    private fun driverCardAssociatedFlow(): Flow<Boolean> {
        // A card counts as associated only when the request state's title is non-null; a null
        // title gives false, so default progress is shown.
        return observeUserDriverCardUC.observeTitles().asRequestStateFlow().map {
            it.title != null
        }
    }

    private fun fidelityPointsFlow(): Flow<FidelityProgramProgress> {
        return fidelityProgramRepo.getFidelityProgramProgress()
    }
}
