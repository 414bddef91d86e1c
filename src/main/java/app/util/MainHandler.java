/*
 * Holds one Handler bound to the main looper, created at class load, for posting work to the main
 * thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

final class MainHandler {
    public static final MainHandler INSTANCE = new MainHandler();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public final Handler getHandler() {
        return handler;
    }
}
