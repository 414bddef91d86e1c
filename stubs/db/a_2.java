// Stand-in for Dagger's Factory marker (dagger.internal.Factory) as the written-out factories
// implement it: they keep only their static provide/newInstance methods, so no get() is required.
package db;

public interface a_2 {
}
