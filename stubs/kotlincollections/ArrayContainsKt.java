// Second name of fb.g_2, the adapter of kotlin.collections.ArraysKt.
package kotlincollections;

public final class ArrayContainsKt extends fb.g_2 {
    private ArrayContainsKt() {
    }
}
