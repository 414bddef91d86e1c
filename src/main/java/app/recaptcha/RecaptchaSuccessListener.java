/*
 * Success callback for the suspending reCAPTCHA check. It logs the SafetyNet response, reads its
 * token, and resumes the waiting coroutine with p_2.b of that token, or with p_2.b(null) when the
 * token is null or empty. onSuccess is the untyped entry the task calls; it casts the result and
 * forwards it to onTokenResponse.
 */
package app.recaptcha;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

import eb.p_2;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

final class RecaptchaSuccessListener<TResult> implements OnSuccessListener {
    final Continuation<String> continuation;

    RecaptchaSuccessListener(Continuation<? super String> continuation) {
        super();
        this.continuation = (Continuation<String>) continuation;
    }

    public final void onTokenResponse(SafetyNetApi.RecaptchaTokenResponse result) {
        Logger.debug(Intrinsics.stringPlus("Success! You are not a R0b0t: ", result));
        String userResponseToken = result.getTokenResult();
        // Becomes true only for a non-null, non-empty token; null and "" both take the failure
        // branch.
        boolean hasToken = false;
        if (userResponseToken != null && userResponseToken.length() > 0) {
            hasToken = true;
        }
        if (!hasToken) {
            Logger.error("Problems with userResponseToken: empty or null");
            Continuation<String> target = continuation;
            Result.Companion companion = Result.Companion;
            target.resumeWith(p_2.b(null));
            // The early return keeps the continuation from being resumed a second time below.
            return;
        }
        Continuation<String> target2 = continuation;
        Result.Companion companion2 = Result.Companion;
        target2.resumeWith(p_2.b(result.getTokenResult()));
    }

    @Override
    public void onSuccess(Object o) {
        // The cast relies on this listener being registered only on the verifyWithRecaptcha task
        // in awaitVerification, whose result is a RecaptchaTokenResponse.
        onTokenResponse((SafetyNetApi.RecaptchaTokenResponse) o);
    }
}
