package net.ellazo;

import coroutines.d_2;

public interface SessionValidator {
    /**
     * Suspends until the session is known to be valid or not.
     */
    Object isSessionValid(d_2<? super Boolean> continuation);
}
