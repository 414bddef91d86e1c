/*
 * Static view lookups for binding code. All six names forward to findChildViewById, which calls
 * ViewBindings.findChildViewById, so they differ only in name and all share its null result.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookups of the binding classes: each finds the view with the given id among the
 * children of rootView (at any depth), and returns null when rootView is no ViewGroup or holds no
 * such view, so that bind can name the missing id.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * T is inferred from the caller's target type and the cast is unchecked. A view of another
     * type therefore throws ClassCastException at the caller's assignment, not inside this method.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
