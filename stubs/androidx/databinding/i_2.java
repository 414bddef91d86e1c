/*
 * A small replacement of the data-binding runtime: an observable value holder, the base of
 * ObservableField under the name some bindings use (g reads the value). Written from its callers.
 */
package androidx.databinding;

public class i_2<T> extends BaseObservable {
    T value;

    public i_2() {
    }

    public i_2(T value) {
        this.value = value;
    }

    public T g() {
        return value;
    }

}
