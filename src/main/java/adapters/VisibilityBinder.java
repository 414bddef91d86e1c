package adapters;

import android.view.View;

/**
 * The visibility binding adapter that the data bindings call.
 */
public final class VisibilityBinder {
    private VisibilityBinder() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void bindVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE when visible, else GONE. */
    public static void apply(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
