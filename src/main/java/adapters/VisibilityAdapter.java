/*
 * Turns a boolean into a view's visibility. Every method here, and every method of
 * VisibilityBinder, ends in setVisibility, so a hidden view is always GONE and never INVISIBLE.
 */
package adapters;

import android.view.View;

/**
 * The visibility binding adapter that the data bindings call.
 */
public final class VisibilityAdapter {
    /**
     * Only the static methods are used; no instance is ever made.
     */
    private VisibilityAdapter() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisibleGone(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }
}
