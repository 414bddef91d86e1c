/*
 * Gives typed access to an image, a progress bar and a description text in
 * fragment_ras_requesting_access_code, whose root is a ConstraintLayout. inflate builds the layout
 * and hands the root to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RequestingAccessCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the imageView2 id.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView startDesc;

  private RequestingAccessCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView startDesc) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.startDesc = startDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestingAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; attaching is
    // then done by hand when requested.
    View root = inflater.inflate(R.layout.fragment_ras_requesting_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestingAccessCodeBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order: image, progress bar, description. Only the first failure is
      // reported, even if later views are missing too.
      id = R.id.imageView2;
      AppCompatImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_desc;
      AppCompatTextView startDesc = ViewFinder.findChildViewById(rootView, id);
      if (startDesc == null) {
        break missingId;
      }

      return new RequestingAccessCodeBinding((ConstraintLayout) rootView, imageView, progressBar,
          startDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
