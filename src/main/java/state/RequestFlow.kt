/*
 * Adds nothing to StateHolder. RequestFlowDefaults.withFallback is a static form that Java can
 * call, and it passes its arguments unchanged to StateHolder.Defaults.withFallback.
 */
package state

import kotlinx.coroutines.flow.Flow

/** The request-state source under the name the renrodex flows use; see StateHolder. */
interface RequestFlow : StateHolder {
    object RequestFlowDefaults {
        @JvmStatic
        fun <T> withFallback(
            holder: RequestFlow,
            initial: T,
            onError: (Throwable) -> T,
            stream: () -> Flow<T>
        ): Flow<T> = StateHolder.Defaults.withFallback(holder, initial, onError, stream)
    }
}
