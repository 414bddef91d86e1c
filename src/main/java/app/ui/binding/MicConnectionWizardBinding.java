/*
 * Wraps a screen whose root is a CoordinatorLayout holding a toolbar and two nested layouts.
 * inflate builds the view tree from activity_mic_connection_wizard and delegates to bind. bind
 * finds each required child and wraps the loading and content views in their own bindings. It
 * fails with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class MicConnectionWizardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final OnboardingPagerBinding micContent;

  @NonNull
  public final Toolbar toolbar;

  private MicConnectionWizardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LoadingBinding loading, @NonNull OnboardingPagerBinding micContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.micContent = micContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static MicConnectionWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicConnectionWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent.
    // Attaching is done by hand afterwards, which keeps the view handed to bind the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_mic_connection_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicConnectionWizardBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, so both run before the toolbar
      // check. A missing toolbar still throws, but only after both nested binds have run.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = R.id.mic_content;
      View micContent = ViewFinder.findChildViewById(rootView, id);
      if (micContent == null) {
        break missingId;
      }
      OnboardingPagerBinding binding_micContent = OnboardingPagerBinding.bind(micContent);

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MicConnectionWizardBinding((CoordinatorLayout) rootView, binding_loading,
          binding_micContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
