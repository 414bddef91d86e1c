/*
 * Reports connection state once through a suspend call, or continuously as a Boolean flow.
 */
package renrodex.flows;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface ConnectionChecker {
    Object isConnected(Continuation<? super Boolean> continuation);

    Flow<Boolean> observeConnected();
}
