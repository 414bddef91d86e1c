/*
 * Base for FidelityClubInfoDialog that connects it to a Hilt fragment component. The first attach
 * creates a context wrapper around the host context and then injects once per instance, casting
 * the component to FidelityClubInfoDialogInjector and the fragment to FidelityClubInfoDialog, so a
 * subclass of another type throws ClassCastException at that cast. The component manager is
 * created on first use and then shared by all generatedComponent calls. getContext and the layout
 * inflater hand out wrapped contexts, and the default ViewModel factory is built with this
 * fragment.
 */
package app.injection.fidelity;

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

import meltaren.reply.eu.section_fragments.fidelity.FidelityClubInfoDialog;

public abstract class FidelityBaseFragment<B extends ViewDataBinding> extends BaseDataBindingFragment<B> implements ComponentHolder {

    private ContextWrapper injectedContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null before the first wrapper is made; after that the stored wrapper is returned
        // even when the host context is null.
        if (super.getContext() == null && injectedContext == null) {
            return null;
        }
        initContext();
        return injectedContext;
    }

    private void initContext() {
        // Only the first call creates the wrapper; onAttach(Activity) later checks a new host
        // against it.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read avoids locking once the manager exists; the repeated null check under
        // the lock keeps two threads from each building one.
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

    /**
     * The sheet opens at the full screen height, so its whole content shows at once.
     */
    protected int getPeekHeight() {
        // The value is the display height in pixels; on a screen 2400 pixels tall it returns 2400.
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectIfNeeded() {
        // Marking before injecting keeps repeated onAttach calls from injecting a second time.
        if (!injected) {
            injected = true;
            ((FidelityClubInfoDialogInjector) generatedComponent()).injectDialog((FidelityClubInfoDialog) Casts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = injectedContext;
        // Allows a first attach or a reattach to the same activity; attaching to a different
        // activity with a wrapper already built fails the check.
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
        // Inflated views get a context wrapped with this fragment rather than the plain host
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
