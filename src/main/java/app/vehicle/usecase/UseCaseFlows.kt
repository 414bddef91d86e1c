/*
 * Three extension functions give StateHolder.withFallback other names. Each passes its arguments
 * through unchanged and in order and returns withFallback's Flow as is, so they differ only in
 * parameter names.
 */
package app.vehicle.usecase

import kotlinx.coroutines.flow.Flow
import state.StateHolder

// The vehicle use cases' names for StateHolder.withFallback: the first state, then the stream's,
// with a failure turned into the mapper's state.

fun <T> StateHolder.flowWithFallback(fallbackState: T, errorMapper: (Throwable) -> T, stream: () -> Flow<T>): Flow<T> =
    withFallback(fallbackState, errorMapper, stream)

fun <T> StateHolder.observeSafely(initial: T, errorMapper: (Throwable) -> T, supplier: () -> Flow<T>): Flow<T> =
    withFallback(initial, errorMapper, supplier)

fun <T> StateHolder.executeWithFallback(initialState: T, errorStateMapper: (Throwable) -> T, stream: () -> Flow<T>): Flow<T> =
    withFallback(initialState, errorStateMapper, stream)
