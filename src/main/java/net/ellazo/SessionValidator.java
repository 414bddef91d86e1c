/*
 * Suspending check that resumes with a Boolean telling whether the session is valid.
 */
package net.ellazo;

import kotlin.coroutines.Continuation;

public interface SessionValidator {
    Object isSessionValid(Continuation<? super Boolean> continuation);
}
