// Another name of fb.m0_2, the adapter of kotlin.collections.SetsKt.
package collections;

public final class SetUtils extends fb.m0_2 {
    private SetUtils() {
    }
}
