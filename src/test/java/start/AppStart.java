/*
 * Starts the app under Robolectric as a device would and steps through its screens for tests.
 * servers brings up the local servers, StartedApplication calls startProcess before the app's
 * onCreate, and start launches the manifest's launcher activity. next, nextScreen and waitFor let
 * the main looper's clock and real time pass until the app moves on. menu opens the main screen's
 * bottom sheet, describe renders a screen's visible texts, and run chains start, describe and next
 * for one printed launch.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.Storage;
import backend.BackendServer;
import com.dorvera.easyway.R;
import meltaren.reply.eu.data_storage.Db;
import meltaren.reply.eu.ui.modals.MainBottomSheetMenu;
import gatewaystandin.GatewayStandIn;

/**
 * The app's start under Robolectric: SUPApplication and the launcher activity (SplashActivity),
 * both from the manifest, with the back-end replacement and the gateway stand-in on 127.0.0.1; prints what
 * the screen shows and the screen that the app's routing opens next.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.data=URI]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The back-end replacement that the app reaches, up before the app's network layer reads its address. */
    public static final BackendServer BACKEND = new BackendServer();

    @BeforeClass
    public static void servers() {
        // With backend.url set, neither local server is started; other test classes call this from
        // their own @BeforeClass.
        if (System.getProperty("backend.url") == null) {
            BACKEND.start();
            GatewayStandIn.INSTANCE.start();
        }
    }

    /**
     * What Android does once when the app's process starts, before the application's onCreate (StartedApplication), for a
     * user who grants what the app asks for: grants the manifest's requested permissions and creates its content providers
     * (Robolectric leaves them out).
     */
    public static void startProcess(Application context) {
        try {
            PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
            // The two GET_ flags above are what fill requestedPermissions and providers; granting
            // through the shadow lets the app's permission checks pass as after a user accepted
            // them.
            shadowOf(context).grantPermissions(app.requestedPermissions);
            for (ProviderInfo info : app.providers) {
                // Each provider class is loaded by its manifest name and created with its
                // ProviderInfo, which attaches it under the manifest's authority so the content
                // resolver finds it.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears what the app's preferences and database keep from an earlier test's start in this sandbox. */
    public static void clearStorage() {
        for (SharedPreferences prefs : new SharedPreferences[] {Storage.INSTANCE.getGeneralSharedPrefs(), Storage.INSTANCE.getMyAppSharedPrefs(), Storage.INSTANCE.getVehicleSharedPrefs()}) {
            // commit writes synchronously, so no cleared value is still pending when the app
            // starts again.
            prefs.edit().clear().commit();
        }
        Storage.INSTANCE.clearSecureData();
        // Room's clearAllTables refuses the main thread unless main-thread queries are allowed,
        // and the test thread is the main thread under Robolectric, so it runs on its own thread
        // and join waits for it.
        Thread clear = new Thread(() -> Db.INSTANCE.getDatabase().clearAllTables());
        clear.start();
        try {
            clear.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity with intent, in the app's started process; lets the main looper run for a while. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
        try {
            Class<? extends Activity> type = Class.forName(launcher.getClassName()).asSubclass(Activity.class);
            // The launcher component is set on the caller's intent, so a VIEW intent with data
            // still opens the launcher activity; setup takes it through create, start and resume
            // to visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setComponent(launcher)).setup();
            // Three seconds of the main looper's clock let posted and delayed startup work run,
            // such as the work that starts the next screen.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that activity started last, created and shown, or null when it started none. */
    public static Activity next(Activity activity) {
        Intent next = nextScreen(activity);
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            return started;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next screen that activity starts, past its permission requests (intents with no component):
     * lets the main looper's clock and the app's background work run for up to ten seconds until it does.
     */
    public static Intent nextScreen(Activity activity) {
        for (int i = 0; i < 100; i++) {
            Intent next;
            // Drains all intents started so far: ones without a component are dropped for good, so
            // a permission request followed by a screen's intent returns the screen's.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
            // Each round moves the looper clock 100 ms and sleeps 50 ms for background threads:
            // 100 rounds are ten seconds of looper time and about five of real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Lets the main looper's clock and the app's background work run until done holds, for up to ten seconds; gives done's last answer. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) {
        // done is asked before every round, so a condition already true returns at once without
        // idling.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Asked once more after the loop, so work that finished during the last sleep still
        // counts.
        return done.getAsBoolean();
    }

    /** Opens the signed-in main screen's bottom sheet menu from the toolbar; gives the menu's view. */
    public static View menu(FragmentActivity main) {
        main.findViewById(R.id.toolbar_btn_menu).performClick();
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.main_nav_host_fragment);
        // The bottom sheet is added to the nav host's child manager, not the activity's; the error
        // lists the fragments found there.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MainBottomSheetMenu) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no menu in " + host.getChildFragmentManager().getFragments());
    }

    /** The texts that the activity's window shows, and the dialog on top of it if any. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), text);
        // The latest dialog is the last one Robolectric saw shown, from any activity; it is
        // described only while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n  dialog:");
            texts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE skips its whole subtree, so hidden layouts add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields count as TextViews; empty texts are left out, and the walk is
        // depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String data = System.getProperty("start.data");
        // A non-empty start.data starts the app from a VIEW intent with that URI instead of the
        // plain MAIN intent.
        if (data != null && !data.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        }
        Activity splash = start(intent).get();
        System.out.println(describe(splash));
        Activity next = next(splash);
        System.out.println(next == null ? "(no next screen)" : "next: " + describe(next));
    }
}
