// Adapter: AndroidX's MutableLiveData (androidx.lifecycle) under its renamed name; l is postValue,
// since callers set it from background threads too (a subject's Timer thread).
package androidx.lifecycle;

public class b0_2<T> extends MutableLiveData<T> {
    public b0_2() {
    }

    public b0_2(T value) {
        super(value);
    }

    public void l(T value) {
        postValue(value);
    }
}
