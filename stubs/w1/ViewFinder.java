/*
 * androidx.viewbinding.ViewBindings under the name the app's view bindings use: a thin adapter
 * that finds a view among the children of a binding's root.
 */
package w1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
