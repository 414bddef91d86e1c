/*
 * Emits a value to a flow collector, then pauses, by default 1200 milliseconds.
 */
package app.dormelin

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.emitAndDelay(value: T, delay: Long = 1200) = emitAndDelayCore(value, delay)

internal suspend fun <T> FlowCollector<T>.emitAndDelayCore(value: T, delay: Long) {
    emit(value)
    // The pause begins only after emit returns.
    delay(delay)
}
