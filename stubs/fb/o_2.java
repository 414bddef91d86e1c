// Adapter of kotlin.collections.CollectionsKt under the short member names the code calls.
package fb;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class o_2 {
    protected o_2() {
    }

    public static <E> List<E> a(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static <E> List<E> c() {
        return CollectionsKt.createListBuilder();
    }

    public static <T> List<T> e(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> ArrayList<T> f(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> h0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> j() {
        return CollectionsKt.emptyList();
    }

    @SafeVarargs
    public static <T> List<T> l(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> int s(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> T z(List<T> list) {
        return CollectionsKt.removeLast(list);
    }
}
