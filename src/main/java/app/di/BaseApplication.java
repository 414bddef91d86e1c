/*
 * Lazily builds one AppComponent per application with double-checked locking, and injects the
 * application's own fields from it in onCreate. m() hands out that component's proxy.
 */
package app.di;

import android.app.Application;

/**
 * Base of the app's Application, as Hilt would have generated it: it holds the app's single
 * component (m() is what every activity, fragment and service reaches through its component
 * manager) and sets the application's own {@link javax.inject.Inject} fields before its onCreate
 * goes on.
 */
public abstract class BaseApplication extends Application implements ja.b_2 {
    private final Object lock = new Object();
    /**
     * Volatile so that a thread seeing it non-null also sees the fully constructed component.
     */
    private volatile AppComponent component;

    public final AppComponent getComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new AppComponent(this);
                }
            }
        }
        return component;
    }

    @Override
    public final Object m() {
        return getComponent().getProxy();
    }

    @Override
    public void onCreate() {
        // This builds the component unless m() or getComponent ran earlier.
        getComponent().injectMembers(this);
        super.onCreate();
    }
}
