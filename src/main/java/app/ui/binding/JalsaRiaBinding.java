/*
 * Wraps the fidelity onboarding activity layout, whose ConstraintLayout root hosts a
 * FragmentContainerView. The inflate overloads build the view tree and then call bind. bind finds
 * the container by id and returns a binding holding it; if the container is absent, it throws with
 * the resource name of that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class JalsaRiaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fidelityHostFragment;

  private JalsaRiaBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FragmentContainerView fidelityHostFragment) {
    this.rootView = rootView;
    this.fidelityHostFragment = fidelityHostFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalsaRiaBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalsaRiaBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_fidelity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalsaRiaBinding bind(@NonNull final View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fidelity_onboarding_host_fragment;;
      final View fidelityHostFragment = ViewFinder.findChildViewById(rootView, id);
      if (fidelityHostFragment == null) {
        break missingId;
      }

      // The child is looked up as a plain View and cast only here, so a view of another type under
      // that id fails with ClassCastException rather than the missing-view message.
      return new JalsaRiaBinding((ConstraintLayout) rootView,
          (FragmentContainerView) fidelityHostFragment);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
