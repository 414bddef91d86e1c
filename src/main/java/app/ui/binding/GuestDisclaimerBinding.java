/*
 * Holds typed references to the title, body and checkbox of the
 * guest_accept_or_deny_disclaimer_dialog layout, whose root is a ConstraintLayout. inflate builds
 * the layout and passes its root to bind. bind checks each required id in order and throws a
 * NullPointerException naming the first one missing, so an instance exists only when all three
 * views were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class GuestDisclaimerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guestDisclaimerBody;

  @NonNull
  public final CheckBox guestDisclaimerCheckBox;

  @NonNull
  public final TextView guestDisclaimerTitle;

  private GuestDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestDisclaimerBody, @NonNull CheckBox guestDisclaimerCheckBox,
      @NonNull TextView guestDisclaimerTitle) {
    this.rootView = rootView;
    this.guestDisclaimerBody = guestDisclaimerBody;
    this.guestDisclaimerCheckBox = guestDisclaimerCheckBox;
    this.guestDisclaimerTitle = guestDisclaimerTitle;
  }

  /**
   * Returns the ConstraintLayout root under the name getRootView, where the other bindings here
   * use getRoot.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GuestDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attachment, when requested, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.guest_accept_or_deny_disclaimer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestDisclaimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the missing view.
    missingId: {
      id = R.id.guest_disclaimer_body;
      TextView guestDisclaimerBody = ViewFinder.findChildViewById(rootView, id);
      if (guestDisclaimerBody == null) {
        break missingId;
      }

      id = R.id.guest_disclaimer_check_box;
      CheckBox guestDisclaimerCheckBox = ViewFinder.findChildViewById(rootView, id);
      if (guestDisclaimerCheckBox == null) {
        break missingId;
      }

      id = R.id.guest_disclaimer_title;
      TextView guestDisclaimerTitle = ViewFinder.findChildViewById(rootView, id);
      if (guestDisclaimerTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new GuestDisclaimerBinding((ConstraintLayout) rootView, guestDisclaimerBody,
          guestDisclaimerCheckBox, guestDisclaimerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
