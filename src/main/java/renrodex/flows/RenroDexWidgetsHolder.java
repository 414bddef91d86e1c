package renrodex.flows;

import kotlin.jvm.internal.Intrinsics;

import state.ExtendedRequestState;

import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig;

public interface RenroDexWidgetsHolder extends ExtendedRequestState {
    RenroDexWidgetsConfig getWidgetsConfig();

    // Default implementation, delegating to ExtendedRequestState
    public static final class RenroDexWidgetsHolderDefaults {
        /**
         * Fails on a null receiver. Reports only whether the state is settled; the widgets config
         * itself is never checked, so an empty config still counts.
         */
        public static boolean hasWidgets(RenroDexWidgetsHolder renroDexWidgetsHolder) {
            Intrinsics.checkNotNullParameter(renroDexWidgetsHolder, "this");
            return ExtendedRequestState.Helpers.isSettled(renroDexWidgetsHolder);
        }
    }
}
