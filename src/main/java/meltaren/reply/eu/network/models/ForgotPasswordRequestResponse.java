/*
 * Immutable holder for one integer Status value, marked with @JsonClass so Moshi uses a dedicated
 * adapter for it.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ForgotPasswordRequestResponse {
    private final int Status;

    public ForgotPasswordRequestResponse(int status) {
        this.Status = status;
    }

    public final int getStatus() {
        return this.Status;
    }
}
