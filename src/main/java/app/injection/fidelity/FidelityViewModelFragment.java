/*
 * Base for FidelityFunctionalityCheckFragment, built on BaseSectionFragment with a binding and a
 * ViewModel type, that hooks it into a Hilt fragment component. Attaching wraps the host context
 * once and then injects once per instance, casting the component to
 * FidelityFunctionalityCheckFragmentInjector and the fragment to
 * FidelityFunctionalityCheckFragment, so any other subclass type throws ClassCastException at the
 * cast. The component manager is created lazily and reused afterwards. getContext and the layout
 * inflater return wrapped contexts, and the default ViewModel factory is built with this fragment.
 */
package app.injection.fidelity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.component.Casts;
import app.component.Checks;
import app.component.ComponentHolder;
import app.ui.base.BaseSectionFragment;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import meltaren.reply.eu.section_fragments.fidelity.FidelityFunctionalityCheckFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

public abstract class FidelityViewModelFragment<B extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseSectionFragment<B, VM> implements ComponentHolder {

    private ContextWrapper injectedContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Yields null until a wrapper has been created; afterwards the wrapper is returned even if
        // the host context is null.
        if (super.getContext() == null && injectedContext == null) {
            return null;
        }
        initContext();
        return injectedContext;
    }

    private void initContext() {
        // The wrapper is created only once, and onAttach(Activity) compares any new host against
        // it.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Once the volatile field is set, callers skip the lock; the inner check stops a second
        // manager being created by a thread that waited on the lock.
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        // Setting the flag first means a second attach skips injection.
        if (!injected) {
            injected = true;
            ((FidelityFunctionalityCheckFragmentInjector) generatedComponent()).injectFragment(
                    (FidelityFunctionalityCheckFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = injectedContext;
        // Succeeds on a first attach or on reattaching to the same activity; a wrapper tied to
        // another activity makes it fail.
        Checks.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater receive a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
