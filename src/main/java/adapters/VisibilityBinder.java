package adapters;

import android.view.View;

/**
 * The visibility binding adapter that the data bindings call.
 */
public final class VisibilityBinder {
    private VisibilityBinder() {
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void bindVisibility(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void setVisible(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void setVisibility(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }

    /** VISIBLE when visible, else GONE (VisibilityAdapter.setVisibility). */
    public static void apply(View view, boolean visible) {
        VisibilityAdapter.setVisibility(view, visible);
    }
}
