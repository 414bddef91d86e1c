/*
 * Holds a typed reference to the single RecyclerView in the fragment_ras_tasks layout, whose root
 * is a ConstraintLayout. inflate builds the layout and hands its root to bind, which throws a
 * NullPointerException naming jobs_recycler_view if that view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasTasksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView jobsRecyclerView;

  private RasTasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView jobsRecyclerView) {
    this.rootView = rootView;
    this.jobsRecyclerView = jobsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true, the root is added to parent afterward, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ras_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasTasksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before the lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.jobs_recycler_view;
      RecyclerView jobsRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (jobsRecyclerView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new RasTasksBinding((ConstraintLayout) rootView, jobsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
