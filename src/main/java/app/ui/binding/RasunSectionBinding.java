/*
 * Binds the fragment_rasun_main_section layout. inflate builds it detached, optionally adds it to
 * a parent, and hands the root to bind. bind requires a ConstraintLayout under the current_section
 * id and throws naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasunSectionBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout currentSection;

  private RasunSectionBinding(ConstraintLayout rootView,
      ConstraintLayout currentSection) {
    this.rootView = rootView;
    this.currentSection = currentSection;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RasunSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rasun_main_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RasunSectionBinding bind(View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Unlike the other lookups, id is set only on the failure path; there is one required view,
      // and the throw is the only reader of id.
      ConstraintLayout currentSection = (ConstraintLayout) ViewFinder.findChildView(rootView, R.id.current_section);
      if (currentSection == null) {
        id = R.id.current_section;
        break missingId;
      }
      // Both the root and the section are cast to ConstraintLayout; a different view type throws
      // ClassCastException, not the missing-view error.
      return new RasunSectionBinding((ConstraintLayout) rootView, currentSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
