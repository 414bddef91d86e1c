/*
 * Forwards each line to Log.println with its priority, putting a fixed default tag in place of a
 * null one.
 */
package app.logging;

import android.util.Log;

/**
 * Writes every line to logcat under its tag.
 */
public final class LogcatTree extends uj.a_2.c_2 {
    @Override
    protected void k(final int priority, final String tag, final String message, final Throwable t) {
        Log.println(priority, tag == null ? "EasyWay" : tag, message);
    }
}
