/*
 * Exposes the flag as a stream of CheckIvecoOnStatusState. withFallback receives a loading state
 * as its initial value and IvecoOnErrorMapper as its error handler, so failures arrive as error
 * states.
 */
package app.dashboard.signals

import app.repository2.FlagRepository
import renrodex.flows.FeatureToggleState
import renrodex.flows.FlowFallbackHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class IvecoOnStatusUC(private val ivecoOnRepository: FlagRepository) : FlowFallbackHost {

    fun observeStatus(): Flow<FeatureToggleState> =
        withFallback(
            initial = CheckIvecoOnStatusState(isLoading = true),
            onError = IvecoOnErrorMapper
        ) {
            flow {
                // fetchFlag runs only when the flow is collected, because flow {} is cold, and the
                // flow emits exactly once.
                val isOnline = ivecoOnRepository.fetchFlag()
                emit(CheckIvecoOnStatusState(isOnline = isOnline))
            }
        }

    private object IvecoOnErrorMapper : Function1<Throwable, CheckIvecoOnStatusState> {
        override fun invoke(e: Throwable): CheckIvecoOnStatusState {
            return CheckIvecoOnStatusState(error = e)
        }
    }
}
