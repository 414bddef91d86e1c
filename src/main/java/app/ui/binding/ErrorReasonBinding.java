/*
 * Looks up the three required views of an error layout (a reason text, a status image and a
 * button) under a root ConstraintLayout and keeps them as final fields. bind checks the ids in a
 * fixed order and throws at the first one it cannot find. inflate builds the layout from
 * R.layout.fragment_dp_setup_error and then passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class ErrorReasonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorReason;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final Button turnBtOn;

  private ErrorReasonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorReason,
      @NonNull ImageView statusImage, @NonNull Button turnBtOn) {
    this.rootView = rootView;
    this.errorReason = errorReason;
    this.statusImage = statusImage;
    this.turnBtOn = turnBtOn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorReasonBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break out of the labelled block it names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.error_reason;
      TextView errorReason = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (errorReason == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView statusImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.turn_bt_on;
      Button turnBtOn = (Button) ViewFinder.findChildViewById(rootView, id);
      if (turnBtOn == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here, not the missing-view exception.
      return new ErrorReasonBinding((ConstraintLayout) rootView, errorReason, statusImage,
          turnBtOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ErrorReasonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // below only when attachToParent is true, and bind runs either way.
    View root = inflater.inflate(R.layout.fragment_dp_setup_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
