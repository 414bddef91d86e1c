/*
 * Holds the views of the fragment_ras_session_active layout: a Lottie animation, message and title
 * texts, an abort button, a guideline and a divider view. inflate creates the tree and passes it
 * to bind, which looks up six ids in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasSessionActiveBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView boxMsg;

  /**
   * Bound from the id btn_abort_session; this class attaches no listener to it.
   */
  @NonNull
  public final Button abortSessionButton;

  /**
   * Found under the id guideline7; several fields here are named differently from their ids.
   */
  @NonNull
  public final Guideline guideline;

 /**
  * Bound from the id textView5.
  */
 @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound from the id view and typed as a plain View, so any widget with that id satisfies the
   * lookup.
   */
  @NonNull
    public final View divider;

  private RasSessionActiveBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LottieAnimationView animationView,
      @NonNull final AppCompatTextView boxMsg,
      @NonNull final Button abortSessionButton,
      @NonNull final Guideline guideline,
      @NonNull final AppCompatTextView titleText,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.boxMsg = boxMsg;
    this.abortSessionButton = abortSessionButton;
    this.guideline = guideline;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RasSessionActiveBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation is always unattached; attachment, when requested, is done with addView so bind
    // receives the layout's root, and a null parent with attachToParent true throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_ras_session_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RasSessionActiveBinding bind(@NonNull final View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.animation_view;
      final LottieAnimationView animationView = ViewFinder.findViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.box_msg;
      final AppCompatTextView boxMsg = ViewFinder.findViewById(rootView, id);
      if (boxMsg == null) {
        break missingId;
      }

      id = R.id.btn_abort_session;
      final Button abortSessionButton = ViewFinder.findViewById(rootView, id);
      if (abortSessionButton == null) {
        break missingId;
      }

      id = R.id.guideline7;
      final Guideline guideline = ViewFinder.findViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textView5;
      final AppCompatTextView titleText = ViewFinder.findViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      final View divider = ViewFinder.findViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast has no check; a different root type fails with ClassCastException only after
      // all six lookups succeed.
      return new RasSessionActiveBinding((ConstraintLayout) rootView, animationView, boxMsg, abortSessionButton, guideline, titleText, divider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
