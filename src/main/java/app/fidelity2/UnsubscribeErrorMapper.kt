/*
 * Maps a failure to a finished unsubscribe state that carries the error.
 */
package app.fidelity2

internal object UnsubscribeErrorMapper : (Throwable) -> UnsubscribeFidelityProgramStateImpl {
    override fun invoke(e: Throwable): UnsubscribeFidelityProgramStateImpl {
        return UnsubscribeFidelityProgramStateImpl(isLoading = false, error = e)
    }
}
