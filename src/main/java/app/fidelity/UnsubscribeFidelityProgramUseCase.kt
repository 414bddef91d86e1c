/*
 * A plain interface, not a StateHolder, whose flow carries the opt-out request's states.
 */
package app.fidelity

import kotlinx.coroutines.flow.Flow

/** Opts the user out of the stored campaign and country. */
interface UnsubscribeFidelityProgramUseCase {
    fun observe(): Flow<UnsubscribeFidelityProgramState>
}
