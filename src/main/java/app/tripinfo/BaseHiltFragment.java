/*
 * Base fragment that gives a trip info fragment a component-aware context and injects it once on
 * attach. getContext and onGetLayoutInflater both hand out context wrappers made by
 * FragmentComponentManager, so views and lookups go through the fragment's component. The
 * component manager is built lazily under a lock, and m exposes its generated component, which
 * injectOnce casts to TripInfoInjector to inject this fragment. Either onAttach overload sets up
 * the wrapper before injecting, so injection always sees a context.
 */
package app.tripinfo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSectionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import meltaren.reply.eu.section_fragments.vehicle.trip.TripInfoFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class BaseHiltFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseSectionFragment<B, VM> implements ja.b_2 {
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * Volatile so the unlocked first null check in getComponentManager sees a manager fully built
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager = null;
    private final Object componentManagerLock = new Object();

    private void initContext() {
        if (this.contextWrapper == null) {
            // Built once and then reused, even if the fragment is attached again later.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    @Override
    public final Object m() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no base context and no wrapper, so null is returned;
        // once a wrapper exists it keeps being returned even if the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a second attach, through either overload, skips
        // injection.
        this.injected = true;
        ((TripInfoInjector) m()).injectFragment((TripInfoFragment) ja.d_2.a(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on a first attach, when no wrapper exists yet, or when the existing
        // wrapper belongs to the same activity now being attached.
        ja.c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context the same way as getContext, so inflated views see the
        // component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
