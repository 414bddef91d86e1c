/*
 * Base for AnsContactsDialog that wires it into a Hilt fragment component. On attach it wraps the
 * host context once, then injects dependencies once per instance by casting the component to
 * AnsContactsDialogInjector and itself to AnsContactsDialog, so a subclass that is not an
 * AnsContactsDialog fails there with a ClassCastException. The component manager is built lazily
 * and reused by every later generatedComponent call. getContext and onGetLayoutInflater return
 * wrapped versions, and the default ViewModel factory is built with this fragment.
 */
package app.injection.ans;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;
import app.component.Casts;
import app.component.Checks;
import app.component.ComponentHolder;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import meltaren.reply.eu.dialogs.ans.AnsContactsDialog;

public abstract class AnsBaseFragment<B extends ViewDataBinding> extends BaseDataBindingFragment<B> implements ComponentHolder {

    private ContextWrapper injectedContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null only before any wrapper exists; once built, the wrapper is returned even if the
        // host context is gone.
        if (super.getContext() == null && injectedContext == null) {
            return null;
        }
        initContext();
        return injectedContext;
    }

    private void initContext() {
        // Built once; later calls keep the first wrapper, which onAttach(Activity) compares
        // against a new host.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from both creating one.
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
        if (!injected) {
            // The flag is set before the injection call, so a second onAttach does not inject
            // again.
            injected = true;
            ((AnsContactsDialogInjector) generatedComponent()).injectAnsContactsDialog((AnsContactsDialog) Casts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = injectedContext;
        // Passes on the first attach, or when the existing wrapper belongs to the same activity; a
        // fragment reattached to another activity fails here.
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
        // Wrapping the inflater means views inflated through it see a context tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
