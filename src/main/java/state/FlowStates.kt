/*
 * Filters for flows of request states that Java can also call: asFlow drops loading RequestStates,
 * toFlow forwards to asFlow, and wrap returns its flow unchanged. An item that is not a
 * RequestState passes, because the safe cast yields null and null is not true.
 */
package state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * Hands on the settled states of a flow of request states, typed as the state its caller reads: a
 * state that is still loading is left out, so the callers act on results and errors alone.
 */
fun <T> Flow<T>.asFlow(): Flow<T> = filter { (it as? RequestState)?.isLoading != true }

object FlowConverter {
    /** The settled states of flow, as [asFlow] gives them. */
    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow.asFlow()
}

object FlowStates {
    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow
}
