// Adapter: Dagger's Preconditions (dagger.internal.Preconditions) under its renamed name; d is
// checkNotNullFromProvides.
package ka;

public class d_2 {
    protected d_2() {
    }

    public static <T> T d(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }
}
