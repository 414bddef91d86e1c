/*
 * A small replacement of the data-binding runtime: DataBindingComponent under the name some
 * bindings use. The app declares no binding adapters of its own, so it has no members.
 */
package androidx.databinding;

public interface f_2 {
}
