/*
 * Wraps a ConstraintLayout root and its single TextView with ID error_desc. bind finds that view
 * and throws NullPointerException naming the ID when it is absent. With no inflate method, callers
 * must supply a view tree that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvera.easyway.R;

public final class ErrorDescriptionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorDescription;

  private ErrorDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorDescription) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_desc;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ErrorDescriptionBinding((ConstraintLayout) rootView, errorDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
