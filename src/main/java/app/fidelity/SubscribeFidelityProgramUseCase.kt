/*
 * A plain interface, not a StateHolder, whose flow carries the opt-in request's states.
 */
package app.fidelity

import kotlinx.coroutines.flow.Flow

/** Opts the user in to the stored campaign and country. */
interface SubscribeFidelityProgramUseCase {
    fun observe(): Flow<SubscribeFidelityProgramState>
}
