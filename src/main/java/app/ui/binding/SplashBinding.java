/*
 * Holds typed references to the activity_splash layout, whose root is a ConstraintLayout: an
 * ImageView and a LoadingBinding built from the view with id loading. inflate builds the layout
 * and passes its root to bind. bind checks both ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class SplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the nested binding over the included view with id loading, not the raw view.
   */
  @NonNull
  public final LoadingBinding loadingView;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LoadingBinding loadingView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. When attachToParent is true, the root is added by addView below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView = ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewFinder.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built only after the loading view has been found.
      LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, imageView, loadingBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
