/*
 * Immediate on/off command, which Gson writes as ON or OFF.
 */
package meltaren.reply.eu.enums.remset;

import com.google.gson.annotations.SerializedName;

public enum RemSetImmediateAction {
    @SerializedName("ON")
    On,

    @SerializedName("OFF")
    Off
}
