/*
 * Wraps the views of the ans_dialog_dossier_notification layout: inflate builds the view tree,
 * bind looks up the body and title text views inside it, and the private constructor stores them
 * with the root. Callers either inflate through this class or bind a tree they already hold, then
 * use getRoot as the dialog content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;
import views.ViewFinder;

public final class AnsDialogDossierNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView titleView;

  private AnsDialogDossierNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnsDialogDossierNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnsDialogDossierNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent only supplies layout parameters.
    // When attachToParent is true the view is added on the next line, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ans_dialog_dossier_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnsDialogDossierNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.body;
      TextView bodyView = ViewFinder.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewFinder.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AnsDialogDossierNotificationBinding((ConstraintLayout) rootView, bodyView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
