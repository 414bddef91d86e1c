/*
 * Wraps the fragment_rasu_loading layout, whose only bound child is an included loading view.
 * inflate creates the tree, bind checks for that child and wraps it in a LoadingBinding, and
 * getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class FragmentRasuLoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loadingBinding;

  private FragmentRasuLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingBinding loadingBinding) {
    this.rootView = rootView;
    this.loadingBinding = loadingBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRasuLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens on the next line and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rasu_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRasuLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built only after the null check, so LoadingBinding.bind never receives null.
      LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      return new FragmentRasuLoadingBinding((ConstraintLayout) rootView, loadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
