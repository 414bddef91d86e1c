/*
 * Holds the six required views of a three-button control: up, middle and down containers, each a
 * ConstraintLayout, plus one ImageView per button. inflate builds R.layout.up_down_button and
 * passes the result to bind. bind looks up the ids in order and throws on the first one missing,
 * so a layout without all six ids cannot produce a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class UpDownButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnDown;

  @NonNull
  public final ConstraintLayout btnMid;

  @NonNull
  public final ConstraintLayout btnUp;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgMid;

  @NonNull
  public final ImageView imgUp;

  private UpDownButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnDown, @NonNull ConstraintLayout btnMid,
      @NonNull ConstraintLayout btnUp, @NonNull ImageView imgDown, @NonNull ImageView imgMid,
      @NonNull ImageView imgUp) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnMid = btnMid;
    this.btnUp = btnUp;
    this.imgDown = imgDown;
    this.imgMid = imgMid;
    this.imgUp = imgUp;
  }

  @NonNull
  public static UpDownButtonBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the missing id, and
    // getResourceName below turns it into a name for the message.
    int id;
    missingId: {
      id = R.id.btn_down;
      // The three containers are cast to ConstraintLayout, so each btn_ id must be on a
      // ConstraintLayout in the layout or the cast throws ClassCastException.
      ConstraintLayout btnDown = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_mid;
      ConstraintLayout btnMid = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnMid == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ConstraintLayout btnUp = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_mid;
      ImageView imgMid = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgMid == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      return new UpDownButtonBinding((ConstraintLayout) rootView, btnDown, btnMid, btnUp, imgDown,
          imgMid, imgUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpDownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // when attachToParent is true, and bind checks it either way.
    View root = inflater.inflate(R.layout.up_down_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
