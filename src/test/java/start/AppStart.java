package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import backend.BackendServer;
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
        if (System.getProperty("backend.url") == null) {
            BACKEND.start();
            GatewayStandIn.INSTANCE.start();
        }
    }

    /** Starts the manifest's launcher activity with intent, lets the main looper run for a while. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent();
        try {
            Class<? extends Activity> type = Class.forName(launcher.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setComponent(launcher)).setup();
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

    /** The next screen that activity started, past its permission requests (intents with no component). */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The texts that the activity's window shows, and the dialog on top of it if any. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n  dialog:");
            texts(dialog.getWindow().getDecorView(), text);
        }
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
        if (data != null && !data.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        }
        Activity splash = start(intent).get();
        System.out.println(describe(splash));
        Activity next = next(splash);
        System.out.println(next == null ? "(no next screen)" : "next: " + describe(next));
    }
}
