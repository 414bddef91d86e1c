/*
 * Binds the circular button layout. inflate builds cabin_circular_button detached, optionally adds
 * it to a parent, and passes the root to bind. bind requires one image view under the root and
 * throws with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class CabinCircularButtonBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rootView for both, so the two fields always refer to one
   * layout.
   */
  public final ConstraintLayout container;

  public final ImageView img;

  private CabinCircularButtonBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.img = image;
  }

  public static CabinCircularButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cabin_circular_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CabinCircularButtonBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img;
      ImageView image = (ImageView) ViewFinder.findChildView(rootView, R.id.img);
      if (image == null) {
        break missingId;
      }

      return new CabinCircularButtonBinding((ConstraintLayout) rootView, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
