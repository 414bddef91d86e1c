// Second name of ac.g_2, the adapter of kotlin.text.StringsKt.
package ac;

public final class StringsKt extends g_2 {
    private StringsKt() {
    }
}
