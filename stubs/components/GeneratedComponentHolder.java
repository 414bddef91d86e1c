// Alias of Hilt's GeneratedComponentManager (dagger.hilt.internal) under the name this base uses.
package components;

public interface GeneratedComponentHolder extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
