/*
 * Covers sign-in from a cold start for five cases: a known account, a silent second start, a
 * failed sign-in, a guest signed out at the next start, and an account without policies that must
 * register. seedKnownAccount runs before every test and is public for other classes. It clears
 * storage, fills the back-end's user, token and disabled tables and the msal.stub.account
 * property, and marks consent and the wizard as done so the start goes straight to the welcome
 * screen. welcome, welcomeAfterSignIn and welcomeAsGuest build on one another and return the
 * welcome activity, which the test then follows with AppStart.nextScreen.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import start.AppStart;

/** Sign-in from the app's start: splash, welcome, the sign-in stand-in, the back-end's user, the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * This value is the account's key in the back-end's users, tokens and disabled tables, and it
     * is also stored as its token.
     */
    public static final String EMAIL = "driver@example.com";

    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void knownAccount() {
        seedKnownAccount();
    }

    /** A clean start, with an account that the back-end and the sign-in stand-in know and the first-start questions answered. */
    public static void seedKnownAccount() {
        // Clearing storage first removes any signed-in user or flag left by an earlier test. The
        // user map and its policy list are mutable because tests change GdprId and read the stored
        // policies afterwards.
        AppStart.clearStorage();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("GdprId", "gdpr-1");
        user.put("Email", EMAIL);
        user.put("Name", "Ada");
        user.put("Surname", "Driver");
        user.put("Country", "it");
        user.put("Phone", "+39 0001");
        user.put("CompanyName", "Fleet");
        user.put("Language", "en");
        user.put("GdprPolicies", new ArrayList<>());
        AppStart.BACKEND.getUsers().put(EMAIL, user);
        AppStart.BACKEND.getTokens().put(EMAIL, EMAIL);
        // Removing the address from the disabled set undoes any earlier test that disabled this
        // account.
        AppStart.BACKEND.getDisabled().remove(EMAIL);
        System.setProperty("msal.stub.account", EMAIL);
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        // commit writes synchronously, so the wizard flag is stored before the splash reads it.
        Storage.INSTANCE.getGeneralSharedPrefs().edit().putBoolean(Storage.PrefKey.IS_WIZARD_COMPLETE.getKey(), true).commit();
    }

    @After
    public void noSignInError() {
        // @After runs even when a test fails, so a forced sign-in error never carries into the
        // next test.
        System.clearProperty("msal.stub.error");
    }

    /** Starts the app with no signed-in user and opens the welcome screen that it routes to. */
    static FragmentActivity welcome() {
        // AppStart.next moves from the splash to the screen its routing opens.
        Activity welcome = AppStart.next(AppStart.start(new Intent(Intent.ACTION_MAIN)).get());
        assertEquals(WelcomeActivity.class, welcome.getClass());
        return (FragmentActivity) welcome;
    }

    /** The welcome screen after a tap on sign-in. */
    static FragmentActivity welcomeAfterSignIn() {
        FragmentActivity welcome = welcome();
        welcome.findViewById(R.id.do_login).performClick();
        return welcome;
    }

    /** The welcome screen after a tap on the guest entry and the guest disclaimer accepted. */
    static FragmentActivity welcomeAsGuest() {
        FragmentActivity welcome = welcome();
        welcome.findViewById(R.id.login_as_guest).performClick();
        // Idling first lets the guest dialog fragment be added before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        AlertDialog disclaimer = (AlertDialog) ((DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("GUEST_TEMP_POLICIES")).requireDialog();
        ((CheckBox) disclaimer.findViewById(R.id.guest_disclaimer_check_box)).setChecked(true);
        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return welcome;
    }

    @Test
    public void aKnownAccountSignsInAndReachesTheMainScreen() {
        Activity welcome = welcomeAfterSignIn();
        // nextScreen is null when the welcome screen started nothing, and describe puts the
        // screen's state into the failure message.
        Intent next = AppStart.nextScreen(welcome);
        assertNotNull(AppStart.describe(welcome), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theNextStartSignsInSilentlyToTheMainScreen() {
        assertNotNull(AppStart.nextScreen(welcomeAfterSignIn()));
        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void aFailedSignInIsShownAndStaysOnTheWelcomeScreen() {
        System.setProperty("msal.stub.error", "access_denied");
        FragmentActivity welcome = welcomeAfterSignIn();
        assertNull(AppStart.nextScreen(welcome));
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("AUTH_ERROR_EXCEPTION_FROM_MSAL"));
    }

    @Test
    public void aGuestReachesTheMainScreenAndIsSignedOutAtTheNextStart() {
        FragmentActivity welcome = welcomeAsGuest();
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(welcome).getComponent().getClassName());

        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(WelcomeActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutPoliciesRegistersWithItsDataFilledInAndReachesTheMainScreen() {
        // An empty GdprId sends this account to registration instead of the main screen.
        AppStart.BACKEND.getUsers().get(EMAIL).put("GdprId", "");
        Intent next = AppStart.nextScreen(welcomeAfterSignIn());
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The registration screen is built from the routed intent, so it starts with the account's
        // data and its name field shows it.
        Activity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        assertEquals("Ada", ((TextView) registration.findViewById(R.id.name)).getText().toString());
        ViewGroup consents = registration.findViewById(R.id.registration_gdpr_form);
        // The consent boxes arrive later, so the test waits for them before ticking all of them.
        assertTrue(AppStart.waitFor(() -> consents.getChildCount() > 0));
        for (CheckBox consent : RegistrationTest.find(consents, CheckBox.class, new ArrayList<>())) {
            consent.setChecked(true);
        }
        registration.findViewById(R.id.do_registration).performClick();
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(registration).getComponent().getClassName());
        // Registration stores the accepted policies on the back-end, so the list that started
        // empty now holds two.
        assertEquals(2, ((List<?>) AppStart.BACKEND.getUsers().get(EMAIL).get("GdprPolicies")).size());
        // registered: the next start goes straight to the main screen
        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }
}
