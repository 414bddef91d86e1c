package app.logout;

import android.app.Activity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LogoutHandler {
    public Object doLogout(Continuation<? super Unit> continuation);

    /**
     * Callers that omit showToast go through DefaultImpls, which sets it to false.
     */
    public Object doLogout(Activity activity, boolean customStatus, boolean showToast, Continuation<? super Unit> continuation);

    /**
     * The form without showToast, for Kotlin callers; showToast is false, as in DefaultImpls.
     */
    default Object doLogout(Activity activity, boolean customStatus, Continuation<? super Unit> continuation) {
        return doLogout(activity, customStatus, false, continuation);
    }

    /** Removes the saved Wi-Fi networks of the current vehicle. */
    public Object removeCurrentVehicleWifi(Continuation<? super Unit> continuation);

    final class DefaultImpls {
        // Applies the default value of showToast when its bit is set in the mask
        public static Object doLogout$default(LogoutHandler handler, Activity activity, boolean customStatus, boolean showToast, Continuation continuation, int mask, Object superCall) {
            // Default arguments only apply to direct calls; a non-null superCall means a super
            // call, which this form cannot serve.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doLogout");
            }
            // Bit 4 (third bit) marks showToast as omitted; activity and customStatus are always
            // passed through.
            return handler.doLogout(activity, customStatus, (mask & 4) != 0 ? false : showToast, continuation);
        }
    }
}
