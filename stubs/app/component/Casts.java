// Alias of ja.d_2 (Hilt's UnsafeCasts) under the name these bases use.
package app.component;

public final class Casts extends ja.d_2 {
    private Casts() {
    }
}
