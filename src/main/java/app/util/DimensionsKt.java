/*
 * Converts density-independent pixels to physical pixels using the context's display density.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import rb.Intrinsics;

public final class DimensionsKt {
    public static final int dpToPx(Context receiver, int value) {
        Intrinsics.h(receiver, "receiver$0");
        Resources resources = receiver.getResources();
        Intrinsics.d(resources, "resources");
        // The int cast truncates toward zero, e.g. density 2.75 × 3 = 8.25 gives 8.
        return (int) (resources.getDisplayMetrics().density * value);
    }
}
