/*
 * Holds the toolbar of a microphone setup screen and a nested binding for its included content
 * layout, under a CoordinatorLayout root. inflate creates the layout, attaches it only when asked,
 * and passes it to bind. bind throws on the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class SetupMicBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built from the view with id micset_content, not a plain view.
   */
  @NonNull
  public final AlexaSetupBinding micsetContent;

  @NonNull
  public final Toolbar toolbar;

  private SetupMicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlexaSetupBinding micsetContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.micsetContent = micsetContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes on the XML root that depend on
   * a parent are not applied.
   */
  @NonNull
  public static SetupMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static SetupMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setup_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupMicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.micset_content;
      View micsetContent = ViewFinder.findChildViewById(rootView, id);
      if (micsetContent == null) {
        break missingId;
      }
      // Built before the toolbar lookup, so a missing view inside the included layout fails in
      // this nested bind before toolbar is checked.
      AlexaSetupBinding binding_micsetContent = AlexaSetupBinding.bind(micsetContent);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new SetupMicBinding((CoordinatorLayout) rootView, binding_micsetContent, toolbar);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
