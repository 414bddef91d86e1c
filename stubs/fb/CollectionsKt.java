// Second name of fb.o_2, the adapter of kotlin.collections.CollectionsKt.
package fb;

public final class CollectionsKt extends o_2 {
    private CollectionsKt() {
    }
}
