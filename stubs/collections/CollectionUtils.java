// Third name of fb.o_2, the adapter of kotlin.collections.CollectionsKt.
package collections;

public final class CollectionUtils extends fb.o_2 {
    private CollectionUtils() {
    }
}
