/*
 * Abstract binding dialog that wires dependency injection for RenroDexWidgetsDialog. On attach it
 * wraps its context once and runs member injection once, by casting m() to DialogInjector. The
 * componentManager is created lazily under a lock, and getContext() and the layout inflater hand
 * out the wrapped context instead of the raw one.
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

import meltaren.reply.eu.dialogs.RenroDexWidgetsDialog;

public abstract class HiltDialogFragment<B extends ViewDataBinding> extends BaseBindingDialog<B> implements b_2 {
    private ContextWrapper componentContext;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Wraps super.getContext() once; later calls keep the first wrapper.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
        }
    }

    /**
     * Uses double-checked locking. The volatile read skips the lock once the field is set, and the
     * second check under componentLock means createComponentManager runs at most once even when
     * threads race.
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

    /**
     * Subclasses can override this factory; getComponentManager calls it at most once.
     */
    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    /**
     * Returns null only when no context has been seen yet. Once a wrapper exists it is returned,
     * even after super.getContext() turns null on detach.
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
     * The injected flag limits this to one run per instance. Both onAttach overloads call it, and
     * the Context overload can also reach the Activity overload through the superclass.
     */
    protected void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) m()).inject((RenroDexWidgetsDialog) d_2.a(this));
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
        // The condition holds on a first attach, when no wrapper exists yet. On a re-attach it
        // holds only if the existing wrapper maps to this same activity.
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
