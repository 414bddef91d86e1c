// Stand-in for the Medallia survey SDK (a survey service, not rebuilt): it shows no survey, but
// keeps what the app hands it (started, locale, intercept, custom parameters, forms asked for)
// so that it can be read back.
package com.medallia.digital.mobilesdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MedalliaDigital {
    private static volatile boolean started;
    private static volatile boolean interceptEnabled = true;
    private static volatile String locale;
    private static final Map<String, Object> customParameters = new ConcurrentHashMap<>();
    private static final List<String> formsShown = Collections.synchronizedList(new ArrayList<>());

    private MedalliaDigital() { }

    /**
     * The application and token are ignored and success is reported at once; the Medallia SDK sets
     * itself up from the token and can report an error.
     */
    public static void init(Application application, String apiToken, MDResultCallback callback) {
        started = true;
        callback.onSuccess();
    }

    public static void showForm(String formId, MDResultCallback callback) {
        if (!started) {
            callback.onError(new MDExternalError("SDK not initialized"));
            return;
        }
        formsShown.add(formId);
        callback.onSuccess();
    }

    public static void updateCustomLocale(String language, MDCallback callback) {
        if (!started) {
            callback.onError(new MDExternalError("SDK not initialized"));
            return;
        }
        locale = language;
        callback.onSuccess(language);
    }

    public static void enableIntercept() {
        interceptEnabled = true;
    }

    public static void disableIntercept() {
        interceptEnabled = false;
    }

    public static void setCustomParameter(String key, Object value) {
        if (value == null) customParameters.remove(key);
        else customParameters.put(key, value);
    }

    public static boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    public static String getCustomLocale() {
        return locale;
    }

    public static Map<String, Object> getCustomParameters() {
        return Collections.unmodifiableMap(customParameters);
    }

    public static List<String> getFormsShown() {
        return new ArrayList<>(formsShown);
    }
}
