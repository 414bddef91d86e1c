/*
 * Abstract base that links a data-binding section fragment to Hilt. On attach it wraps the host
 * context for this fragment and has the lazily created component, cast to
 * FidelityClubTermsInjector, inject the fragment a single time. getContext and onGetLayoutInflater
 * expose wrapped contexts, and the default view-model factory passes through
 * DefaultViewModelFactories. Subclasses must be FidelityClubTermsFragment, because inject casts
 * this to it.
 */
package app.jalsaria;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseSectionFragment;

import ha.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import meltaren.reply.eu.section_fragments.fidelity_onboarding.FidelityClubTermsFragment;
import meltaren.reply.eu.view_models.BaseViewModel;

// Hilt base fragment that injects FidelityClubTermsFragment when it is attached
public abstract class FidelityClubTermsHiltFragment<B extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseSectionFragment<B, VM>
    implements GeneratedComponentManager {

  /**
   * Monitor used only while creating componentManager.
   */
  private final Object componentLock = new Object();

  /**
   * volatile, so the manager published inside the lock is seen by unlocked readers.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Wrapped host context, built on first need. Nothing here resets it, so getContext keeps
   * returning it.
   */
  private ContextWrapper baseContext;

  /**
   * Flipped before injecting, so repeated onAttach calls, including both overloads for one attach,
   * inject once.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if(this.baseContext == null) {
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(),
              this);
    }
  }

  /**
   * The first null test avoids locking on every call. The second test, under the lock, keeps
   * concurrent first callers from building two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable creation hook, invoked at most once per instance via componentManager().
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FidelityClubTermsInjector) generatedComponent()).injectFidelityClubTerms((FidelityClubTermsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned while neither a host context nor a wrapper exists. After the wrapper is
    // built, it is returned even if super later gives null.
    if (super.getContext() == null && baseContext == null) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is allowed only to the same activity the cached wrapper resolves to. Any other
    // host makes the check fail with this message.
    Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper is built ahead of inject, so it is in place during injection.
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context around this fragment, so inflated views receive the
    // fragment-bound context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }
}
