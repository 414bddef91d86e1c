// Second name of rb.n_2, the adapter of kotlin.jvm.internal.Intrinsics.
package rb;

public final class Intrinsics extends n_2 {
    private Intrinsics() {
    }
}
