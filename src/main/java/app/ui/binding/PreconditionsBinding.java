/*
 * Wraps the precondition fragment layout, a ScrollView root with two MaterialButtons, an icon
 * ImageView and two TextViews. inflate always builds the tree detached, adds it to parent only
 * when asked, and hands it to bind. bind looks up the five children one by one in a fixed order
 * and stops at the first absent one. A binding is therefore created only when every required view
 * was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.dorvera.easyway.R;
import views.ViewFinder;

public final class PreconditionsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final MaterialButton howToPairMicButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView preconditionsText;

  @NonNull
  public final TextView warningText;

  private PreconditionsBinding(@NonNull final ScrollView rootView,
      @NonNull final MaterialButton continueButton, @NonNull final MaterialButton howToPairMicButton,
      @NonNull final ImageView icon, @NonNull final TextView preconditionsText,
      @NonNull final TextView warningText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.howToPairMicButton = howToPairMicButton;
    this.icon = icon;
    this.preconditionsText = preconditionsText;
    this.warningText = warningText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreconditionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent must be non-null whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_precondition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreconditionsBinding bind(@NonNull final View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break carries the id of the view that was not found.
      id = R.id.continue_btn;;
      final MaterialButton continueButton = ViewFinder.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.how_to_pair_mic_btn;;
      final MaterialButton howToPairMicButton = ViewFinder.findChildViewById(rootView, id);
      if (howToPairMicButton == null) {
        break missingId;
      }

      id = R.id.imageView8;;
      final ImageView icon = ViewFinder.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.preconditions;;
      final TextView preconditionsText = ViewFinder.findChildViewById(rootView, id);
      if (preconditionsText == null) {
        break missingId;
      }

      id = R.id.warning_label;;
      final TextView warningText = ViewFinder.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      return new PreconditionsBinding((ScrollView) rootView, continueButton, howToPairMicButton,
          icon, preconditionsText, warningText);
    }
    // For example, if both buttons are found but R.id.imageView8 is absent, id holds that value
    // and the message ends with the resource's type and entry name, id/imageView8.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
