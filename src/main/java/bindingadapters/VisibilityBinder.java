package bindingadapters;

import android.view.View;

/**
 * The visibility binding adapter that the data bindings call.
 */
public final class VisibilityBinder {
    private VisibilityBinder() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
