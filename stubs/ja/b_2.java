// Adapter: Hilt's GeneratedComponentManager (dagger.hilt.internal) under the renamed name the
// generated bases implement; m() is generatedComponent(), so the real Hilt managers and
// EntryPoints see these classes as component holders.
package ja;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object m();

    @Override
    default Object generatedComponent() {
        return m();
    }
}
