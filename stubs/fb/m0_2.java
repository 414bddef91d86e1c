// Adapter of kotlin.collections.SetsKt: b(), get(), getInstance(), getEmptySet() and none() are emptySet().
package fb;

import java.util.Set;

import kotlin.collections.SetsKt;

public class m0_2 {
    protected m0_2() {
    }

    public static <T> Set<T> b() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> emptySet() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> get() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> getEmptySet() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> getInstance() {
        return SetsKt.emptySet();
    }

    public static <T> Set<T> none() {
        return SetsKt.emptySet();
    }
}
