/*
 * Holds the subscribe progress and error, and its toString prints the interface name rather than
 * the class name.
 */
package app.fidelity2

import app.fidelity.SubscribeFidelityProgramState

data class SubscribeFidelityProgramStateImpl(
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : SubscribeFidelityProgramState {
    override fun toString(): String =
        "SubscribeFidelityProgramState(isLoading=$isLoading, error=$error)"
}
