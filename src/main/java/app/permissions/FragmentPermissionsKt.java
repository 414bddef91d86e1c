/*
 * Builds a permission request for an activity. It takes the application context and the activity's
 * support fragment manager, wraps the manager in f3.c_2, and feeds the context, a copy of the
 * permission names and that handler through the b3.b_2 builder calls, returning the final result.
 */
package app.permissions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import rb.n_2;

public final class FragmentPermissionsKt {
    public static final b3.c_2 createPermissionsBuilder(FragmentActivity $this$permissionsBuilder, String... permissions) {
        n_2.h($this$permissionsBuilder, "$this$permissionsBuilder");
        n_2.h(permissions, "permissions");
        Context context = $this$permissionsBuilder.getApplicationContext();
        FragmentManager supportFragmentManager = $this$permissionsBuilder.getSupportFragmentManager();
        n_2.d(supportFragmentManager, "supportFragmentManager");
        f3.c_2 fragmentHandler = new f3.c_2(supportFragmentManager);
        n_2.d(context, "context");
        // Arrays.copyOf hands the builder its own array, so later writes to the caller's varargs
        // array do not reach it.
        return new b3.b_2(context).d(Arrays.copyOf(permissions, permissions.length)).b(fragmentHandler);
    }
}
