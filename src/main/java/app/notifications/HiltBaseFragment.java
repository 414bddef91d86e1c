/*
 * Routes a fragment's context, layout inflater and view-model factory through Hilt's fragment
 * component, and injects the fragment through NotificationsInjector when it attaches. The
 * component manager is built lazily under a lock, and the context wrapper is built on first need
 * and then kept. Both onAttach overloads create the wrapper before injecting, and the injected
 * flag limits injection to one run per instance.
 */
package app.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSectionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ja.b_2;

import meltaren.reply.eu.section_fragments.notifications.NotificationsFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

/**
 * Hilt base of [NotificationsFragment]: wraps the fragment context and injects the fragment once it is attached
 */
public abstract class HiltBaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseSectionFragment<B, VM>
implements b_2 {

    /**
     * volatile lets the unlocked first check in getComponentManager see a fully built manager
     * without taking componentLock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Set before the inject call, so a later onAttach skips injection even if the first attempt
     * threw.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }
    @Override
    public Context getContext() {
        // Returns null only before any base context or wrapper exists; once a wrapper is built it
        // keeps being returned, even after super.getContext() becomes null again.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ha.a_2.b(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock, so two threads racing past the first check still
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object m() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The generated component must implement NotificationsInjector and ja.d_2.a(this) must give a
     * NotificationsFragment, or the casts throw ClassCastException.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((NotificationsInjector) m()).inject((NotificationsFragment) ja.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The condition holds on a first attach, when there is no wrapper yet, or when the
        // existing wrapper's activity is the one now attaching.
        ja.c_2.c(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater from super in a Hilt context wrapper bound to this fragment, so views
        // inflated with it get that wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }
}
