/*
 * Static Java entry to AppCompatResources.getDrawable, which also inflates vector drawables on
 * platform versions without native vector support.
 */
package ui.attrs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The drawable styled by the context's theme, vectors included. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
