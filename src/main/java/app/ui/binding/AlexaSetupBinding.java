/*
 * Wraps an already inflated setup layout by looking up three required child views once and keeping
 * typed references to them. bind() is the only way to build one, and it throws a
 * NullPointerException naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class AlexaSetupBinding {
  private final ConstraintLayout rootView;

  public final ImageView alexaBuiltIn;

  public final ImageView dpLogo;

  public final FragmentContainerView micSetupContainer;

  private AlexaSetupBinding(ConstraintLayout rootView, ImageView alexaBuiltIn,
      ImageView dpLogo, FragmentContainerView micSetupContainer) {
    this.rootView = rootView;
    this.alexaBuiltIn = alexaBuiltIn;
    this.dpLogo = dpLogo;
    this.micSetupContainer = micSetupContainer;
  }

  /**
   * The ids are checked in a fixed order, and the first null lookup breaks out of the labelled
   * block. At that point id still holds the failing id, so the message names that view. The root
   * must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  public static AlexaSetupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alexa_built_in;
      ImageView alexaBuiltIn = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (alexaBuiltIn == null) {
        break missingId;
      }

      id = R.id.dp_logo;
      ImageView dpLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (dpLogo == null) {
        break missingId;
      }

      id = R.id.dp_mic_setup_container;
      FragmentContainerView micSetupContainer = (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
      if (micSetupContainer == null) {
        break missingId;
      }

      return new AlexaSetupBinding((ConstraintLayout) rootView, alexaBuiltIn, dpLogo,
          micSetupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
