/*
 * androidx.viewbinding.ViewBindings under the name the app's view bindings use: a thin adapter
 * that finds a view among the children of a binding's root.
 */
package viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
