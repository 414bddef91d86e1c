// Second name of eb.i_2, the adapter of kotlin.LazyKt.
package eb;

public final class LazyKt extends i_2 {
    private LazyKt() {
    }
}
