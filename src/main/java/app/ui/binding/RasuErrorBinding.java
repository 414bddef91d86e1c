/*
 * Binds the error layout's description text and progress bar. inflate() builds the layout and
 * passes the root to bind(). bind() returns an instance only when both views are found; otherwise
 * it throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasuErrorBinding {
  private final ConstraintLayout rootView;

  public final TextView errorDescription;

  public final ProgressBar loading;

  private RasuErrorBinding(ConstraintLayout rootView,
      TextView errorDescription, ProgressBar loading) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.loading = loading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, so the parent only supplies layout params. The root
   * is added by hand when attachToParent is true.
   */
  public static RasuErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rasu_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up label_error_desc and then loading, and breaks out at the first null with id still set
   * to it. The root must be a ConstraintLayout and loading must be a ProgressBar, or a cast throws
   * ClassCastException.
   */
  public static RasuErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label_error_desc;
      TextView errorDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new RasuErrorBinding((ConstraintLayout) rootView, errorDescription, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
