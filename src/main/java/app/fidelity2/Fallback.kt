/*
 * Shared helpers of the fidelity use cases: a fixed log tag, and a flow builder that puts a
 * starting state first and turns any thrown error into a last state.
 */
package app.fidelity2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** The tag of the fidelity use cases' log lines. */
internal object LogTag {
    fun value(): String = "Fidelity"
}

internal fun logTag(): String = LogTag.value()

/**
 * Emits initial first, then every state of block's flow, built only when collected; a failure
 * becomes the state that onError makes of it.
 */
internal fun <T> runWithFallback(initial: T, onError: (Throwable) -> T, block: () -> Flow<T>): Flow<T> =
    flow {
        emit(initial)
        // An exception from block, or from its flow, ends the stream with one onError state after
        // whatever was already emitted.
        emitAll(block())
    }.catch { emit(onError(it)) }
