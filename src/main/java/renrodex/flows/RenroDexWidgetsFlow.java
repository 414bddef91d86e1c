/*
 * Request flow that streams widget data as RenroDexWidgetsHolder states, plus a static
 * withFallback helper that forwards to RequestFlow's shared implementation.
 */
package renrodex.flows;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;
import state.RequestFlow;

public interface RenroDexWidgetsFlow extends RequestFlow {
    Flow<RenroDexWidgetsHolder> observeWidgets();

    // Default implementation, delegating to RequestFlow
    public static final class RenroDexWidgetsFlowDefaults {
        /**
         * Fails fast if the receiver, starting state, error-to-state mapper or stream supplier is
         * null, then forwards all four unchanged to RequestFlowDefaults.withFallback.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(RenroDexWidgetsFlow renroDexWidgetsFlow, T startWith, Function1<? super Throwable, ? extends T> onError, Function0<? extends Flow<? extends T>> stream) {
            Intrinsics.checkNotNullParameter(renroDexWidgetsFlow, "this");
            Intrinsics.checkNotNullParameter(startWith, "startWith");
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(stream, "stream");
            return RequestFlow.RequestFlowDefaults.withFallback(renroDexWidgetsFlow, startWith, onError, stream);
        }
    }
}
