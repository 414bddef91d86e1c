/*
 * Gives every request-state source withFallback through an overridable default that forwards to
 * the static Defaults version, which Java can also call.
 */
package state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * A source of request states. withFallback emits the initial state first, then every state of the
 * stream, which is built only when the flow is collected; a failure of the stream becomes the state
 * that onError makes of it, so the collector never sees the exception.
 */
interface StateHolder {
    fun <T> withFallback(
        initial: T,
        onError: (Throwable) -> T,
        stream: () -> Flow<T>
    ): Flow<T> = Defaults.withFallback(this, initial, onError, stream)

    object Defaults {
        @JvmStatic
        fun <T> withFallback(
            holder: StateHolder,
            initial: T,
            onError: (Throwable) -> T,
            stream: () -> Flow<T>
        ): Flow<T> = flow {
            // Each new collection emits initial again and then calls stream() afresh.
            emit(initial)
            // stream() is called inside the builder, so an exception raised while making the
            // stream also becomes the onError state. For example, a stream that emits A and then
            // fails with E gives initial, A, onError(E). Exceptions thrown by the collector are
            // not caught here.
            emitAll(stream())
        }.catch { e -> emit(onError(e)) }
    }
}
