/*
 * A small replacement of the data-binding runtime: the component handed to bindings. The app
 * declares no binding adapters of its own, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent extends f_2 {
}
