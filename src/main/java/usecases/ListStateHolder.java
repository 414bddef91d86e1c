/*
 * State holder whose observeStates emits ProfileState. Defaults exposes the StateHolder fallback
 * helper typed to this holder.
 */
package usecases;

import kotlinx.coroutines.flow.Flow;

import qb.a_2;
import qb.l_2;

import rb.n_2;

import state.ExtendedRequestState;
import state.StateHolder;

public interface ListStateHolder extends StateHolder {
    Flow<ProfileState> observeStates();


    public static final class Defaults {
        /**
         * Forwards the holder, start state, error mapper and stream producer unchanged to
         * StateHolder.Defaults.withFallback.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(ListStateHolder $this, T startWith, l_2<? super Throwable, ? extends T> onError, a_2<? extends Flow<? extends T>> stream) {
            n_2.g($this, "this");
            n_2.g(startWith, "startWith");
            n_2.g(onError, "onError");
            n_2.g(stream, "stream");
            return StateHolder.Defaults.withFallback($this, startWith, onError, stream);
        }
    }
}
