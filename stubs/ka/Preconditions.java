// Alias of ka.d_2 (Dagger's Preconditions) under the second name the factories import.
package ka;

public final class Preconditions extends d_2 {
    private Preconditions() {
    }
}
