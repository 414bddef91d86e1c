/*
 * Wraps the cabin stretched button layout, a ConstraintLayout root holding an ImageView and a
 * TextView. inflate builds the view tree and calls bind, which looks up each required child by id.
 * bind then either returns a binding with direct references or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class CabinStretchedButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnImg;

  @NonNull
  public final TextView btnLabel;

  @NonNull
  public final ConstraintLayout buttonLayout;

  private CabinStretchedButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView buttonImage, @NonNull final TextView buttonLabel,
      @NonNull final ConstraintLayout buttonLayout) {
    this.rootView = rootView;
    this.btnImg = buttonImage;
    this.btnLabel = buttonLabel;
    this.buttonLayout = buttonLayout;
  }

  @NonNull
  public static CabinStretchedButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is always inflated detached and added only when attachToParent is true, so parent
    // must be non-null in that case.
    final View root = inflater.inflate(R.layout.cabin_stretched_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CabinStretchedButtonBinding bind(@NonNull final View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_img;;
      final ImageView buttonImage = ViewFinder.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.btn_label;;
      final TextView buttonLabel = ViewFinder.findChildViewById(rootView, id);
      if (buttonLabel == null) {
        break missingId;
      }

      // The root itself serves as buttonLayout, so both fields refer to the same view, and a root
      // that is not a ConstraintLayout fails this cast.
      final ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      return new CabinStretchedButtonBinding((ConstraintLayout) rootView, buttonImage, buttonLabel,
          buttonLayout);
    }
    // id still holds the id last tried, for example R.id.btn_label when only the label is absent,
    // and getResourceName turns it into a readable name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
