// Adapter of kotlin.comparisons.ComparisonsKt: a() is compareValues().
package hb;

public final class ComparisonsKt {
    private ComparisonsKt() {
    }

    public static <T extends Comparable<?>> int a(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
