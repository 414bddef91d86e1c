/*
 * Reads a theme dimension attribute as a pixel size, passing -1 as the default when no value is
 * found.
 */
package ui.attrs;

import android.content.Context;
import android.content.res.TypedArray;

public final class StyledDimensionsKt {
    public static final int resolveDimenPxSize(Context context, int attr) {
        TypedArray attrs = StyledAttributesKt.obtainCachedAttrs(context, attr);
        int size = attrs.getDimensionPixelSize(attrs.getIndex(0), -1);
        // Recycled here because obtainCachedAttrs leaves recycling to the caller.
        attrs.recycle();
        return size;
    }
}
