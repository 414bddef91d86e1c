/*
 * Base fragment that connects Hilt injection to the fragment lifecycle. On attach it wraps the
 * host context, then performs member injection once through the generated component. The component
 * manager is created lazily under a lock and backs m(). The injection step casts m() to
 * SettingsFragmentInjector and casts this fragment to SettingsSectionFragment. getContext, the
 * layout inflater and the default ViewModel factory all go through Hilt-aware wrappers, so views
 * and view models built here can reach the component.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ha.DefaultViewModelFactories;

import app.ui.base.BaseWifiFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ja.b_2;

import meltaren.reply.eu.section_fragments.settings.SettingsSectionFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

/** Base class for {@link Fragment} using Hilt for dependency injection. */
public abstract class HiltBaseFragment<T extends BaseViewModel> extends BaseWifiFragment<T> implements b_2 {

  /**
   * Lazily built wrapper around the host context; it stays null until onAttach or getContext first
   * needs it.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile so that the double-checked locking in getComponentManager hands other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object lock = new Object();
  /**
   * Set before injection runs, so repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Gets the component management related class to be used in the {@link #m()}
   * implementation.
   *
   * This method can be overridden by custom base classes to provide custom behavior.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the first check skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object m() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Injects the members of this fragment the first time it is attached.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // m() returns the generated component, which must implement SettingsFragmentInjector;
      // otherwise this cast throws ClassCastException.
      SettingsFragmentInjector injector = (SettingsFragmentInjector) m();
      injector.injectSettingsFragment((SettingsSectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach passes because the wrapper is still null. A later attach to a different
    // activity fails here, because the cached wrapper would still point at the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Rewraps the inflater so that views inflated for this fragment get a Hilt-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null only while no wrapper exists and there is no host context. Once a wrapper
    // exists, it is returned even when super.getContext() is null again.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can provide view models for this fragment, with the
    // superclass factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
