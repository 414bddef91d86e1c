// Adapter of kotlin.jvm.functions.Function0: a() is invoke().
package qb;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
