// Alias of ja.c_2 (Hilt's Preconditions) under the name these bases use.
package app.component;

public final class Checks extends ja.c_2 {
    private Checks() {
    }
}
