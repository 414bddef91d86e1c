package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.mukesh.countrypicker.Country;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import start.AppStart;

/** Registration from the welcome screen: the form and its checks, the country picker, the consents, the back-end's new user. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Removed from the back-end before every test, so a test that registers does not leave the
     * user for the next one.
     */
    private static final String EMAIL = "new.driver@example.com";

    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    @Before
    public void firstStart() {
        AppStart.clearStorage();
        AppStart.BACKEND.getUsers().remove(EMAIL);
        // The analytics pop-up is marked accepted and the wizard complete, so the start is
        // expected to land on the welcome screen.
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        Storage.INSTANCE.getGeneralSharedPrefs().edit().putBoolean(Storage.PrefKey.IS_WIZARD_COMPLETE.getKey(), true).commit();
    }

    /** The registration form opened from the welcome screen, once its countries and consents are loaded. */
    private static RegistrationActivity form() {
        // AppStart.next is expected to give the welcome screen, which has the registration button.
        Activity welcome = AppStart.next(AppStart.start(new Intent(Intent.ACTION_MAIN)).get());
        welcome.findViewById(R.id.do_registration).performClick();
        // Robolectric does not start the next activity itself, so the intent the welcome screen
        // started is built and set up here.
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ViewGroup consents = form.findViewById(R.id.registration_gdpr_form);
        // The consents arrive asynchronously and are added as children of this form, so the form
        // is ready once it has any.
        assertTrue(AppStart.waitFor(() -> consents.getChildCount() > 0));
        return form;
    }

    /**
     * Collects into found every view of the type in a depth-first walk, parents before children,
     * and returns found. A view that is not a ViewGroup ends the loop at once.
     */
    static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Fills the form with name, passwords and the rest valid, the country picked in the picker, every consent given. */
    private static void fill(RegistrationActivity form, String name, String repeatPassword) {
        // Fields and values pair by index; the prefix "+39" and the phone "3331234567" are
        // expected to be stored together as "+393331234567".
        int[] fields = {R.id.name, R.id.surname, R.id.email, R.id.prefix, R.id.phone, R.id.company, R.id.password, R.id.password_repeat};
        String[] values = {name, "Hopper", EMAIL, "+39", "3331234567", "Fleet", "Secret#123", repeatPassword};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        form.findViewById(R.id.country).performClick();
        // The picker opens as a dialog; the first ListView in it holds Country items.
        ListView countries = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        for (int i = 0; i < countries.getCount(); i++) {
            // Every row whose code is "IT" is clicked; performItemClick is given no view, only the
            // position and id.
            if (((Country) countries.getItemAtPosition(i)).getCode().equals("IT")) {
                countries.performItemClick(null, i, i);
            }
        }
        for (CheckBox consent : find(form.findViewById(R.id.registration_gdpr_form), CheckBox.class, new ArrayList<>())) {
            consent.setChecked(true);
        }
    }

    @Test
    public void aNewDriverRegistersWithTheirDataAndConsents() {
        RegistrationActivity form = form();
        fill(form, "Grace", "Secret#123");
        form.findViewById(R.id.do_registration).performClick();
        // The success dialog's fragment tag shows that registration went through; describe
        // supplies the failure message.
        assertTrue(AppStart.describe(form), AppStart.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("REGISTRATION_SUCCESS") != null));
        assertEquals("Grace", AppStart.BACKEND.getUsers().get(EMAIL).get("Name"));
        // The picked code "IT" is stored in lowercase.
        assertEquals("it", AppStart.BACKEND.getUsers().get(EMAIL).get("Country"));
        assertEquals("+393331234567", AppStart.BACKEND.getUsers().get(EMAIL).get("Phone"));
    }

    /** A prefix typed too long is cut to four characters in its field, and the cut prefix is the one registered. */
    @Test
    public void aPrefixTypedTooLongIsRegisteredAsItsFieldShowsIt() {
        RegistrationActivity form = form();
        fill(form, "Grace", "Secret#123");
        ((TextView) form.findViewById(R.id.prefix)).setText("+3912");
        // The field cuts "+3912" to its first four characters, "+391", as soon as it is set.
        assertEquals("+391", ((TextView) form.findViewById(R.id.prefix)).getText().toString());
        form.findViewById(R.id.do_registration).performClick();
        assertTrue(AppStart.describe(form), AppStart.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("REGISTRATION_SUCCESS") != null));
        // The stored phone is the cut prefix "+391" followed by "3331234567".
        assertEquals("+3913331234567", AppStart.BACKEND.getUsers().get(EMAIL).get("Phone"));
    }

    @Test
    public void mismatchedPasswordsOrAnEmptyNameAreRefused() {
        RegistrationActivity form = form();
        fill(form, "Grace", "Other#1234");
        // The mismatch shows as an error on the repeat field before register is pressed.
        assertNotNull(((TextInputLayout) form.findViewById(R.id.password_repeat_container)).getError());
        form.findViewById(R.id.do_registration).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("PARTIAL_REGISTRATION_ERROR")).dismissNow();

        ((TextView) form.findViewById(R.id.password_repeat)).setText("Secret#123");
        // The error clears as soon as the two passwords match.
        assertNull(((TextInputLayout) form.findViewById(R.id.password_repeat_container)).getError());
        ((TextView) form.findViewById(R.id.name)).setText("");
        form.findViewById(R.id.do_registration).performClick();
        ShadowLooper.idleMainLooper();
        // An empty name brings back the partial-error dialog, which the first round dismissed, and
        // sets an error on the name field.
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("PARTIAL_REGISTRATION_ERROR"));
        assertNotNull(((TextInputLayout) form.findViewById(R.id.name_container)).getError());
        // assertFalse needs waitFor to run out while the back-end still has no user with this
        // email.
        assertFalse(AppStart.waitFor(() -> AppStart.BACKEND.getUsers().containsKey(EMAIL)));
    }
}
