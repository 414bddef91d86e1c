// Alias of Hilt's UnsafeCasts (dagger.hilt.internal) under the name these bases use.
package app.component;

import dagger.hilt.internal.UnsafeCasts;

public final class Casts {
    private Casts() {
    }

    public static <T> T unsafeCast(Object obj) {
        return UnsafeCasts.unsafeCast(obj);
    }
}
