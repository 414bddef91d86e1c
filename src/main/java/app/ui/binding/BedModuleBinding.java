/*
 * Wraps the bed module layout and exposes its loading include, rows container and root. inflate
 * builds the view tree and passes it to bind, which resolves each child once and either returns a
 * binding holding them or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class BedModuleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final LinearLayout rows;

  @NonNull
  public final ConstraintLayout layout;

  private BedModuleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LoadingBinding loadingView, @NonNull final LinearLayout rows,
      @NonNull final ConstraintLayout layout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rows = rows;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BedModuleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params, and adding
    // the view afterwards means bind always receives the layout's own root; a null parent with
    // attachToParent true fails at addView with a NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_bed_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BedModuleBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loading;
      final View loading = ViewFinder.findViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      final LoadingBinding loadingView = LoadingBinding.bind(loading);

      id = R.id.rows;
      final LinearLayout rows = ViewFinder.findViewById(rootView, id);
      if (rows == null) {
        break missingId;
      }

      // layout is the root itself, so both fields reference one view; a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      return new BedModuleBinding((ConstraintLayout) rootView, loadingView, rows, layout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
