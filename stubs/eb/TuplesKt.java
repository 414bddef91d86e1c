// Adapter of kotlin.TuplesKt: a() is to().
package eb;

import kotlin.Pair;

public final class TuplesKt {
    private TuplesKt() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return kotlin.TuplesKt.to(first, second);
    }
}
