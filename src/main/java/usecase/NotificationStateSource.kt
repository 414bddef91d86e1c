/*
 * A renamed form of withFallback for notification sources.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

/**
 * A source of notification states: executeWithFallback emits fallbackState first, then the states
 * of the stream; a failure becomes the state that fallback makes of it (see StateHolder).
 */
interface NotificationStateSource : StateHolder {
    /**
     * Forwards the arguments to withFallback in the same order, so fallbackState is emitted before
     * any stream state.
     */
    fun <T> executeWithFallback(
        fallbackState: T,
        fallback: (Throwable) -> T,
        stream: () -> Flow<T>
    ): Flow<T> = withFallback(fallbackState, fallback, stream)
}
