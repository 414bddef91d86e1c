// Fragment component manager (Hilt's FragmentComponentManager under its renamed names): the
// context helpers hand on to the real class; m() returns the app's single component, reached
// through the host activity's application.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import ja.b_2;

public class f_2 implements b_2 {
    private final Fragment fragment;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object m() {
        ja.c_2.checkState(fragment.getHost() != null,
                "Hilt Fragments must be attached before creating the component.");
        // Gives the application's component too; Hilt builds a fragment component from the
        // activity's one.
        return new a_2(fragment.requireActivity()).m();
    }

    public static ContextWrapper b(Context base, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(base, fragment);
    }

    public static ContextWrapper c(LayoutInflater inflater, Fragment fragment) {
        return FragmentComponentManager.createContextWrapper(inflater, fragment);
    }

    public static Context d(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
