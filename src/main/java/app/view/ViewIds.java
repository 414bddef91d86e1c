/*
 * Generates view ids that stay at or below 0x00FFFFFF. The main thread counts down from the top of
 * that range without locking, so only it may touch nextId. Other threads use View.generateViewId,
 * or on older APIs an atomic counter counting up from 1.
 */
package app.view;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class ViewIds {
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    private static int nextId = 16777214;

    public static final int nextViewId() {
        // On the main thread ids are handed out downwards from the top of the id range
        if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread()) {
            int id = nextId;
            int i = id;
            // At 1 the counter wraps, so 1 is returned and the next id is 16777214.
            if (i == 1) {
                i = 16777215;
            }
            nextId = i - 1;
            return id;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        }
        return nextIdFallback();
    }

    private static final int nextIdFallback() {
        int i;
        AtomicInteger atomicInteger = idCounter;
        while (true) {
            i = atomicInteger.get();
            int i2 = i + 1;
            if (i2 > 16777215) {
                i2 = 1;
            }
            // Retries if another thread changed the counter between get and set; it returns the
            // value before the increment and wraps to 1 above 16777215.
            if (atomicInteger.compareAndSet(i, i2)) {
                break;
            }
        }
        return i;
    }
}
