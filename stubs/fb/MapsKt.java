// Adapter of kotlin.collections.MapsKt: c() is mapCapacity().
package fb;

public final class MapsKt {
    private MapsKt() {
    }

    public static int c(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
