/*
 * Wraps the ras_accept_or_deny_dealer_dialog layout: inflate creates the tree, bind finds the
 * dealer info and title text views, and getRoot returns the ConstraintLayout root for use as
 * dialog content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class RasAcceptOrDenyDealerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dealerInfoView;

  @NonNull
  public final TextView titleView;

  private RasAcceptOrDenyDealerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dealerInfoView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.dealerInfoView = dealerInfoView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasAcceptOrDenyDealerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RasAcceptOrDenyDealerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ras_accept_or_deny_dealer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasAcceptOrDenyDealerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Dealer info is searched first, then title. The first missing one stops the search, and its
    // id is kept.
    missingId: {
      id = R.id.dealer_info;
      TextView dealerInfoView = ViewFinder.findChildViewById(rootView, id);
      if (dealerInfoView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RasAcceptOrDenyDealerDialogBinding((ConstraintLayout) rootView, dealerInfoView,
          titleView);
    }
    // Resolves the missing id to its resource name, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
