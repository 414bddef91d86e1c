/*
 * Reads the main Looper and its thread once, in the static initializer, and keeps both in
 * constants. Intrinsics.p is called if getMainLooper returns null.
 */
package app.threading;

import android.os.Looper;

import rb.Intrinsics;

public final class MainThreadInfo {
    public static final Looper mainLooper;

    public static final Thread mainThread;

    static {
        Looper mainLooper2 = Looper.getMainLooper();
        if (mainLooper2 == null) {
            Intrinsics.p();
        }
        mainLooper = mainLooper2;
        Thread thread = mainLooper.getThread();
        Intrinsics.d(thread, "mainLooper.thread");
        mainThread = thread;
    }

}
