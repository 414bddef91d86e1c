/*
 * Runs a SafetyNet reCAPTCHA check using the application instance as context and reports the user
 * response token. verify passes a non-empty token, or null on failure or empty token, to a
 * callback. awaitVerification does the same work for coroutines: it suspends until
 * RecaptchaSuccessListener or RecaptchaFailureListener resumes it. Both paths log each outcome
 * through Logger.
 */
package app.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import meltaren.reply.eu.SUPApplication;

/**
 * Handles recaptcha verification
 */
public final class RecaptchaVerifier {

    /**
     * Single shared instance; the private constructor below prevents any other from being created.
     */
    public static final RecaptchaVerifier INSTANCE = new RecaptchaVerifier();

    private RecaptchaVerifier() { }

    /**
     * Starts the verify process and returns the result through a callback
     * @param callback the callback containing the user response token, null if there has been an error
     */
    public final void verify(Function1<? super String, Unit> callback) {
        SafetyNet.getClient(SUPApplication.Companion.getInstance())
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(result -> {
                    Logger.debug(Intrinsics.stringPlus("Success! You are not a R0b0t: ", result));
                    String userResponseToken = result.getTokenResult();
                    // Null and empty tokens both count as failure, so the callback only ever sees
                    // a non-empty token or null.
                    if (userResponseToken != null && userResponseToken.length() > 0) {
                        callback.invoke(result.getTokenResult());
                    } else {
                        Logger.error("Problems with userResponseToken: empty or null");
                        callback.invoke(null);
                    }
                }).addOnFailureListener(e -> {
            // Same logging rule as RecaptchaFailureListener: a status-code name for an
            // ApiException, otherwise the exception message.
            if (e instanceof ApiException) {
                Logger.error(Intrinsics.stringPlus("Error1: ", CommonStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode())));
            } else {
                Logger.error(Intrinsics.stringPlus("Error1: ", e.getMessage()));
            }
            callback.invoke(null);
        });
    }

    /**
     * Suspending variant of {@link #verify}: resumes with the user response token, or null on failure
     */
    public final Object awaitVerification(Continuation<? super String> continuation) {
        // intercepted routes the resumption through the caller's dispatcher. SafeContinuation
        // accepts a resume from the listeners whether it arrives before or after getOrThrow is
        // called.
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        SafetyNet.getClient(SUPApplication.Companion.getInstance())
                .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                .addOnSuccessListener(new RecaptchaSuccessListener<>(safeContinuation))
                .addOnFailureListener(new RecaptchaFailureListener(safeContinuation));
        // If a listener already resumed, getOrThrow returns that value at once. Otherwise it
        // returns COROUTINE_SUSPENDED, and the caller stays suspended until a listener fires.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            // Only notifies the coroutine debug probes; the returned value is unchanged.
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

}
