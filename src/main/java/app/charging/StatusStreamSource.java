package app.charging;

import kotlinx.coroutines.flow.g_2;

import qb.a_2;
import qb.l_2;

import state.ExtendedRequestState;
import state.StateStream;

public interface StatusStreamSource extends StateStream {

    g_2<ChargingStatusSource> getStates();

    /**
     * Forwards the inherited default implementation to StateStream.
     */
    final class StreamDefaults {

        /**
         * Passes every argument unchanged to the StateStream default, so its behavior applies here
         * as it stands.
         */
        public static <T extends ExtendedRequestState> g_2<T> withFallback(
                StatusStreamSource source,
                T startWith,
                l_2<? super Throwable, ? extends T> onError,
                a_2<? extends g_2<? extends T>> stream
        ) {
            return StateStream.StreamDefaults.withFallback(source, startWith, onError, stream);
        }
    }
}
