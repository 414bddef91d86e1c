/*
 * Holds typed references to the views of a registration form whose root is a ScrollView. Most
 * fields come in pairs: a TextInputEditText and the TextInputLayout found under the matching
 * _container id. Only bind is offered, so callers must supply an already inflated root. bind looks
 * up all twenty-nine required views in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so every field of a built instance is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvera.easyway.R;

import meltaren.reply.eu.widgets.Button;

import views.ViewFinder;

public final class RegistrationBinding2 {
  @NonNull
  private final ScrollView rootView;

  /**
   * Edit field found under id company; its wrapper, companyLayout, is found under
   * company_container.
   */
  @NonNull
  public final TextInputEditText companyInput;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText countryInput;

  @NonNull
  public final TextInputLayout countryLayout;

  /**
   * This Button is the app's own widget class from meltaren.reply.eu.widgets, not
   * android.widget.Button. It is found under id do_registration.
   */
  @NonNull
  public final Button registerButton;

  /**
   * Found under id email; its wrapper emailLayout comes from email_container.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * The four guidelines are looked up and held like any other view, so a layout without one of
   * them makes bind fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Found under id password. The repeat field under password_repeat is a separate view, and this
   * binding does not relate the two.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordRepeatInput;

  @NonNull
  public final TextInputLayout passwordRepeatLayout;

  /**
   * The phone field under id phone sits in phoneLayout, found under phone_container.
   */
  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * A ConstraintLayout found under phone_outer_container. It is distinct from phoneLayout, which
   * is the TextInputLayout under phone_container.
   */
  @NonNull
  public final ConstraintLayout phoneContainer;

  /**
   * There are two prefix fields. prefix goes with prefix_container and prefix2 with
   * prefix2_container, and their lookups run in the order prefix, prefix2, prefix2_container,
   * prefix_container.
   */
  @NonNull
  public final TextInputEditText prefixInput;

  @NonNull
  public final TextInputEditText prefix2Input;

  @NonNull
  public final TextInputLayout prefix2Layout;

  @NonNull
  public final TextInputLayout prefixLayout;

  /**
   * A LinearLayout found under id registration_gdpr_form.
   */
  @NonNull
  public final LinearLayout gdprForm;

  /**
   * A plain View found under id separator; bind checks only that it exists.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputEditText surnameInput;

  @NonNull
  public final TextInputLayout surnameLayout;

  /**
   * Private, so instances come only from bind, after every one of the twenty-nine lookups has
   * succeeded.
   */
  private RegistrationBinding2(@NonNull ScrollView rootView,
      @NonNull TextInputEditText companyInput, @NonNull TextInputLayout companyLayout,
      @NonNull TextInputEditText countryInput, @NonNull TextInputLayout countryLayout,
      @NonNull Button registerButton, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordRepeatInput,
      @NonNull TextInputLayout passwordRepeatLayout, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull ConstraintLayout phoneContainer,
      @NonNull TextInputEditText prefixInput, @NonNull TextInputEditText prefix2Input,
      @NonNull TextInputLayout prefix2Layout, @NonNull TextInputLayout prefixLayout,
      @NonNull LinearLayout gdprForm, @NonNull View separator, @NonNull TextView subtitle,
      @NonNull TextInputEditText surnameInput, @NonNull TextInputLayout surnameLayout) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.companyLayout = companyLayout;
    this.countryInput = countryInput;
    this.countryLayout = countryLayout;
    this.registerButton = registerButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordRepeatInput = passwordRepeatInput;
    this.passwordRepeatLayout = passwordRepeatLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.phoneContainer = phoneContainer;
    this.prefixInput = prefixInput;
    this.prefix2Input = prefix2Input;
    this.prefix2Layout = prefix2Layout;
    this.prefixLayout = prefixLayout;
    this.gdprForm = gdprForm;
    this.separator = separator;
    this.subtitle = subtitle;
    this.surnameInput = surnameInput;
    this.surnameLayout = surnameLayout;
  }

  /**
   * There is no inflate method here, so the caller must inflate the layout and pass its root,
   * which must be a ScrollView.
   */
  @NonNull
  public static RegistrationBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so on a break id still holds the id that failed. The
    // order of these steps decides which view is reported when several are absent. For example, if
    // both email and name are missing, email is checked first and is the one named.
    missingId: {
      id = R.id.company;
      TextInputEditText companyInput = ViewFinder.findChildViewById(rootView, id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.company_container;
      TextInputLayout companyLayout = ViewFinder.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.country;
      TextInputEditText countryInput = ViewFinder.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.country_container;
      TextInputLayout countryLayout = ViewFinder.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.do_registration;
      Button registerButton = ViewFinder.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText emailInput = ViewFinder.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailLayout = ViewFinder.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The guideline ids are checked in numeric order, 1 through 4.
      id = R.id.guideline1;
      Guideline guideline1 = ViewFinder.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewFinder.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewFinder.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewFinder.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText nameInput = ViewFinder.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameLayout = ViewFinder.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText passwordInput = ViewFinder.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordLayout = ViewFinder.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_repeat;
      TextInputEditText passwordRepeatInput = ViewFinder.findChildViewById(rootView, id);
      if (passwordRepeatInput == null) {
        break missingId;
      }

      id = R.id.password_repeat_container;
      TextInputLayout passwordRepeatLayout = ViewFinder.findChildViewById(rootView, id);
      if (passwordRepeatLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phoneInput = ViewFinder.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phone_container;
      TextInputLayout phoneLayout = ViewFinder.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // This lookup fails separately from phone_container, so both ids must exist in the layout.
      id = R.id.phone_outer_container;
      ConstraintLayout phoneContainer = ViewFinder.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextInputEditText prefixInput = ViewFinder.findChildViewById(rootView, id);
      if (prefixInput == null) {
        break missingId;
      }

      id = R.id.prefix2;
      TextInputEditText prefix2Input = ViewFinder.findChildViewById(rootView, id);
      if (prefix2Input == null) {
        break missingId;
      }

      id = R.id.prefix2_container;
      TextInputLayout prefix2Layout = ViewFinder.findChildViewById(rootView, id);
      if (prefix2Layout == null) {
        break missingId;
      }

      id = R.id.prefix_container;
      TextInputLayout prefixLayout = ViewFinder.findChildViewById(rootView, id);
      if (prefixLayout == null) {
        break missingId;
      }

      // A missing registration_gdpr_form is reported only if every earlier id was found.
      id = R.id.registration_gdpr_form;
      LinearLayout gdprForm = ViewFinder.findChildViewById(rootView, id);
      if (gdprForm == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.surname;
      TextInputEditText surnameInput = ViewFinder.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      // Last lookup. Once it passes, the only remaining failure is the root cast.
      id = R.id.surname_container;
      TextInputLayout surnameLayout = ViewFinder.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the passed view is not a ScrollView, even after
      // all children were found.
      return new RegistrationBinding2((ScrollView) rootView, companyInput, companyLayout,
          countryInput, countryLayout, registerButton, emailInput, emailLayout, guideline1,
          guideline2, guideline3, guideline4, nameInput, nameLayout, passwordInput, passwordLayout,
          passwordRepeatInput, passwordRepeatLayout, phoneInput, phoneLayout, phoneContainer,
          prefixInput, prefix2Input, prefix2Layout, prefixLayout, gdprForm, separator, subtitle,
          surnameInput, surnameLayout);
    }
    // Reached only through a break. getResourceName gives the id's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
