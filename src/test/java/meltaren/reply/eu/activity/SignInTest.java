package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.Storage;
import com.dorvera.easyway.R;
import start.AppStart;

/** Sign-in from the app's start: splash, welcome, the sign-in stand-in, the back-end's user, the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void servers() {
        AppStart.servers();
    }

    /** Lets the main looper and the app's background work run until activity starts another screen. */
    static Intent awaitNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aKnownAccountSignsInAndReachesTheMainScreen() throws InterruptedException {
        String email = "driver@example.com";
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("GdprId", "gdpr-1");
        user.put("Email", email);
        user.put("Name", "Ada");
        user.put("Surname", "Driver");
        user.put("Country", "it");
        user.put("Phone", "+39 0001");
        user.put("CompanyName", "Fleet");
        user.put("Language", "en");
        AppStart.BACKEND.getUsers().put(email, user);
        AppStart.BACKEND.getTokens().put(email, email);
        System.setProperty("msal.stub.account", email);
        Storage.INSTANCE.setAnalyticsPopupAccepted(true);
        Storage.INSTANCE.getGeneralSharedPrefs().edit().putBoolean(Storage.PrefKey.IS_WIZARD_COMPLETE.getKey(), true).commit();

        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        assertNotNull(awaitNext(splash));
        Activity welcome = AppStart.next(splash);
        assertEquals(WelcomeActivity.class, welcome.getClass());

        welcome.findViewById(R.id.do_login).performClick();
        Intent next = awaitNext(welcome);
        assertNotNull(AppStart.describe(welcome), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
