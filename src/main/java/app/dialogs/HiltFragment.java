/*
 * Abstract binding dialog base with the same lazily created componentManager, context wrapping and
 * once-only member injection as HiltDialogFragment. The one difference is that injection casts m()
 * to FragmentInjector and hands over a NotificationDialog.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingDialog;

import ja.b_2;
import ja.c_2;
import ja.d_2;

public abstract class HiltFragment<B extends ViewDataBinding> extends BaseBindingDialog<B> implements b_2 {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
        }
    }

    /**
     * Uses double-checked locking on the volatile field, so createComponentManager runs at most
     * once per instance.
     */
    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    /**
     * Returns null before any attach. After that it returns the wrapper, created on first need,
     * even once the superclass context is gone.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag keeps injection to a single run, even when both onAttach overloads fire for one
     * attach.
     */
    protected void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) m()).injectFragment((NotificationDialog) d_2.a(this));
        }
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach; on a re-attach it passes only if the existing wrapper maps
        // to the same activity.
        c_2.c(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.f_2.c(super.onGetLayoutInflater(bundle), this));
    }
}
