// Dagger's Preconditions (dagger.internal.Preconditions) under the name a written-out key provider
// calls: of is checkNotNullFromProvides.
package keys;

import dagger.internal.Preconditions;

public final class ViewModelKeys {
    private ViewModelKeys() {
    }

    public static <T> T of(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
