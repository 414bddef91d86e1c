/*
 * Injects SplashActivity once and wraps its default view model factory. Injection is triggered by
 * a callback registered in the constructor, which androidx invokes once the activity has a
 * context. injectActivity casts m() to SplashActivityInjector and passes it this instance as a
 * SplashActivity. m() reads from the lazily created a_2 manager, and
 * getDefaultViewModelProviderFactory returns what ha.a_2.a builds from this activity and the
 * superclass factory.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.permission.BasePermissionActivity;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class SplashActivityBase<T extends BaseViewModel> extends BasePermissionActivity<T> implements ja.b_2 {
    /**
     * Null until getComponentManager's first call; volatile backs the lock-free first check.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    SplashActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                SplashActivityBase.this.injectActivity();
            }
        });
    }

    /**
     * Component manager, created on first use
     *
     * @return Component manager
     */
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a manager.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager
     *
     * @return Component manager
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    /**
     * Injects the activity once
     */
    protected void injectActivity() {
        if (!injected) {
            // Set first, so a throwing inject is not retried on a later callback.
            injected = true;
            SplashActivityInjector injector = (SplashActivityInjector) m();
            SplashActivity activity = ja.d_2.a(this);
            injector.inject(activity);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }
}
