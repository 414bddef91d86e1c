/*
 * Holds typed references to every view of the account section screen: the profile label and value
 * pairs, the driver card associate and disassociate buttons, the change password and delete
 * account controls, the join fidelity card, a GDPR form, layout helpers, and child bindings for
 * the change password and loading sections. Instances come only from bind, directly or through
 * inflate, which inflates fragment_account_section and then calls bind. bind looks up the ids in
 * alphabetical order and throws a NullPointerException naming the first one not found, so it
 * returns only after every lookup succeeds. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dorvera.easyway.R;

import views.ViewFinder;

public final class FragmentAccountSectionBinding {
    /**
     * Returned by getRoot; distinct from containerLayout, which is the inner view with id
     * container.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton associateDriverCardButton;

    /**
     * A TextView, not a button, found under id btnDeleteAccount.
     */
    @NonNull
    public final TextView deleteAccountButton;

    @NonNull
    public final LinearLayoutCompat buttonsContainer;

    /**
     * Found under id cardJoinFidelity; joinFidelityContainer likewise comes from
     * containerJoinFidelity and middleSectionContainer from containerMiddleSection.
     */
    @NonNull
    public final MaterialCardView joinFidelityCard;

    /**
     * Found under id change_password; the change password section itself is changePasswordLayout.
     */
    @NonNull
    public final MaterialButton changePasswordButton;

    @NonNull
    public final TextView companyLabel;

    /**
     * The name, surname, phone and company values are editable AppCompatEditText fields, while the
     * country, driver id and email values are plain TextViews.
     */
    @NonNull
    public final AppCompatEditText companyValue;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final LinearLayoutCompat joinFidelityContainer;

    @NonNull
    public final LinearLayoutCompat middleSectionContainer;

    @NonNull
    public final TextView countryLabel;

    @NonNull
    public final TextView countryValue;

    /**
     * Both driver card buttons are required views, so a layout must contain each of them for bind
     * to succeed.
     */
    @NonNull
    public final MaterialButton disassociateDriverCardButton;

    @NonNull
    public final TextView driverIdLabel;

    /**
     * Label and value views come in pairs under ids ending in _label and _value, here
     * driver_id_label and driver_id_value.
     */
    @NonNull
    public final TextView driverIdValue;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final TextView emailValue;

    @NonNull
    public final LinearLayout gdprForm;

    /**
     * Found under id guideline1.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Found under id info_scrollview.
     */
    @NonNull
    public final ScrollView infoScrollView;

    /**
     * Child binding built by ChangePasswordBinding.bind from the view with id layoutChangePass.
     */
    @NonNull
    public final ChangePasswordBinding changePasswordLayout;

    /**
     * Child binding built by LoadingBinding.bind from the view with id loading.
     */
    @NonNull
    public final LoadingBinding loadingLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final AppCompatEditText nameValue;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final AppCompatEditText phoneValue;

    @NonNull
    public final View separator;

    @NonNull
    public final View separator2;

    @NonNull
    public final TextView surnameLabel;

    @NonNull
    public final AppCompatEditText surnameValue;

    /**
     * Required like the rest; a layout variant without user_initials makes bind throw.
     */
    @NonNull
    public final TextView userInitials;

    /**
     * Parameters follow the lookup order in bind, after the root; only bind calls this, once every
     * lookup has succeeded.
     */
    private FragmentAccountSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton associateDriverCardButton,
        @NonNull TextView deleteAccountButton,
        @NonNull LinearLayoutCompat buttonsContainer,
        @NonNull MaterialCardView joinFidelityCard,
        @NonNull MaterialButton changePasswordButton,
        @NonNull TextView companyLabel,
        @NonNull AppCompatEditText companyValue,
        @NonNull ConstraintLayout containerLayout,
        @NonNull LinearLayoutCompat joinFidelityContainer,
        @NonNull LinearLayoutCompat middleSectionContainer,
        @NonNull TextView countryLabel,
        @NonNull TextView countryValue,
        @NonNull MaterialButton disassociateDriverCardButton,
        @NonNull TextView driverIdLabel,
        @NonNull TextView driverIdValue,
        @NonNull TextView emailLabel,
        @NonNull TextView emailValue,
        @NonNull LinearLayout gdprForm,
        @NonNull Guideline guideline,
        @NonNull ScrollView infoScrollView,
        @NonNull ChangePasswordBinding changePasswordLayout,
        @NonNull LoadingBinding loadingLayout,
        @NonNull TextView nameLabel,
        @NonNull AppCompatEditText nameValue,
        @NonNull TextView phoneLabel,
        @NonNull AppCompatEditText phoneValue,
        @NonNull View separator,
        @NonNull View separator2,
        @NonNull TextView surnameLabel,
        @NonNull AppCompatEditText surnameValue,
        @NonNull TextView userInitials
    ) {
        this.associateDriverCardButton = associateDriverCardButton;
        this.deleteAccountButton = deleteAccountButton;
        this.buttonsContainer = buttonsContainer;
        this.joinFidelityCard = joinFidelityCard;
        this.changePasswordButton = changePasswordButton;
        this.companyLabel = companyLabel;
        this.companyValue = companyValue;
        this.containerLayout = containerLayout;
        this.joinFidelityContainer = joinFidelityContainer;
        this.middleSectionContainer = middleSectionContainer;
        this.countryLabel = countryLabel;
        this.countryValue = countryValue;
        this.disassociateDriverCardButton = disassociateDriverCardButton;
        this.driverIdLabel = driverIdLabel;
        this.driverIdValue = driverIdValue;
        this.emailLabel = emailLabel;
        this.emailValue = emailValue;
        this.gdprForm = gdprForm;
        this.guideline = guideline;
        this.infoScrollView = infoScrollView;
        this.changePasswordLayout = changePasswordLayout;
        this.loadingLayout = loadingLayout;
        this.nameLabel = nameLabel;
        this.nameValue = nameValue;
        this.phoneLabel = phoneLabel;
        this.phoneValue = phoneValue;
        this.separator = separator;
        this.separator2 = separator2;
        this.surnameLabel = surnameLabel;
        this.surnameValue = surnameValue;
        this.rootLayout = rootView;
        this.userInitials = userInitials;
    }

    /**
     * container carries no nullness annotation, yet must be non-null when attachToParent is true,
     * since addView is then called on it; attachToRoot stays false so inflate returns the layout
     * root itself.
     */
    public static FragmentAccountSectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account_section, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        // bind runs on the layout root returned by inflate, whether or not it was attached.
        return bind(root);
    }

    /**
     * Works on any inflated fragment_account_section root; the order of the lookups decides which
     * id is named when several are missing. Example: with both gdpr_form and user_initials absent,
     * gdpr_form is reported, since it is tried first.
     */
    public static FragmentAccountSectionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A break skips the return and lands on the throw below, so id must be set before each
        // lookup, not after.
        missingId: {
            id = R.id.associate_driver_card_button;
            MaterialButton associateDriverCardButton = ViewFinder.findView(rootView, R.id.associate_driver_card_button);
            if (associateDriverCardButton == null) {
                break missingId;
            }

            // Typed as TextView, so a Button or MaterialButton under this id would also fit, both
            // being TextView subclasses.
            id = R.id.btnDeleteAccount;
            TextView btnDeleteAccount = ViewFinder.findView(rootView, R.id.btnDeleteAccount);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            LinearLayoutCompat buttonsContainer = ViewFinder.findView(rootView, R.id.buttonsContainer);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.cardJoinFidelity;
            MaterialCardView cardJoinFidelity = ViewFinder.findView(rootView, R.id.cardJoinFidelity);
            if (cardJoinFidelity == null) {
                break missingId;
            }

            id = R.id.change_password;
            MaterialButton changePassword = ViewFinder.findView(rootView, R.id.change_password);
            if (changePassword == null) {
                break missingId;
            }

            id = R.id.company_label;
            TextView companyLabel = ViewFinder.findView(rootView, R.id.company_label);
            if (companyLabel == null) {
                break missingId;
            }

            id = R.id.company_value;
            AppCompatEditText companyValue = ViewFinder.findView(rootView, R.id.company_value);
            if (companyValue == null) {
                break missingId;
            }

            // The id container names an inner ConstraintLayout, stored as containerLayout; it is
            // not the root.
            id = R.id.container;
            ConstraintLayout container = ViewFinder.findView(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerJoinFidelity;
            LinearLayoutCompat containerJoinFidelity = ViewFinder.findView(rootView, R.id.containerJoinFidelity);
            if (containerJoinFidelity == null) {
                break missingId;
            }

            id = R.id.containerMiddleSection;
            LinearLayoutCompat containerMiddleSection = ViewFinder.findView(rootView, R.id.containerMiddleSection);
            if (containerMiddleSection == null) {
                break missingId;
            }

            id = R.id.country_label;
            TextView countryLabel = ViewFinder.findView(rootView, R.id.country_label);
            if (countryLabel == null) {
                break missingId;
            }

            id = R.id.country_value;
            TextView countryValue = ViewFinder.findView(rootView, R.id.country_value);
            if (countryValue == null) {
                break missingId;
            }

            id = R.id.disassociate_driver_card_button;
            MaterialButton disassociateDriverCardButton = ViewFinder.findView(rootView, R.id.disassociate_driver_card_button);
            if (disassociateDriverCardButton == null) {
                break missingId;
            }

            id = R.id.driver_id_label;
            TextView driverIdLabel = ViewFinder.findView(rootView, R.id.driver_id_label);
            if (driverIdLabel == null) {
                break missingId;
            }

            id = R.id.driver_id_value;
            TextView driverIdValue = ViewFinder.findView(rootView, R.id.driver_id_value);
            if (driverIdValue == null) {
                break missingId;
            }

            id = R.id.email_label;
            TextView emailLabel = ViewFinder.findView(rootView, R.id.email_label);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.email_value;
            TextView emailValue = ViewFinder.findView(rootView, R.id.email_value);
            if (emailValue == null) {
                break missingId;
            }

            id = R.id.gdpr_form;
            LinearLayout gdprForm = ViewFinder.findView(rootView, R.id.gdpr_form);
            if (gdprForm == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewFinder.findView(rootView, R.id.guideline1);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.info_scrollview;
            ScrollView infoScrollview = ViewFinder.findView(rootView, R.id.info_scrollview);
            if (infoScrollview == null) {
                break missingId;
            }

            // Only the view with id layoutChangePass is checked here; building the child binding
            // from it is left to ChangePasswordBinding.bind.
            id = R.id.layoutChangePass;
            View layoutChangePass = ViewFinder.findView(rootView, R.id.layoutChangePass);
            if (layoutChangePass == null) {
                break missingId;
            }
            ChangePasswordBinding changePasswordBinding = ChangePasswordBinding.bind(layoutChangePass);

            id = R.id.loading;
            View loading = ViewFinder.findView(rootView, R.id.loading);
            if (loading == null) {
                break missingId;
            }
            // Built before the remaining lookups; if a later id is missing, this child binding is
            // dropped together with everything else found so far.
            LoadingBinding loadingBinding = LoadingBinding.bind(loading);

            id = R.id.name_label;
            TextView nameLabel = ViewFinder.findView(rootView, R.id.name_label);
            if (nameLabel == null) {
                break missingId;
            }

            // Each _label lookup is followed by its _value lookup, since alphabetical order places
            // them next to each other.
            id = R.id.name_value;
            AppCompatEditText nameValue = ViewFinder.findView(rootView, R.id.name_value);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.phone_label;
            TextView phoneLabel = ViewFinder.findView(rootView, R.id.phone_label);
            if (phoneLabel == null) {
                break missingId;
            }

            id = R.id.phone_value;
            AppCompatEditText phoneValue = ViewFinder.findView(rootView, R.id.phone_value);
            if (phoneValue == null) {
                break missingId;
            }

            // separator and separator2 are typed only as View, so a view of any type under these
            // ids passes.
            id = R.id.separator;
            View separator = ViewFinder.findView(rootView, R.id.separator);
            if (separator == null) {
                break missingId;
            }

            id = R.id.separator2;
            View separator2 = ViewFinder.findView(rootView, R.id.separator2);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.surname_label;
            TextView surnameLabel = ViewFinder.findView(rootView, R.id.surname_label);
            if (surnameLabel == null) {
                break missingId;
            }

            id = R.id.surname_value;
            AppCompatEditText surnameValue = ViewFinder.findView(rootView, R.id.surname_value);
            if (surnameValue == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 31 child views were found.
            id = R.id.user_initials;
            TextView userInitials = ViewFinder.findView(rootView, R.id.user_initials);
            if (userInitials == null) {
                break missingId;
            }

            // The root cast comes after all the lookups, so a wrong root type surfaces as
            // ClassCastException only when every child exists.
            return new FragmentAccountSectionBinding((ConstraintLayout) rootView,
                    associateDriverCardButton, btnDeleteAccount, buttonsContainer,
                    cardJoinFidelity, changePassword, companyLabel, companyValue, container,
                    containerJoinFidelity, containerMiddleSection, countryLabel, countryValue,
                    disassociateDriverCardButton, driverIdLabel, driverIdValue, emailLabel,
                    emailValue, gdprForm, guideline1, infoScrollview, changePasswordBinding,
                    loadingBinding, nameLabel, nameValue, phoneLabel, phoneValue, separator,
                    separator2, surnameLabel, surnameValue, userInitials);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
