package state

import kotlinx.coroutines.flow.Flow

/** Hands a flow of states on unchanged, typed as the state its caller reads. */
fun <T> Flow<T>.asFlow(): Flow<T> = this

object FlowConverter {
    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow
}

object FlowStates {
    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow
}
