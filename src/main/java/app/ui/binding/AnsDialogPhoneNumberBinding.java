/*
 * Binds a dialog layout of a title, a body text and a phone number input, and exposes those three
 * views plus the root. Both inflate methods inflate the layout and hand its root to bind. bind
 * looks up each required child by id and throws with the missing id's resource name if any child
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dorvera.easyway.R;

public final class AnsDialogPhoneNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView title;

  private AnsDialogPhoneNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull EditText phoneNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.phoneNumber = phoneNumber;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnsDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is never attached.
    return AnsDialogPhoneNumberBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static AnsDialogPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so calling with attachToParent
    // true and a null parent throws on the addView call.
    View root = inflater.inflate(R.layout.ans_dialog_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnsDialogPhoneNumberBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so that a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was missing.
    // The block returns only when all three views are found, and the root must be a
    // ConstraintLayout or the cast fails.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, R.id.phone_number);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new AnsDialogPhoneNumberBinding((ConstraintLayout) rootView, body, phoneNumber,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
