// Stand-in for Google's SafetyNet reCAPTCHA (not served here; a verification service, not
// rebuilt): the answer to a reCAPTCHA check.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    final class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
