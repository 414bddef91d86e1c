/*
 * Builds and holds the pairing wizard activity's views: a skip label, a toolbar and two included
 * layouts, the loading overlay and a flow pager, each wrapped in its own binding. inflate creates
 * the tree from activity_pairing_wizard and always passes it to bind, which either returns the
 * binding or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class PairingWizardBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView lblSkip;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final FlowPagerBinding pairingContent;

  @NonNull
  public final Toolbar toolbar;

  private PairingWizardBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final TextView lblSkip, @NonNull final LoadingBinding loadingView,
      @NonNull final FlowPagerBinding pairingContent, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.lblSkip = lblSkip;
    this.loadingView = loadingView;
    this.pairingContent = pairingContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingWizardBinding inflate(@NonNull final LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the returned root is detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairingWizardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true and added afterwards; with
    // a null parent and true, addView throws NullPointerException.
    final View root = inflater.inflate(R.layout.activity_pairing_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingWizardBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lblSkip;
      final TextView lblSkip = ViewFinder.findViewById(rootView, id);
      if (lblSkip == null) {
        break missingId;
      }

      id = R.id.loading;
      final View loading = ViewFinder.findViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      final LoadingBinding loadingView = LoadingBinding.bind(loading);

      id = R.id.pairing_content;
      final View pairingContent = ViewFinder.findViewById(rootView, id);
      if (pairingContent == null) {
        break missingId;
      }
      // pairing_content is checked for null before FlowPagerBinding.bind runs, so an absent
      // include is reported under its own id.
      final FlowPagerBinding pairingContentBinding = FlowPagerBinding.bind(pairingContent);

      id = R.id.toolbar;
      final Toolbar toolbar = ViewFinder.findViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after every lookup
      // has passed.
      return new PairingWizardBinding((CoordinatorLayout) rootView, lblSkip, loadingView,
          pairingContentBinding, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
