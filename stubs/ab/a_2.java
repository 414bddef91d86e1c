// Adapter: RxAndroid's AndroidSchedulers (io.reactivex.android.schedulers) under its renamed name;
// a is mainThread.
package ab;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
