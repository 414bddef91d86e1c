/*
 * Supplies VehicleConnectionRepository's simple class name as the tag, computed once in the static
 * initializer.
 */
package app.repository3;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleConnectionTag {
    private static final String tag;

    static {
        String simpleName = VehicleConnectionRepository.class.getSimpleName();
        // Guards that getTag never returns null.
        Intrinsics.checkNotNullExpressionValue(simpleName, "VehicleConnectionRepository::class.java.simpleName");
        tag = simpleName;
    }

    public static final String getTag() {
        return tag;
    }
}
