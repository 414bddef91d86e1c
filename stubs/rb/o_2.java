// Adapter of kotlin.jvm.internal.Lambda.
package rb;

import kotlin.jvm.internal.Lambda;

public abstract class o_2<R> extends Lambda<R> {
    public o_2(int arity) {
        super(arity);
    }
}
