/*
 * Holds typed references to the views of the change-password layout, with a ConstraintLayout as
 * root. The static bind method looks up each required child by id in a fixed order and passes them
 * all to the private constructor. Because bind is the only caller of that constructor and it
 * checks every lookup, each instance carries non-null views. The first missing view stops binding
 * with a NullPointerException that names its resource. The container field and the root are the
 * same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class ChangePasswordBinding {
  /**
   * Returned by getRoot; bind sets it to the view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final Button exitChangePassword;

  /**
   * Same reference as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final TextInputEditText repeatNewPassword;

  @NonNull
  public final TextInputLayout repeatNewPasswordContainer;

  @NonNull
  public final Button submitChangePassword;

  /**
   * Private, so instances come only from bind, which has already null-checked every view it passes
   * in.
   */
  private ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changePassword, @NonNull Button exitChangePassword,
      @NonNull ConstraintLayout container, @NonNull TextInputEditText newPassword,
      @NonNull TextInputLayout newPasswordContainer,
      @NonNull TextInputEditText repeatNewPassword,
      @NonNull TextInputLayout repeatNewPasswordContainer,
      @NonNull Button submitChangePassword) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.exitChangePassword = exitChangePassword;
    this.container = container;
    this.newPassword = newPassword;
    this.newPasswordContainer = newPasswordContainer;
    this.repeatNewPassword = repeatNewPassword;
    this.repeatNewPasswordContainer = repeatNewPasswordContainer;
    this.submitChangePassword = submitChangePassword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before searching, so when a break leaves the labeled block, id
   * still holds the lookup that failed. Example: if new_password is absent, both buttons are
   * found, the break fires with id equal to R.id.new_password, and the exception message names
   * that resource.
   */
  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.change_password;
      Button changePassword = ViewFinder.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.exit_change_password;
      Button exitChangePassword = ViewFinder.findChildViewById(rootView, id);
      if (exitChangePassword == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The root has already been cast for container at this point. A root that is not a
      // ConstraintLayout therefore throws ClassCastException right after the two buttons are
      // found, before the remaining lookups run.
      id = R.id.new_password;
      TextInputEditText newPassword = ViewFinder.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      TextInputLayout newPasswordContainer = ViewFinder.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.repeat_new_password;
      TextInputEditText repeatNewPassword = ViewFinder.findChildViewById(rootView, id);
      if (repeatNewPassword == null) {
        break missingId;
      }

      id = R.id.repeat_new_password_container;
      TextInputLayout repeatNewPasswordContainer = ViewFinder.findChildViewById(rootView, id);
      if (repeatNewPasswordContainer == null) {
        break missingId;
      }

      id = R.id.submit_change_pwd;
      Button submitChangePassword = ViewFinder.findChildViewById(rootView, id);
      if (submitChangePassword == null) {
        break missingId;
      }

      return new ChangePasswordBinding((ConstraintLayout) rootView, changePassword,
          exitChangePassword, container, newPassword, newPasswordContainer, repeatNewPassword,
          repeatNewPasswordContainer, submitChangePassword);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this see the resource name appended to the fixed prefix, so the message
    // alone identifies which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
