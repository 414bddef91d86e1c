/*
 * Holds references to the start button, image and description of a start screen layout. inflate
 * creates the layout, attaches it only when asked, and passes it to bind. bind looks up each of
 * the three children in order and throws, naming the first missing id. The root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class RasStartProgressionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartSession;

  /**
   * Comes from R.id.imageView2.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as AppCompatTextView, so the view with id start_desc must be that class or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView startDesc;

  private RasStartProgressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartSession, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView startDesc) {
    this.rootView = rootView;
    this.btnStartSession = btnStartSession;
    this.imageView = imageView;
    this.startDesc = startDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RasStartProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_ras_start_progression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in the order btn_start_session, imageView2, start_desc. The first id that is
   * missing is the one named in the exception.
   */
  @NonNull
  public static RasStartProgressionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_start_session;
      Button btnStartSession = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnStartSession == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.start_desc;
      AppCompatTextView startDesc = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (startDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RasStartProgressionBinding((ConstraintLayout) rootView, btnStartSession, imageView,
          startDesc);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
