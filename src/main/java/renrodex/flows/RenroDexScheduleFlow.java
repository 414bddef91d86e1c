/*
 * Request flow that exposes schedule data as a stream of RenroDexScheduleSource values, plus a
 * static withFallback helper that forwards to RequestFlow's shared implementation.
 */
package renrodex.flows;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;
import state.RequestFlow;

public interface RenroDexScheduleFlow extends RequestFlow {
    Flow<RenroDexScheduleSource> observeSchedule();

    // Default implementation, delegating to RequestFlow
    public static final class RenroDexScheduleFlowDefaults {
        /**
         * Null-checks the receiver, starting state, Throwable-to-state mapper and stream supplier,
         * then passes all four unchanged to RequestFlowDefaults.withFallback.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(RenroDexScheduleFlow renroDexScheduleFlow, T startWith, Function1<? super Throwable, ? extends T> onError, Function0<? extends Flow<? extends T>> stream) {
            Intrinsics.checkNotNullParameter(renroDexScheduleFlow, "this");
            Intrinsics.checkNotNullParameter(startWith, "startWith");
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(stream, "stream");
            return RequestFlow.RequestFlowDefaults.withFallback(renroDexScheduleFlow, startWith, onError, stream);
        }
    }
}
