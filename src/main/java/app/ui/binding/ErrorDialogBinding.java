/*
 * Binds an already inflated error dialog view tree: bind finds the close button, description text,
 * linear layout and vehicle-list button, and throws if any is absent. There is no inflate method,
 * so callers inflate the layout themselves and pass its root, which must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;
import views.ViewFinder;

public final class ErrorDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final MaterialButton vehicleListBtn;

  private ErrorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull TextView errorDescView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull MaterialButton vehicleListButton) {
    this.rootView = rootView;
    this.closeBtn = closeButton;
    this.errorDesc = errorDescView;
    this.linearLayout = linearLayout;
    this.vehicleListBtn = vehicleListButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each first stores its id. The first missing view stops the
    // search, and its id is the one reported below.
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_desc;
      TextView errorDescView = ViewFinder.findChildViewById(rootView, id);
      if (errorDescView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_list_btn;
      MaterialButton vehicleListButton = ViewFinder.findChildViewById(rootView, id);
      if (vehicleListButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ErrorDialogBinding((ConstraintLayout) rootView, closeButton, errorDescView,
          linearLayout, vehicleListButton);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
