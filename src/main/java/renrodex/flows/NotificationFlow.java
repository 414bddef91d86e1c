/*
 * Request flow that maps a list of user notifications to a stream of NotificationHolder states.
 * Its nested helper exposes withFallback statically, forwarding to RequestFlow.
 */
package renrodex.flows;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;
import state.RequestFlow;

import meltaren.reply.eu.models.notification.UserNotification;

public interface NotificationFlow extends RequestFlow {
    // Default implementation, delegating to RequestFlow
    public static final class NotificationFlowDefaults {
        /**
         * Checks that the receiver, starting state, error-to-state mapper and stream supplier are
         * all non-null, then forwards them unchanged to RequestFlowDefaults.withFallback.
         */
        public static <T extends ExtendedRequestState> Flow<T> withFallback(NotificationFlow notificationFlow, T startWith, Function1<? super Throwable, ? extends T> onError, Function0<? extends Flow<? extends T>> stream) {
            Intrinsics.checkNotNullParameter(notificationFlow, "this");
            Intrinsics.checkNotNullParameter(startWith, "startWith");
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(stream, "stream");
            return RequestFlow.RequestFlowDefaults.withFallback(notificationFlow, startWith, onError, stream);
        }
    }

    /**
     * The list given in is the input to the observation; its results arrive as NotificationHolder
     * states.
     */
    Flow<NotificationHolder> observeNotifications(List<UserNotification> list);
}
