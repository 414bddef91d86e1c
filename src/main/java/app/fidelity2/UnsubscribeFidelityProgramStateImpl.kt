/*
 * Holds the unsubscribe progress and error, and its toString prints the interface name instead of
 * the class name.
 */
package app.fidelity2

import app.fidelity.UnsubscribeFidelityProgramState

data class UnsubscribeFidelityProgramStateImpl(
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : UnsubscribeFidelityProgramState {
    override fun toString(): String =
        "UnsubscribeFidelityProgramState(isLoading=$isLoading, error=$error)"
}
