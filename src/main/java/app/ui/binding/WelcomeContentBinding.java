/*
 * Binds the welcome content layout, rooted at a ConstraintLayout, by finding its buttons,
 * guidelines, images, texts and progress bar and keeping them as public final fields. The private
 * constructor is used only by the static bind, which the welcome activity binding calls with the
 * included content view. bind looks up thirteen ids in a fixed order and either builds the holder
 * or throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorvera.easyway.R;

import views.ViewFinder;

public final class WelcomeContentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Button doLogin;

  @Nullable
  public final Button doRegistration;

  @Nullable
  public final Guideline guideline1;

  @Nullable
  public final Guideline guideline17;

  @Nullable
  public final Guideline guideline2;

  @Nullable
  public final Guideline guideline8;

  @Nullable
  public final AppCompatImageView helpButton;

  @Nullable
  public final ImageView imgMyApp;

  @Nullable
  public final TextView loginAsGuest;

  @Nullable
  public final ProgressBar loginLoadingView;

  @Nullable
  public final Guideline mainBottomGuideline;

  @Nullable
  public final TextView welcomeForgotPassword;

  @Nullable
  public final TextView welcomeLoginText;

  /**
   * Called only from bind with thirteen views already checked for null, so it stores them without
   * further checks.
   */
  private WelcomeContentBinding(@NonNull ConstraintLayout rootView, @Nullable Button doLogin,
      @Nullable Button doRegistration, @Nullable Guideline guideline1,
      @Nullable Guideline guideline17, @Nullable Guideline guideline2, @Nullable Guideline guideline8,
      @Nullable AppCompatImageView helpButton, @Nullable ImageView imgMyApp,
      @Nullable TextView loginAsGuest, @Nullable ProgressBar loginLoadingView,
      @Nullable Guideline mainBottomGuideline, @Nullable TextView welcomeForgotPassword,
      @Nullable TextView welcomeLoginText) {
    this.rootView = rootView;
    this.doLogin = doLogin;
    this.doRegistration = doRegistration;
    this.guideline1 = guideline1;
    this.guideline17 = guideline17;
    this.guideline2 = guideline2;
    this.guideline8 = guideline8;
    this.helpButton = helpButton;
    this.imgMyApp = imgMyApp;
    this.loginAsGuest = loginAsGuest;
    this.loginLoadingView = loginLoadingView;
    this.mainBottomGuideline = mainBottomGuideline;
    this.welcomeForgotPassword = welcomeForgotPassword;
    this.welcomeLoginText = welcomeLoginText;
  }

  @NonNull
  public static WelcomeContentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a null result breaks out of the labeled block, it
    // still holds the id that failed.
    int id;
    // Every lookup is required; the order only decides which missing id is reported. For example,
    // if both guideline17 and help_btn are absent, the break at guideline17 happens first and only
    // that name appears in the message.
    missingId: {
      id = R.id.do_login;
      @Nullable Button doLogin = ViewFinder.findChildView(rootView, id);
      if (doLogin == null) {
        break missingId;
      }

      id = R.id.do_registration;
      @Nullable Button doRegistration = ViewFinder.findChildView(rootView, id);
      if (doRegistration == null) {
        break missingId;
      }

      id = R.id.guideline1;
      @Nullable Guideline guideline1 = ViewFinder.findChildView(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      @Nullable Guideline guideline17 = ViewFinder.findChildView(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      @Nullable Guideline guideline2 = ViewFinder.findChildView(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      @Nullable Guideline guideline8 = ViewFinder.findChildView(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // The field is named helpButton but the layout id is help_btn; changing the id in the layout
      // requires changing it here as well.
      id = R.id.help_btn;
      @Nullable AppCompatImageView helpButton = ViewFinder.findChildView(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.img_my_app;
      @Nullable ImageView imgMyApp = ViewFinder.findChildView(rootView, id);
      if (imgMyApp == null) {
        break missingId;
      }

      id = R.id.login_as_guest;
      @Nullable TextView loginAsGuest = ViewFinder.findChildView(rootView, id);
      if (loginAsGuest == null) {
        break missingId;
      }

      id = R.id.login_loading_view;
      @Nullable ProgressBar loginLoadingView = ViewFinder.findChildView(rootView, id);
      if (loginLoadingView == null) {
        break missingId;
      }

      id = R.id.main_bottom_guideline;
      @Nullable Guideline mainBottomGuideline = ViewFinder.findChildView(rootView, id);
      if (mainBottomGuideline == null) {
        break missingId;
      }

      id = R.id.welcome_forgot_password;
      @Nullable TextView welcomeForgotPassword = ViewFinder.findChildView(rootView, id);
      if (welcomeForgotPassword == null) {
        break missingId;
      }

      id = R.id.welcome_login_text;
      @Nullable TextView welcomeLoginText = ViewFinder.findChildView(rootView, id);
      if (welcomeLoginText == null) {
        break missingId;
      }

      // The cast requires the view passed by the caller to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all lookups have succeeded.
      return new WelcomeContentBinding((ConstraintLayout) rootView, doLogin, doRegistration,
          guideline1, guideline17, guideline2, guideline8, helpButton, imgMyApp, loginAsGuest,
          loginLoadingView, mainBottomGuideline, welcomeForgotPassword, welcomeLoginText);
    }
    // getResourceName turns the id into its package:type/entry form, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
