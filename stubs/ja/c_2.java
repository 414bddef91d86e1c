// Adapter: Hilt's Preconditions (dagger.hilt.internal.Preconditions) under its renamed name; c is
// checkState.
package ja;

import dagger.hilt.internal.Preconditions;

public class c_2 {
    protected c_2() {
    }

    public static void c(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static void checkState(boolean expression, String message, Object... args) {
        Preconditions.checkState(expression, message, args);
    }
}
