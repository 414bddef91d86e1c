/*
 * Injects MainActivity once and wraps its default view model factory, on top of
 * NotificationActivity. The callback registered in the constructor calls injectActivity when a
 * context is available. injectActivity casts m() to MainActivityInjector and passes it this
 * instance as a MainActivity. m() forwards to the a_2 manager, which getComponentManager creates
 * on the first call with double-checked locking and returns on every later call.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.permission.NotificationActivity;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class MainActivityBase<T extends BaseViewModel> extends NotificationActivity<T> implements ja.b_2 {
    /**
     * Shared by m() and getComponentManager; assigned once, inside the lock.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    MainActivityBase() {
        registerInjectionListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // Marked before injecting so the listener cannot inject twice.
            injected = true;
            MainActivityInjector injector = (MainActivityInjector) m();
            MainActivity activity = ja.d_2.a(this);
            injector.inject(activity);
        }
    }


    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }
}
