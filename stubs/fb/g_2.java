// Adapter of kotlin.collections.ArraysKt under the short member names the code calls.
package fb;

import kotlin.collections.ArraysKt;

public class g_2 {
    protected g_2() {
    }

    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> int indexOf(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }

    public static <T> boolean o(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> int u(T[] array) {
        return ArraysKt.getLastIndex(array);
    }
}
