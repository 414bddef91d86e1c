/*
 * Holds the five required views of the package info layout, rooted at a ConstraintLayout: two
 * buttons, a consent checkbox, and a title and body text. inflate creates the view tree and bind
 * resolves each child by id, returning a holder of fixed references or throwing if any child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class PackageInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final TextView infoBody;

  @NonNull
  public final TextView infoTitle;

  private PackageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAccept,
      @NonNull MaterialButton btnCancel, @NonNull CheckBox checkboxConsent,
      @NonNull TextView infoBody, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.checkboxConsent = checkboxConsent;
    this.infoBody = infoBody;
    this.infoTitle = infoTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attachment happens only through the
    // explicit addView below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_rasu_ev_package_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. After a break out of the labeled block, it is the first id
    // whose view was not found, in the order btn_accept, btn_cancel, checkbox_consent, info_body,
    // info_title.
    int id;
    missingId: {
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewFinder.findChildView(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewFinder.findChildView(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkbox_consent;
      CheckBox checkboxConsent = ViewFinder.findChildView(rootView, id);
      if (checkboxConsent == null) {
        break missingId;
      }

      id = R.id.info_body;
      TextView infoBody = ViewFinder.findChildView(rootView, id);
      if (infoBody == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewFinder.findChildView(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new PackageInfoBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          checkboxConsent, infoBody, infoTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
