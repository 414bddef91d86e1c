/*
 * Holds typed references to the forgot-password dialog views: title, body text, an email field
 * inside its TextInputLayout, a guideline and the reset button. The one-argument inflate delegates
 * with no parent, and both inflate paths end in bind. bind looks up each child by ID and throws
 * NullPointerException naming the first missing ID. contentLayout is not a separate child: it is
 * the root itself, so it and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

public final class ForgotPasswordDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailContainer;

  /**
   * Same ConstraintLayout as rootView, set in bind by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatButton resetPasswordButton;

  @NonNull
  public final TextView titleView;

  /**
   * Guideline comes before contentLayout here although the fields declare them the other way
   * round; the call in bind must follow this parameter order.
   */
  private ForgotPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyView, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailContainer, @NonNull Guideline guideline,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatButton resetPasswordButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.emailInput = emailInput;
    this.emailContainer = emailContainer;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.resetPasswordButton = resetPasswordButton;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, so the
    // root's own layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, serves only for layout parameters; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      // The guideline is found under R.id.guideline2.
      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // No lookup is needed, so this step cannot break to the throw; only the cast can fail, with
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.reset_password_button;
      AppCompatButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ForgotPasswordDialogBinding((ConstraintLayout) rootView, bodyView, emailInput,
          emailContainer, guideline, contentLayout, resetPasswordButton, titleView);
    }
    // Turns the ID of the failed lookup into its resource name for the message, for example one
    // ending in id/email when the email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
