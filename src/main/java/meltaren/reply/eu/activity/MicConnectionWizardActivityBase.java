/*
 * Injects MicConnectionWizardActivity once and wraps its default view model factory. The
 * constructor registers a context-available callback; when called, it runs injectActivity, which
 * casts m() to MicConnectionWizardInjector and injects this instance retyped by ja.d_2.a. m()
 * reads from the a_2 manager that getComponentManager builds lazily, locking only while it is
 * still null. createComponentManager can be overridden to supply a different instance.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.permission.BasePermissionActivity;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class MicConnectionWizardActivityBase<T extends BaseViewModel> extends BasePermissionActivity<T> implements ja.b_2 {
    /**
     * volatile so the check outside the lock observes a completely constructed instance.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    MicConnectionWizardActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                MicConnectionWizardActivityBase.this.injectActivity();
            }
        });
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
        // One-shot guard: the flag flips before inject, so a failing inject is not attempted
        // again.
        if (!injected) {
            injected = true;
            MicConnectionWizardInjector injector = (MicConnectionWizardInjector) m();
            MicConnectionWizardActivity activity = ja.d_2.a(this);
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
