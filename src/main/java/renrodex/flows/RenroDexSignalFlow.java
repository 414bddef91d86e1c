/*
 * Request flow that streams signal statuses as RenroDexSignalStatusHolder states, with a static
 * withFallback helper delegating to RequestFlow's shared implementation.
 */
package renrodex.flows;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;
import state.RequestFlow;

public interface RenroDexSignalFlow extends RequestFlow {
    Flow<RenroDexSignalStatusHolder> observeSignalStatuses();

    // Default implementation, delegating to RequestFlow
    public static final class RenroDexSignalFlowDefaults {
        /**
         * Each of the four arguments is null-checked first; the receiver, starting state, error
         * mapper and lazy stream supplier then go unchanged to RequestFlowDefaults.withFallback.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(RenroDexSignalFlow renroDexSignalFlow, T startWith, Function1<? super Throwable, ? extends T> onError, Function0<? extends Flow<? extends T>> stream) {
            Intrinsics.checkNotNullParameter(renroDexSignalFlow, "this");
            Intrinsics.checkNotNullParameter(startWith, "startWith");
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(stream, "stream");
            return RequestFlow.RequestFlowDefaults.withFallback(renroDexSignalFlow, startWith, onError, stream);
        }
    }
}
