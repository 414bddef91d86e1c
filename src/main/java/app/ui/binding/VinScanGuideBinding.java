/*
 * Binds the VIN scan guide layout: a Lottie animation, a close button, title and description
 * texts, a divider and a guideline. Both inflate() overloads end in bind(). bind() checks all six
 * views in order and throws on the first one missing, so an instance it returns has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class VinScanGuideBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animationView;

  public final ImageView closeButton;

  public final TextView description;

  public final View divider;

  public final Guideline guideline;

  public final TextView title;

  private VinScanGuideBinding(ConstraintLayout rootView,
      LottieAnimationView animationView, ImageView closeButton,
      TextView description, View divider, Guideline guideline,
      TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.description = description;
    this.divider = divider;
    this.guideline = guideline;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore not attached to anything, and the
   * inflater has no parent to derive layout params from.
   */
  public static VinScanGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added after inflation through addView instead of being
   * attached by the inflater.
   */
  public static VinScanGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vin_scan_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is animation_view, close_wizard, description, divider, guideline, title; the
   * first null ends the block with id naming it. The root must be a ConstraintLayout and each
   * found view must match its cast, or a ClassCastException is thrown.
   */
  public static VinScanGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.close_wizard;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The divider is only null-checked and kept as a plain View, so any view type with this id
      // is accepted.
      id = R.id.divider;
      View divider = ViewFinder.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewFinder.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VinScanGuideBinding((ConstraintLayout) rootView, animationView, closeButton,
          description, divider, guideline, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
