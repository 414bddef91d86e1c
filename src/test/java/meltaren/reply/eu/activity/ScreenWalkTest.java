/*
 * Walks the app by touch from empty storage through each screen a user can reach, and checks every
 * screen as it appears. touch sends a real down/up pair to the root at the view's centre, proves
 * the click by watching accessibility events, then lets the main looper and background work run.
 * usable walks the view tree through check, which asserts a size and an on-screen place, and uses
 * target and isIn to assert that a tap at the centre lands in the control. Each tap needs the
 * screen left by the one before, so the order of steps matters.
 */
package meltaren.reply.eu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dorvera.easyway.R;
import start.AppStart;

/**
 * A user's walk by touch from the first start on a phone of 360 by 740 dp: consent, wizard, welcome, sign-in, the home
 * cards and the menu. On each screen every control and text with one of the app's ids that shows has a size, lies on the screen (or in
 * something that scrolls) and, when it takes taps, is the one that a tap on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-w360dp-h740dp")
public class ScreenWalkTest extends KnownAccountSetup {
    @Test
    public void eachScreenWithinReachShowsItsControlsWhereATouchReachesThem() throws InterruptedException {
        // Empty storage brings up the consent dialog and the wizard, as on a first start.
        AppStart.clearStorage();
        Activity splash = AppStart.start(new Intent(Intent.ACTION_MAIN)).get();
        Dialog consent = ShadowDialog.getLatestDialog();
        usable(consent.getWindow().getDecorView());
        touch(consent.findViewById(android.R.id.button1));

        Activity wizard = AppStart.next(splash);
        usable(wizard.getWindow().getDecorView());
        // The indicator's first child holds one view per tab, so its last child is the last page's
        // tab. The wizard is checked again after that tap.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wizard.findViewById(R.id.indicator)).getChildAt(0);
        touch(tabs.getChildAt(tabs.getChildCount() - 1));
        usable(wizard.getWindow().getDecorView());
        touch(wizard.findViewById(R.id.close_wizard));

        FragmentActivity welcome = (FragmentActivity) AppStart.next(wizard);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        usable(welcome.getWindow().getDecorView());
        touch(welcome.findViewById(R.id.do_registration));
        // The registration screen is only checked. The sign-in tap then goes to the welcome
        // activity's own views, which the test still holds.
        usable(AppStart.next(welcome).getWindow().getDecorView());
        touch(welcome.findViewById(R.id.do_login));

        MainActivity main = (MainActivity) AppStart.next(welcome);
        gatewayConnected();
        usable(main.getWindow().getDecorView());
        // Each card is touched and its screen checked. The menu's home entry then brings back the
        // home screen, so the next card is looked up on it.
        for (int card : new int[] {R.id.primary_button, R.id.secondary_button, R.id.tertiary_button, R.id.widgetDef}) {
            touch(screen(main).requireView().findViewById(card));
            usable(main.getWindow().getDecorView());
            menu(main, R.id.home);
        }
        // menu opens the menu afresh for every entry and touches that entry.
        for (int item : new int[] {R.id.user_settings, R.id.notifications, R.id.app_settings, R.id.manage_connections, R.id.bundle_update}) {
            menu(main, item);
            usable(main.getWindow().getDecorView());
        }
    }

    /** Opens the main screen's menu by touch, checks it and touches its entry item. */
    private static void menu(MainActivity main, int item) throws InterruptedException {
        touch(main.findViewById(R.id.toolbar_btn_menu));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        usable(menu);
        touch(menu.findViewById(item));
    }

    /** Taps the middle of view as a finger would, through its window; fails unless the tap clicks view. */
    static void touch(View view) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // The flag lives in a one-element array so the anonymous delegate can set it. View sends
        // TYPE_VIEW_CLICKED through its delegate when a click is performed, so the flag turns true
        // only if the touch really clicked this view. The earlier delegate is put back before the
        // assertion.
        boolean[] clicked = {false};
        View.AccessibilityDelegate delegate = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the centre in window coordinates. For example, a view at (20, 100) that is 100
        // by 40 px gives (70, 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root, not to the view, so parents that intercept touches and
        // siblings lying on top get them first, as with a finger. Both events share one down time,
        // and the up comes 50 ms later, well short of a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click after ACTION_UP, so the looper must run before the flag can be
        // true.
        ShadowLooper.idleMainLooper();
        view.setAccessibilityDelegate(delegate);
        assertTrue("a tap on " + name(view) + " does not reach it", clicked[0]);
        // the screen that the tap opens settles: its main looper's clock and the app's background work run for a while
        for (int i = 0; i < 20; i++) {
            // Twenty rounds give 2 s on the looper clock and about 1 s of real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Each control and text with one of the app's ids under root that shows has a size and a place on the screen, and a tap reaches it. */
    static void usable(View root) {
        // Pending layout and posted work run first, so the sizes and places read below are final.
        ShadowLooper.idleMainLooper();
        check(root, root, false);
    }

    /**
     * check recurses over the tree. Once scrolls is true, a view may lie outside the screen, so
     * only its size is checked there.
     */
    private static void check(View root, View view, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view counts when it takes clicks or shows non-empty text. Only ids from the app's own
        // package are checked, so framework and library views pass through unchecked.
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control && view.getId() != View.NO_ID && "com.dorvera.easyway".equals(view.getResources().getResourcePackageName(view.getId()))) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (!scrolls) {
                // The root is the decor view at the window origin, so its width and height bound
                // the screen.
                assertTrue(name(view) + " is off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
            }
            // a bottom sheet lies over its outside area by design
            if (view.isClickable() && !scrolls && view.getId() != com.google.android.material.R.id.touch_outside) {
                // The check passes when the view a tap reaches is this view or lies inside it,
                // because a clickable child may take the tap for its parent.
                View reached = target(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                assertTrue(name(view) + " is covered by " + name(reached), reached != null && isIn(reached, view));
            }
        }
        if (view instanceof ViewGroup) {
            // inner stays true for every descendant of a scroller, however deep.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    /** The view that a tap at (x, y) in view's window reaches first: the topmost one there that takes taps. */
    private static View target(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half-open. A point at x = at[0] + width counts as outside, so adjacent
        // views never both claim an edge.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // Children are sorted by rising Z, then walked from the end, so higher elevation is
            // tried first. The sort is stable, so among equal Z the later, higher-index child
            // wins, as it is drawn on top.
            children.sort(Comparator.comparingDouble(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View reached = target(children.get(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // When no child takes the tap, the group takes it itself if it is clickable or
        // long-clickable. Otherwise null lets the caller try the views beneath.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isIn(View view, View ancestor) {
        // The climb stops at the first parent that is not a View, which is the top of the window.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Builds names for failure messages: "nothing" for a tap that reached no view, the class
        // name for a view without an id, and the id's entry name otherwise.
        return view == null ? "nothing" : view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
