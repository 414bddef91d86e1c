// Second name of xb.f_2, the adapter of kotlin.ranges.RangesKt.
package xb;

public final class RangesKt extends f_2 {
    private RangesKt() {
    }
}
