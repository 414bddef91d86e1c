// Adapter of kotlin.jvm.functions.Function3: o() is invoke().
package qb;

import kotlin.jvm.functions.Function3;

public interface q_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R o(P1 first, P2 second, P3 third);

    @Override
    default R invoke(P1 first, P2 second, P3 third) {
        return o(first, second, third);
    }
}
