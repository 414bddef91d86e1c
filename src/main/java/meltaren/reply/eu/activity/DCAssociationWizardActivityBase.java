/*
 * Injects DCAssociationWizardActivity once, early in its creation, and wraps its default view
 * model factory. A callback registered in the constructor calls injectActivity when a context is
 * available. injectActivity casts m(), the object obtained from the lazily created a_2 manager, to
 * DCAssociationWizardInjector and passes it this instance retyped by ja.d_2.a. getComponentManager
 * builds the manager through the overridable createComponentManager using double-checked locking,
 * so concurrent first calls create one instance.
 */
package meltaren.reply.eu.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.permission.BasePermissionActivity;

import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class DCAssociationWizardActivityBase<T extends BaseViewModel> extends BasePermissionActivity<T> implements ja.b_2 {
    /**
     * volatile is required for the double-checked read outside the lock.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    DCAssociationWizardActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void a(Context context) {
                DCAssociationWizardActivityBase.this.injectActivity();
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
        if (!injected) {
            // Flagging first makes later callbacks skip injection, even when the earlier inject
            // call failed.
            injected = true;
            DCAssociationWizardInjector injector = (DCAssociationWizardInjector) m();
            DCAssociationWizardActivity activity = ja.d_2.a(this);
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
