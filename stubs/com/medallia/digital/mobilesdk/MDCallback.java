// Stand-in for the Medallia survey SDK (a survey service, not rebuilt): told whether a call
// worked, with a message.
package com.medallia.digital.mobilesdk;

public interface MDCallback {
    void onSuccess(String message);

    void onError(MDExternalError error);
}
