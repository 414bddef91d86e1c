/*
 * Runs a suspend block for each non-null event content from a flow, favouring the newest value.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate

suspend fun <T> collectEvent(flow: Flow<Event<out T>?>, block: suspend (data: T) -> Unit) {
    // When a newer value arrives, conflate drops older pending values and collectLatest cancels
    // any block still running.
    flow.conflate().collectLatest {
        val data = it?.getContentIfNotHandled()
        if (data != null) {
            block(data)
        }
    }
}
