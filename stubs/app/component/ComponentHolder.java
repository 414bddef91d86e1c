// Alias of Hilt's GeneratedComponentManager (dagger.hilt.internal) under the name these bases use.
package app.component;

public interface ComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
