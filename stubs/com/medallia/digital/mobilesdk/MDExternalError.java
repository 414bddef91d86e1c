// Stand-in for the Medallia survey SDK (a survey service, not rebuilt): an error it reports.
package com.medallia.digital.mobilesdk;

public class MDExternalError {
    private final String message;

    public MDExternalError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
