/*
 * Static entry point that returns the application-wide coroutine scope built by
 * ApplicationScopeProvider from the given dispatcher.
 */
package app.injection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationScopeFactory implements db.a_2 {
    public static CoroutineScope provideApplicationScope(CoroutineDispatcher defaultDispatcher) {
        return ka.d_2.d(ApplicationScopeProvider.INSTANCE.createApplicationScope(defaultDispatcher));
    }
}
