/*
 * Singleton that turns a coroutine dispatcher into a CoroutineScope. The scope's context is the
 * element returned by c3_2.b, plus that dispatcher.
 */
package app.injection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.c3_2;

import rb.n_2;

public final class ApplicationScopeProvider {
    public static final ApplicationScopeProvider INSTANCE = new ApplicationScopeProvider();

    private ApplicationScopeProvider() {
    }

    public final CoroutineScope createApplicationScope(CoroutineDispatcher defaultDispatcher) {
        n_2.g(defaultDispatcher, "defaultDispatcher");
        // Because the dispatcher is part of the scope's context, coroutines launched in this scope
        // run on it unless they name another dispatcher.
        return CoroutineScopeKt.CoroutineScope(c3_2.b(null, 1, null).plus(defaultDispatcher));
    }
}
