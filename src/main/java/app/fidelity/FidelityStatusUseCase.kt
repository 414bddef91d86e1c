/*
 * A plain interface, not a StateHolder, whose flow yields the stored status states.
 */
package app.fidelity

import kotlinx.coroutines.flow.Flow

/** Streams the stored fidelity program status as states. */
interface FidelityStatusUseCase {
    fun observe(): Flow<FidelityStatusState>
}
