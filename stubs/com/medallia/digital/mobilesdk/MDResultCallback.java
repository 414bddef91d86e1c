// Stand-in for the Medallia survey SDK (a survey service, not rebuilt): told whether a call worked.
package com.medallia.digital.mobilesdk;

public interface MDResultCallback {
    void onSuccess();

    void onError(MDExternalError error);
}
