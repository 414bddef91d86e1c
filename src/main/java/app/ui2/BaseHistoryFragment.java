/*
 * Abstract fragment base that lazily builds a dagger FragmentComponentManager, wraps the
 * fragment's context and layout inflater with it, and injects itself once on attach. Each onAttach
 * overload builds the wrapped context before injecting. Injection casts the generated component
 * from m() to HistoryFragmentInjector and passes it d_2.a(this), cast to DSEHistoryFragment.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base.BaseWifiFragment;

import ha.a_2;
import ja.b_2;
import ja.c_2;
import ja.d_2;

import meltaren.reply.eu.section_fragments.dse.DSEHistoryFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class BaseHistoryFragment<T extends BaseViewModel> extends BaseWifiFragment<T> implements b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private final Object lock = new Object();

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once built, and the inner check
        // stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so attaching again never injects a second time.
        this.injected = true;
        ((HistoryFragmentInjector) m()).inject((DSEHistoryFragment) d_2.a(this));
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only while there is neither a base context nor a built wrapper; once built, the
        // wrapper keeps being returned even if super.getContext() later returns null.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // check fails with the message below.
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapped around the parent inflater's one rather than the
        // plain activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
