/*
 * Failure callback for the suspending reCAPTCHA check in RecaptchaVerifier.awaitVerification. It
 * logs why the check failed, then resumes the waiting coroutine with p_2.b(null).
 */
package app.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

final class RecaptchaFailureListener implements OnFailureListener {
    final Continuation<String> continuation;

    RecaptchaFailureListener(Continuation<? super String> continuation) {
        super();
        this.continuation = (Continuation<String>) continuation;
    }

    @Override
    public final void onFailure(Exception e) {
        // An ApiException is logged by the readable name of its status code. Any other exception
        // is logged by its message, which may be null.
        if (e instanceof ApiException) {
            Logger.error(Intrinsics.stringPlus("Error1: ", CommonStatusCodes.getStatusCodeString(((ApiException) e).getStatusCode())));
        } else {
            Logger.error(Intrinsics.stringPlus("Error1: ", e.getMessage()));
        }
        Continuation<String> target = continuation;
        Result.Companion companion = Result.Companion;
        // Resuming here ends the suspension started in awaitVerification.
        target.resumeWith(eb.p_2.b(null));
    }
}
