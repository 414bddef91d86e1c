// Adapter of kotlin.jvm.functions.Function2: p() is invoke().
package qb;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R p(P1 first, P2 second);

    @Override
    default R invoke(P1 first, P2 second) {
        return p(first, second);
    }
}
