/*
 * Turns a color resource id into a color int, using the call that the running Android version
 * supports.
 */
package ui.attrs;

import android.content.Context;
import android.os.Build;

public final class ColorResourcesKt {
    public static final int resolveColor(Context context, int colorRes) {
        int color;
        // Context.getColor(int) is only available from API 23
        if (Build.VERSION.SDK_INT >= 23) {
            color = context.getColor(colorRes);
        } else {
            // Below API 23, Resources.getColor(int), which takes no theme, is the only call
            // available.
            color = context.getResources().getColor(colorRes);
        }
        return color;
    }
}
