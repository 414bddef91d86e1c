/*
 * Reports each log call that carries a Throwable to AnalyticsManager as an error; calls without a
 * Throwable produce nothing, and priority and tag are ignored. Parse failures from Moshi, org.json
 * or Gson are also sent as JSON parsing errors.
 */
package app.logging;

import analytics.AnalyticsManager;

import com.google.gson.JsonParseException;
import com.squareup.moshi.JsonDataException;

import org.json.JSONException;

import rb.Intrinsics;

public final class CrashReportingTree extends uj.a_2.c_2 {
    @Override
    protected void k(final int priority, final String tag, final String message, final Throwable t) {
        Intrinsics.g(message, "message");
        if (t != null) {
            final AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
            analyticsManager.logError(t);
            final Throwable t2 = t;
            // True for Moshi JsonDataException or org.json JSONException; Gson's
            // JsonParseException is checked separately below.
            final boolean b;
            if (!(t2 instanceof JsonDataException)) {
                b = t2 instanceof JSONException;
            }
            else {
                b = true;
            }
            // parsing failures are additionally reported with their message
            if (b || t instanceof JsonParseException) {
                // The message may be null and is passed on as it is.
                analyticsManager.sendJsonParsingError(t.getMessage());
            }
        }
    }
}
