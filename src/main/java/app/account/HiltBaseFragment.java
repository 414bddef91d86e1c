package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f_2;

import app.ui.base.BaseWifiFragment;

import ja.b_2;
import ja.c_2;
import ja.d_2;

import meltaren.reply.eu.section_fragments.account.AccountSectionFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

/**
 * Base fragment class which provides context and creates Hilt components
 *
 * @param <T> base view model type
 */
public abstract class HiltBaseFragment<T extends BaseViewModel> extends BaseWifiFragment<T> implements b_2 {

    /**
     * Wraps the host context, built once on first attach and reused afterwards.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation below publishes a fully built manager.
     */
    private volatile f_2 componentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            // The wrapper is created only once, so a later attach keeps the first context.
            componentContext = f_2.b(super.getContext(), this);
        }
    }

    /** Gets the component manager used by this fragment, creating it once. */
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again under the lock so two threads cannot both create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. Override for custom component creation. */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Inject the Fragment when the Fragment is attached to an {@link android.content.Context}.
     *
     * <p>This is a no-op if the Fragment has already been injected.
     */
    protected void injectFragment() {
        // Guards against a second injection when both onAttach overloads run.
        if (!injected) {
            injected = true;
            ((AccountInjector) m()).inject((AccountSectionFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach there is no context, so null is returned rather than building a
        // wrapper around null.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be supplied by Hilt.
        return ha.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object m() {
        return getComponentManager().m();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment that is attached again to another activity would keep the old
        // wrapped context, so this fails fast.
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The context must exist before injection, since injection reads the component.
        initComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflates views through the component context so views can be injected as well.
        return LayoutInflater.from(
                f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
