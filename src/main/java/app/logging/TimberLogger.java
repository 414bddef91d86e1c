/*
 * Passes each written message, with its tag, to uj.a_2.g. The constructor is package-private;
 * LogSettings creates it for the FILE target.
 */
package app.logging;

import com.dorvera.moblibexcomgateway.wifi.WifiLogger;

import rb.Intrinsics;

public final class TimberLogger implements WifiLogger.LogSink {
    TimberLogger() {
    }

    @Override
    public void write(final String tag, final String msg) {
        Intrinsics.g(tag, "tag");
        Intrinsics.g(msg, "msg");
        uj.a_2.g(tag).a(msg);
    }
}
