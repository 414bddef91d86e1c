// Adapter: Hilt's UnsafeCasts (dagger.hilt.internal.UnsafeCasts) under its renamed name; a is
// unsafeCast.
package ja;

import dagger.hilt.internal.UnsafeCasts;

public class d_2 {
    protected d_2() {
    }

    public static <T> T a(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }

    public static <T> T unsafeCast(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
