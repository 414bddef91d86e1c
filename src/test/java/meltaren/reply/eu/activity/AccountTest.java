package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import gatewaystandin.GatewayStandIn;
import meltaren.reply.eu.section_fragments.account.AccountSectionFragment;
import start.AppStart;

/** The account jobs: the user's data shown and edited and consents sent from the main screen's menu, log out, forgot password, the fleet managers asked for permission. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends KnownAccountSetup {
    private static final String EMAIL = SignInTest.EMAIL;

    /** The main screen after a sign-in. */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, AppStart.nextScreen(SignInTest.welcomeAfterSignIn())).setup().get();
    }

    /** The account screen, opened from the menu's user settings. */
    private static Fragment account(MainActivity main) {
        AppStart.menu(main).findViewById(R.id.user_settings).performClick();
        ShadowLooper.idleMainLooper();
        Fragment account = screen(main);
        assertTrue(String.valueOf(account), account instanceof AccountSectionFragment);
        return account;
    }

    @Test
    public void theAccountShowsTheUserAndSendsItsEditsAndConsents() {
        MainActivity main = main();
        View view = account(main).requireView();
        TextView name = view.findViewById(R.id.name_value);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> "Ada".contentEquals(name.getText())));
        assertEquals(EMAIL, ((TextView) view.findViewById(R.id.email_value)).getText().toString());

        name.requestFocus();
        name.setText("Adele");
        view.findViewById(R.id.surname_value).requestFocus();
        Map<String, Object> user = AppStart.BACKEND.getUsers().get(EMAIL);
        assertTrue(AppStart.waitFor(() -> "Adele".equals(user.get("Name"))));

        ViewGroup consents = view.findViewById(R.id.gdpr_form);
        assertTrue(AppStart.waitFor(() -> consents.getChildCount() > 0));
        RegistrationTest.find(consents, CheckBox.class, new ArrayList<>()).get(0).setChecked(true);
        assertTrue(String.valueOf(user.get("GdprPolicies")), AppStart.waitFor(() -> String.valueOf(user.get("GdprPolicies")).contains("Accepted=true")));
    }

    /** A user who gave no company sees an empty company field, not "null". */
    @Test
    public void aUserWithoutACompanySeesItEmpty() {
        AppStart.BACKEND.getUsers().get(EMAIL).remove("CompanyName");
        MainActivity main = main();
        View view = account(main).requireView();
        TextView name = view.findViewById(R.id.name_value);
        assertTrue(AppStart.describe(main), AppStart.waitFor(() -> "Ada".contentEquals(name.getText())));
        assertEquals("", ((TextView) view.findViewById(R.id.company_value)).getText().toString());
    }

    @Test
    public void aDeletedAccountIsDisabledAndSignedOut() {
        MainActivity main = main();
        Fragment account = account(main);
        account.requireView().findViewById(R.id.btnDeleteAccount).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment warning = (DialogFragment) account.getChildFragmentManager().findFragmentByTag("USER_DELETE_ACCOUNT_WARNING");
        ((AlertDialog) warning.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(main).getComponent().getClassName());
        assertTrue(AppStart.BACKEND.getDisabled().contains(EMAIL));
    }

    @Test
    public void aDriverCardIsDisassociatedOnItsConfirmation() {
        AppStart.BACKEND.getUsers().get(EMAIL).put("DriverCard", "DC-0001");
        MainActivity main = main();
        Fragment account = account(main);
        View disassociate = account.requireView().findViewById(R.id.disassociate_driver_card_button);
        assertTrue(AppStart.waitFor(() -> disassociate.getVisibility() == View.VISIBLE));
        assertEquals("DC-0001", text(account.requireView(), R.id.driver_id_value));
        disassociate.performClick();
        ((AlertDialog) dialog(account.getChildFragmentManager(), "DC_CONFIRM_DELETE").requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.waitFor(() -> AppStart.BACKEND.getUsers().get(EMAIL).get("DriverCard") == null));
        View associate = account.requireView().findViewById(R.id.associate_driver_card_button);
        assertTrue(AppStart.waitFor(() -> associate.getVisibility() == View.VISIBLE && disassociate.getVisibility() == View.GONE));
    }

    @Test
    public void logOutFromTheMenuReturnsToTheWelcomeScreenAndStaysSignedOut() {
        MainActivity main = main();
        AppStart.menu(main).findViewById(R.id.logout).performClick();
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(main).getComponent().getClassName());
        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsAResetForTheEmailGiven() {
        FragmentActivity welcome = SignInTest.welcome();
        welcome.findViewById(R.id.welcome_forgot_password).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = welcome.getSupportFragmentManager().findFragmentByTag("TAG.ForgotPasswordDialogFragment").requireView();
        // an address typed and then cleared leaves nothing to send
        ((TextView) dialog.findViewById(R.id.email)).setText(EMAIL);
        ((TextView) dialog.findViewById(R.id.email)).setText("");
        assertFalse(dialog.findViewById(R.id.reset_password_button).isEnabled());
        ((TextView) dialog.findViewById(R.id.email)).setText(EMAIL);
        dialog.findViewById(R.id.reset_password_button).performClick();
        assertTrue(AppStart.waitFor(() -> welcome.getSupportFragmentManager().findFragmentByTag("onForgotPswSuccess") != null));
        assertNotNull(AppStart.BACKEND.getPasswordResets().get(EMAIL));
    }

    @Test
    public void theTermsOpenFromTheMenuInTheirPage() {
        MainActivity main = main();
        AppStart.menu(main).findViewById(R.id.tc).performClick();
        Activity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, AppStart.nextScreen(main)).setup().get();
        String url = shadowOf((WebView) terms.findViewById(R.id.tc)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.fleetmaker.example/legal/privacy-notice.html"));
    }

    @Test
    public void thePrivacyPolicyShowsTheBackEndsPageUntilItHasLoaded() {
        AppStart.start(new Intent(Intent.ACTION_MAIN));
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView page = policy.findViewById(R.id.tc);
        assertTrue(AppStart.waitFor(() -> "https://records.example/privacy".equals(shadowOf(page).getLastLoadedUrl())));
        View loading = policy.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertNotEquals(View.VISIBLE, loading.getVisibility());
    }

    /** The change-password form takes a new password typed twice the same; its submit then signs the user out. */
    @Test
    public void changePasswordTakesTheNewPasswordTwiceAndSignsOut() {
        MainActivity main = main();
        View view = account(main).requireView();
        view.findViewById(R.id.change_password).performClick();
        View form = view.findViewById(R.id.layoutChangePass);
        assertEquals(View.VISIBLE, form.getVisibility());
        View submit = form.findViewById(R.id.submit_change_pwd);
        ((TextView) form.findViewById(R.id.new_password)).setText("Secret#2027");
        ((TextView) form.findViewById(R.id.repeat_new_password)).setText("Secret#2028");
        ShadowLooper.idleMainLooper();
        assertFalse(submit.isEnabled());
        ((TextView) form.findViewById(R.id.repeat_new_password)).setText("Secret#2027");
        assertTrue(AppStart.waitFor(submit::isEnabled));
        submit.performClick();
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(main).getComponent().getClassName());
    }

    /**
     * The connected vehicle's gateway refuses the doors, a capability that it denies to this user: the main screen's
     * unauthorized dialog comes up, the user taps its Request and leaves the cabin.
     */
    private static MainActivity doorsRefusedAndRequested() throws InterruptedException {
        GatewayStandIn.INSTANCE.getDeniedCapabilities().put("bedmodule", List.of("Doors"));
        MainActivity[] main = new MainActivity[1];
        Fragment host = connectedHome(main);
        HomeTest.tap(host, R.id.primary_button);
        assertTrue(AppStart.waitFor(() -> HomeTest.tapTarget(host, R.id.btn_lock) != null));
        HomeTest.tap(host, R.id.btn_lock);
        ((AlertDialog) dialog(main[0].getSupportFragmentManager(), "ERROR_UNAUTHORIZED_DIALOG").requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NavController nav = NavHostFragment.findNavController(host);
        while (nav.popBackStack()) {
            ShadowLooper.idleMainLooper(); // the user leaves the doors, which ends their status stream
        }
        return main[0];
    }

    @Test
    public void aRefusedUserSendsTheVehiclesFleetManagersAnInvitation() throws InterruptedException {
        String manager = "fleet.manager@example.com";
        AppStart.BACKEND.getUsers().put(manager, new LinkedHashMap<>(Map.of("Email", manager, "Name", "Flo", "Surname", "Manager")));
        AppStart.BACKEND.getFleetManagers().put("VIN0001", new HashSet<>(List.of(manager)));
        MainActivity main = turned(doorsRefusedAndRequested()); // the user turns the phone while the dialog shows
        View request = dialog(main.getSupportFragmentManager(), "REQUEST_BED_MODULE_PERMISSIONS_DIALOG").requireView();
        assertEquals("Send an invitation to:\n" + manager, text(request, R.id.lblBody));
        request.findViewById(R.id.btnRequest).performClick();
        DialogFragment sent = dialog(main.getSupportFragmentManager(), "SEND_FLEET_MANAGERS_INVITATION_DIALOG");
        assertEquals("Request vehicle permission success", text(sent.requireDialog().getWindow().getDecorView(), R.id.body));
        assertTrue(AppStart.BACKEND.getFleetInvitations().get("VIN0001").contains(new kotlin.Pair<>(EMAIL, manager)));
    }

    @Test
    public void aVehicleWithoutAFleetAtTheBackEndShowsThatItsManagersCannotBeFound() throws InterruptedException {
        AppStart.BACKEND.getFleetManagers().remove("VIN0001");
        MainActivity main = doorsRefusedAndRequested();
        DialogFragment error = dialog(main.getSupportFragmentManager(), "RETRIEVE_FLEET_MANAGERS_DIALOG");
        assertEquals("Request vehicle permission retrieve owner error.", text(error.requireDialog().getWindow().getDecorView(), R.id.body));
    }
}
