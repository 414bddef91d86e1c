/*
 * Reduces a health-check response to its active flag and returns that boolean unchanged.
 */
package mapping;

import rb.Intrinsics;

import meltaren.reply.eu.network.models.acl.CheckHealthResponse;

public final class CheckHealthMapper {
    public static final boolean isActive(CheckHealthResponse $this$isActive) {
        Intrinsics.g($this$isActive, "<this>");
        return $this$isActive.getActive();
    }
}
