/*
 * Holds the media unit's power, mute, playback, volume, source and display-name state, plus
 * battery and engine flags that have no defaults and must be passed.
 */
package meltaren.reply.eu.models.bem

import org.json.JSONObject
import meltaren.reply.eu.enums.bem.JSONKeys
import meltaren.reply.eu.enums.bem.MediaSourceType

data class MediaStatus(
        val isMediaON: Boolean = false,
        val isMuteON: Boolean = false,
        val isPlaying: Boolean = false,
        val volume: Int = 0,
        val source: MediaSourceType = MediaSourceType.UNDEFINED,
        val displayName: String? = null,
        override val isBatteryOK: Boolean,
        override val isEngineON: Boolean
) : BaseStatus {
    /**
     * Every key is required, and a missing or wrongly typed value throws. The name is trimmed, so
     * "  Radio 1 " becomes "Radio 1", and displayName is never null on this path.
     */
    constructor(jsonObject: JSONObject) : this(
            jsonObject.getBoolean(JSONKeys.MEDIA_ON.value),
            jsonObject.getBoolean(JSONKeys.IS_MUTE.value),
            jsonObject.getBoolean(JSONKeys.IS_PLAYING.value),
            jsonObject.getInt(JSONKeys.VOLUME.value),
            MediaSourceType.fromValue(jsonObject.getString(JSONKeys.SOURCE.value)),
            jsonObject.getString(JSONKeys.NAME.value).trim(),
            jsonObject.getBoolean(JSONKeys.BATTERY_OK.value),
            jsonObject.getBoolean(JSONKeys.ENGINE_ON.value)
    )
}
