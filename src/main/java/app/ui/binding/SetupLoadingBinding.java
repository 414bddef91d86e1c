/*
 * Holds the three required views of a setup loading layout under a ConstraintLayout root: a linear
 * progress indicator, a reason text and a circular progress indicator. inflate builds the layout
 * from R.layout.fragment_dp_setup_loading and passes it to bind, which looks up each id in turn
 * and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class SetupLoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final TextView loadingReason;

  @NonNull
  public final CircularProgressIndicator progress;

  private SetupLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator linearProgress, @NonNull TextView loadingReason,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.loadingReason = loadingReason;
    this.progress = progress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupLoadingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found, and
    // the exception names it.
    int id;
    missingId: {
      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.loading_reason;
      TextView loadingReason = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (loadingReason == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All three views were found. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new SetupLoadingBinding((ConstraintLayout) rootView, linearProgress, loadingReason,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dp_setup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
