package state;

import rb.Intrinsics;

public interface ExtendedRequestState extends RequestState {
    public final class Helpers {
        /**
         * Delegates to the base rule, so both interfaces agree on what settled means.
         */
        public static boolean isSettled(ExtendedRequestState $this) {
            Intrinsics.g($this, "this");
            return RequestState.Helpers.isSettled($this);
        }
    }
}
