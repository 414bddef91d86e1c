/*
 * Base fragment that plugs a FidelityLockedCountryFragment into Hilt dependency injection. On
 * either onAttach overload it lazily builds a context wrapper and a component manager, then asks
 * the generated component, through FidelityLockedCountryInjector, to inject the fragment's
 * members. getContext and onGetLayoutInflater hand out contexts wrapped around this fragment, and
 * the view model factory is wrapped so that Hilt can supply view models. The concrete subclass
 * must be a FidelityLockedCountryFragment, because injection casts this to that type.
 */
package fidelity.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.ui.base.BaseBindingFragment;

import lifecycle.HiltViewModelFactory;

import components.GeneratedComponentHolder;
import components.HiltPreconditions;
import dagger.hilt.internal.UnsafeCasts;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.countries.FidelityLockedCountryFragment;

public abstract class HiltFidelityLockedCountryFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> implements GeneratedComponentHolder {

    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so a second attach does not inject the members again.
     */
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking means that even with concurrent first calls, createComponentManager
     * runs once and every caller gets the same instance.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members through the generated component, only on the first attach
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so if injection throws it is not retried on a
            // later attach.
            injected = true;
            ((FidelityLockedCountryInjector)this.generatedComponent())
                    .injectFragment((FidelityLockedCountryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is neither a base context nor a wrapper, so null is
        // returned rather than building a wrapper around nothing.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first, and the fragment's default factory is passed in as the
        // fallback.
        return HiltViewModelFactory.create(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A wrapper from an earlier attach must belong to the same activity, otherwise checkState
        // fails; on a first attach the wrapper is still null and the check passes.
        HiltPreconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated through this inflater see a context wrapped around this fragment rather
        // than the bare one.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState),
                        this));
    }

}
