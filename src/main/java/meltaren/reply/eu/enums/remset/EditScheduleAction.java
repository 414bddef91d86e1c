/*
 * Schedule edit actions, which Gson reads and writes as delete, enable and disable.
 */
package meltaren.reply.eu.enums.remset;

import com.google.gson.annotations.SerializedName;

public enum EditScheduleAction {
    @SerializedName("delete")
    Delete,

    @SerializedName("enable")
    Enable,

    @SerializedName("disable")
    Disable
}
