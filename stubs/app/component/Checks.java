// Alias of Hilt's Preconditions (dagger.hilt.internal) under the name these bases use.
package app.component;

import dagger.hilt.internal.Preconditions;

public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression, String message, Object... args) {
        Preconditions.checkState(expression, message, args);
    }
}
