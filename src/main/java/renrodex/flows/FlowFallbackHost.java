/*
 * RequestFlow subtype that adds no members of its own, together with a static withFallback helper
 * that forwards to RequestFlow's shared implementation.
 */
package renrodex.flows;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;
import state.RequestFlow;

public interface FlowFallbackHost extends RequestFlow {

    // Default implementation, delegating to RequestFlow
    public static final class FlowFallbackHostDefaults {
        /**
         * The receiver is passed explicitly; startWith is the first state, onError maps a
         * Throwable to a state, and stream lazily supplies the flow.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(FlowFallbackHost flowFallbackHost, T startWith, Function1<? super Throwable, ? extends T> onError, Function0<? extends Flow<? extends T>> stream) {
            // Every argument is null-checked before delegating, so a bad call fails here; the four
            // values then pass on unchanged.
            Intrinsics.checkNotNullParameter(flowFallbackHost, "this");
            Intrinsics.checkNotNullParameter(startWith, "startWith");
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(stream, "stream");
            return RequestFlow.RequestFlowDefaults.withFallback(flowFallbackHost, startWith, onError, stream);
        }
    }
}
