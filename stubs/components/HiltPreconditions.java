// Alias of ja.c_2 (Hilt's Preconditions) under the name this base uses.
package components;

public final class HiltPreconditions extends ja.c_2 {
    private HiltPreconditions() {
    }
}
