/*
 * Binds the fragment_init_rte layout, which needs only its two guidelines. inflate builds it
 * detached, optionally attaches it, and calls bind. bind finds guideline1 and then guideline2 and
 * stores them as guidelineStart and guidelineEnd; otherwise it throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RteInitBinding {
  private final ConstraintLayout rootView;

  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  private RteInitBinding(ConstraintLayout rootView, Guideline guidelineStart,
      Guideline guidelineEnd) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RteInitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_init_rte, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RteInitBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewFinder.findChildView(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after both guidelines are found.
      return new RteInitBinding((ConstraintLayout) rootView, guideline1, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
