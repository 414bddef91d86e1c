/*
 * Looks up one theme attribute through a reused one-element array. The main thread has its own
 * array, and all other threads share a second array under a lock. Callers get back a TypedArray
 * that they must recycle themselves.
 */
package ui.attrs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;

import app.threading.MainThreadInfo;

public final class StyledAttributesKt {
    private static final int[] mainThreadAttrArray = new int[1];
    private static final int[] lockedAttrArray = new int[1];

    // Reuses single-entry attribute arrays; the shared one is locked when used off the main thread.
    @SuppressLint({"Recycle"})
    public static final TypedArray obtainCachedAttrs(Context context, int attr) {
        TypedArray array;
        // The current thread is compared with MainThreadInfo.mainThread by identity; if that field
        // is null, every call takes the locked path.
        boolean onMainThread = MainThreadInfo.mainThread == Thread.currentThread();
        if (onMainThread) {
            // Needs no lock because only the main thread reaches this branch, so nothing can
            // overwrite the slot during the call.
            int[] attrArray = mainThreadAttrArray;
            attrArray[0] = attr;
            array = context.obtainStyledAttributes(attrArray);
        } else {
            int[] attrArray = lockedAttrArray;
            // The lock covers both writing the slot and obtaining the attributes; without it
            // another thread could change attr before obtainStyledAttributes reads it.
            synchronized (attrArray) {
                attrArray[0] = attr;
                array = context.obtainStyledAttributes(attrArray);
            }
        }
        return array;
    }
}
