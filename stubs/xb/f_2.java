// Adapter of kotlin.ranges.RangesKt: c() is coerceAtLeast(), e() is coerceAtMost().
package xb;

import kotlin.ranges.RangesKt;

public class f_2 {
    f_2() {
    }

    public static int c(int value, int minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static int e(int value, int maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }
}
