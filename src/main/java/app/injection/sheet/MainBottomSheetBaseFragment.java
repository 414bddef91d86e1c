/*
 * Base for MainBottomSheetMenu that adds Hilt injection on top of the expanded bottom sheet.
 * Attaching wraps the host context once and injects once per instance, casting the component to
 * MainBottomSheetMenuInjector and the fragment to MainBottomSheetMenu, so a subclass of any other
 * type throws ClassCastException there. The component manager is created on first request and
 * reused afterwards. getContext and the layout inflater return wrapped contexts, and the default
 * ViewModel factory is built with this fragment.
 */
package app.injection.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.component.Casts;
import app.component.Checks;
import app.component.ComponentHolder;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import meltaren.reply.eu.ui.modals.MainBottomSheetMenu;

public abstract class MainBottomSheetBaseFragment extends ExpandedBottomSheetFragment implements ComponentHolder {

    private ContextWrapper injectedContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null only while no wrapper exists; once built, the wrapper is returned even without a
        // host context.
        if (super.getContext() == null && injectedContext == null) {
            return null;
        }
        initContext();
        return injectedContext;
    }

    private void initContext() {
        // Made once and kept, so onAttach(Activity) can compare a new host with the first one.
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile field lets later callers skip the lock, and the second null check inside it
        // keeps concurrent first calls from building two managers.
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
        // Flagging before the call keeps a repeated attach from injecting twice.
        if (!injected) {
            injected = true;
            ((MainBottomSheetMenuInjector) generatedComponent()).injectMainBottomSheetMenu((MainBottomSheetMenu) Casts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = injectedContext;
        // A first attach or a reattach to the same activity passes; a wrapper belonging to a
        // different activity fails the check.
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
        // Views inflated by the sheet get a context wrapped with this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
