/*
 * Maps a failure to a finished subscribe state that holds the error.
 */
package app.fidelity2

internal object SubscribeErrorMapper : (Throwable) -> SubscribeFidelityProgramStateImpl {
    override fun invoke(e: Throwable): SubscribeFidelityProgramStateImpl {
        return SubscribeFidelityProgramStateImpl(isLoading = false, error = e)
    }
}
