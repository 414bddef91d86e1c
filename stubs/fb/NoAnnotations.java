// Another name of fb.m0_2, the adapter of kotlin.collections.SetsKt.
package fb;

public final class NoAnnotations extends fb.m0_2 {
    private NoAnnotations() {
    }
}
