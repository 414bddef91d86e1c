package state;

import rb.Intrinsics;

public interface RequestState {
    Throwable getError();

    boolean isLoading();

    boolean isEmpty();

    public final class Helpers {
        /**
         * Settled means no error and not loading; an empty state still counts as settled.
         */
        public static boolean isSettled(RequestState $this) {
            Intrinsics.g($this, "this");
            return $this.getError() == null && !$this.isLoading();
        }
    }
}
