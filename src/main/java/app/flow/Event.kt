/*
 * Gives Kotlin code the Event name, plus an object whose collectEvent forwards to the
 * package-level function of the same name.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

/** The one-shot event wrapper, Event2, under the name the Kotlin files use. */
typealias Event<T> = Event2<T>

object EventCollector {
    suspend fun <T> collectEvent(flow: Flow<Event<out T>?>, block: suspend (data: T) -> Unit) =
        app.flow.collectEvent(flow, block)
}
