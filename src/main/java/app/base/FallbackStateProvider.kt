/*
 * A checklist state source that is called like a function. It can also wrap any flow factory with
 * StateHolder's fallback, given an initial value and an error mapping.
 */
package app.base

import kotlinx.coroutines.flow.Flow
import state.StateHolder
import usecase.ChecklistState

/** The checklist's state source: see StateHolder for how the fallback states are emitted. */
interface FallbackStateProvider : StateHolder {
    operator fun invoke(): Flow<ChecklistState>

    fun <T> executeWithFallback(fallback: () -> Flow<T>, initial: T, onError: (Throwable) -> T): Flow<T> =
        withFallback(initial, onError, fallback)
}
