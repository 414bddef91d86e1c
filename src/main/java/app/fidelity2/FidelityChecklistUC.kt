/*
 * Builds the fidelity checklist state by combining whether the driver cards differ with the driver
 * card consent and smart pack state. The combined stream is created once per instance and shared
 * in the application scope. invoke exposes it with a loading state as the initial value and an
 * error mapping.
 */
package app.fidelity2

import usecase.ChecklistState
import app.base.FallbackStateProvider
import app.dse.recap4.ObserveDriverCardConsentAndSmartPackState
import app.dse.recap4.api.ConsentAndSmartPackState
import app.dse.recap4.api.ConsentAndSmartPackUseCase
import ii.ObserveDriverCardDifferUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import state.asFlow as asRequestState

class FidelityChecklistUC(
    private val applicationScope: CoroutineScope,
    private val observeDriverCardConsentAndSmartPackUC: ConsentAndSmartPackUseCase,
    private val observeDriverCardDifferUC: ObserveDriverCardDifferUseCase,
) : FallbackStateProvider {

    // Starts with an all-default state so the combined flow can emit right away
    private fun observeDriverCardConsentAndSmartPack(): Flow<ConsentAndSmartPackState> =
        observeDriverCardConsentAndSmartPackUC.observe()
            .onStart { emit(ObserveDriverCardConsentAndSmartPackState()) }
            .asRequestState()

    /**
     * Keeps only the driverCardsDiffer flag, so the combine step gets a plain Boolean.
     */
    private fun observeDriverCardDiffer(): Flow<Boolean> =
        observeDriverCardDifferUC.observe().asRequestState()
            .map { it.driverCardsDiffer }

    private val sharedChecklistState by lazy {
        // combine emits only after both sources have emitted. A true differ flag gives
        // driverCardMatching false. Sharing lazily with replay 1 means the stream starts with the
        // first subscriber and keeps running in applicationScope. Later subscribers get the last
        // state at once.
        combine(
            observeDriverCardDiffer(),
            observeDriverCardConsentAndSmartPack(),
        ) { matched, consentAndSmartPack ->
            FidelityChecklistState(
                driverCardMatching = !matched,
                driverCardConsent = consentAndSmartPack.driverCardConsent,
                smartPackActive = consentAndSmartPack.smartPackActive,
                isLoading = false,
            )
        }.shareIn(applicationScope, SharingStarted.Lazily, 1)
    }

    override operator fun invoke(): Flow<ChecklistState> = this.executeWithFallback(
        fallback = {
            sharedChecklistState
        },
        initial = FidelityChecklistState(isLoading = true),
        onError = ErrorToStateMapper,
    )

    /**
     * Turns any error into a state that carries it, with every other field left at its default.
     */
    private object ErrorToStateMapper : (Throwable) -> FidelityChecklistState {
        override fun invoke(error: Throwable): FidelityChecklistState = FidelityChecklistState(error = error)
    }
}
