/*
 * Narrows StateStream so that its states flow as ChargingStatusSource values. It also nests a
 * static helper that lets callers reach StateStream's withFallback through this type.
 */
package app.charging;

import kotlinx.coroutines.flow.Flow;

import qb.a_2;
import qb.l_2;

import state.ExtendedRequestState;
import state.StateStream;

public interface StatusStreamSource extends StateStream {

    Flow<ChargingStatusSource> getStates();

    /**
     * Forwards the inherited default implementation to StateStream.
     */
    final class StreamDefaults {

        public static <T extends ExtendedRequestState> Flow<T> withFallback(
                StatusStreamSource source,
                T startWith,
                l_2<? super Throwable, ? extends T> onError,
                a_2<? extends Flow<? extends T>> stream
        ) {
            // All four arguments pass through unchanged, and the result is whatever StateStream's
            // helper returns.
            return StateStream.StreamDefaults.withFallback(source, startWith, onError, stream);
        }
    }
}
