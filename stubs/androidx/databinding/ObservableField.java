/*
 * A small replacement of the data-binding runtime: an observable value holder. Only the members
 * that the app calls, written from its callers.
 */
package androidx.databinding;

public class ObservableField<T> extends i_2<T> {
    public ObservableField() {
    }

    public ObservableField(T value) {
        super(value);
    }

    public T get() {
        return g();
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
