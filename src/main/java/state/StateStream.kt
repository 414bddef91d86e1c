/*
 * A StateHolder with no members of its own. StreamDefaults.withFallback gives Java a static call
 * that forwards every argument to StateHolder.Defaults.withFallback.
 */
package state

import kotlinx.coroutines.flow.Flow

/** The request-state source under the name the status streams use; see StateHolder. */
interface StateStream : StateHolder {
    object StreamDefaults {
        @JvmStatic
        fun <T> withFallback(
            holder: StateStream,
            initial: T,
            onError: (Throwable) -> T,
            stream: () -> Flow<T>
        ): Flow<T> = StateHolder.Defaults.withFallback(holder, initial, onError, stream)
    }
}
