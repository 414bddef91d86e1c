/*
 * Single suspending call that completes with a Boolean flag through its continuation.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

public interface FlagRepository {
  Object fetchFlag(Continuation<? super Boolean> $completion);
}
