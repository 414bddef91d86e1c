/*
 * Injects WelcomeActivity once and wraps its default view model factory. The constructor registers
 * a context-available callback that calls injectActivity, which casts m() to
 * WelcomeActivityInjector and injects this instance retyped by ja.d_2.a. m() goes through
 * getComponentManager, which builds the a_2 manager via createComponentManager on the first call
 * using double-checked locking and returns that instance afterwards.
 * getDefaultViewModelProviderFactory hands this activity and the superclass factory to ha.a_2.a;
 * ViewModelFactoryProvider reads the result when WelcomeActivity builds its LoginViewModel.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.permission.BasePermissionActivity;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class WelcomeActivityBase<T extends BaseViewModel> extends BasePermissionActivity<T> implements ja.b_2 {
    /**
     * volatile pairs with the lock so an unlocked reader never sees a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Registers the injection listener
     */
    WelcomeActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                WelcomeActivityBase.this.injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }

    /**
     * Component manager, created on first use
     *
     * @return Component manager
     */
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
            // Set before the cast and inject, so any later callback returns early even if this
            // attempt throws.
            injected = true;
            WelcomeActivityInjector injector = (WelcomeActivityInjector) m();
            WelcomeActivity activity = ja.d_2.a(this);
            injector.inject(activity);
        }
    }
}
