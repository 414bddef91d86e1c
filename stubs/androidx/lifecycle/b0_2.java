// Adapter: AndroidX's MutableLiveData (androidx.lifecycle) under its renamed name; l is setValue.
package androidx.lifecycle;

public class b0_2<T> extends MutableLiveData<T> {
    public b0_2() {
    }

    public b0_2(T value) {
        super(value);
    }

    public void l(T value) {
        setValue(value);
    }
}
