/*
 * Singleton source of the default coroutine dispatcher. It returns kotlinx Dispatchers.Default,
 * the shared pool intended for CPU-bound work.
 */
package app.injection;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatchersProvider {
    public static final DispatchersProvider INSTANCE = new DispatchersProvider();

    private DispatchersProvider() {
    }

    public final CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
