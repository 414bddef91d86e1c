/*
 * Gives typed access to the single description text view of fragment_ras_error, whose root is a
 * ConstraintLayout. Instances are built either by inflate or by bind on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorDesc;

  private RasErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorDesc) {
    this.rootView = rootView;
    this.errorDesc = errorDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view by hand keeps root pointing at the
    // inflated layout, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_ras_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasErrorBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_desc;
      AppCompatTextView errorDesc = ViewFinder.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root of another type passes the id
      // check and then throws ClassCastException.
      return new RasErrorBinding((ConstraintLayout) rootView, errorDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
