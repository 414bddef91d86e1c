/*
 * Inflates or binds the association wizard screen, collecting a skip label, a toolbar and two
 * included sub-layouts, each with a binding built from its included root view. Callers get an
 * instance through inflate or bind. inflate always inflates detached, adds the root to the parent
 * only when asked, and then binds it. Lookups run in a fixed order, and the first missing view
 * raises an exception naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class DcAssociationWizardBinding {

  private final CoordinatorLayout rootView;

  public final DcAssociationBinding dcContent;

  public final TextView lblSkip;

  public final LoadingBinding loading;

  public final Toolbar toolbar;

  private DcAssociationWizardBinding(CoordinatorLayout rootView,
      DcAssociationBinding includedDc, TextView lblSkip,
      LoadingBinding includedLoading, Toolbar toolbar) {
    this.rootView = rootView;
    this.dcContent = includedDc;
    this.lblSkip = lblSkip;
    this.loading = includedLoading;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static DcAssociationWizardBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  public static DcAssociationWizardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dc_association_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DcAssociationWizardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dc_content;
      View includedDc = ViewFinder.findChildView(rootView, id);
      if (includedDc == null) {
        break missingId;
      }
      // The included root view, not rootView, is passed to DcAssociationBinding.bind.
      DcAssociationBinding binding_includedDc = DcAssociationBinding.bind(includedDc);

      id = R.id.lblSkip;
      TextView lblSkip = ViewFinder.findChildView(rootView, id);
      if (lblSkip == null) {
        break missingId;
      }

      id = R.id.loading;
      View includedLoading = ViewFinder.findChildView(rootView, id);
      if (includedLoading == null) {
        break missingId;
      }
      LoadingBinding binding_includedLoading = LoadingBinding.bind(includedLoading);

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DcAssociationWizardBinding((CoordinatorLayout) rootView, binding_includedDc,
          lblSkip, binding_includedLoading, toolbar);
    }
    // Reached only through a break, so id still holds the last id assigned, which belongs to the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
