// Stand-in for Google's SafetyNet reCAPTCHA (not served here; a verification service, not
// rebuilt): the client that the app asks for a reCAPTCHA check.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() { }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
