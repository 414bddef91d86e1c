/*
 * Static entry point that returns the default coroutine dispatcher supplied by
 * DispatchersProvider.
 */
package app.injection;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements db.a_2 {
    public static CoroutineDispatcher provideDefaultDispatcher() {
        return ka.d_2.d(DispatchersProvider.INSTANCE.getDefaultDispatcher());
    }
}
