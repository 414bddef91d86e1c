/*
 * Wraps the pcm_ap_configuration_dialog layout, which shows a Lottie animation, a description text
 * and a progress bar. inflate builds the tree and passes it to bind, which finds the three views
 * by id and throws if one is absent. The private constructor then stores them with the
 * ConstraintLayout root returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;
import views.ViewFinder;

public final class PcmApConfigDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar progressBar2;

  private PcmApConfigDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView description,
      @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.description = description;
    this.progressBar2 = progressBar2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcmApConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcmApConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Adding it is done below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pcm_ap_configuration_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcmApConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still naming that view, for use
    // in the exception message.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewFinder.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given tree's root is not a
      // ConstraintLayout.
      return new PcmApConfigDialogBinding((ConstraintLayout) rootView, animationView, description,
          progressBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
