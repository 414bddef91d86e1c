/*
 * Builds a temperature status, including BaseStatus battery and engine flags, from a JSONObject.
 */
package meltaren.reply.eu.models.bem

import org.json.JSONObject
import meltaren.reply.eu.enums.bem.JSONKeys

data class TemperatureStatus(
    val isComponentON: Boolean = false,
    val externalTemperature: Double? = null,
    val autoStopRemainingTime: Int? = null,
    val desiredTemperature: Double? = null,
    val scheduleTemperature: Int = -1,
    val scheduleTimestamp: Int = -1,
    val scheduleDuration: Int = -1,
    override val isBatteryOK: Boolean,
    override val isEngineON: Boolean
) : BaseStatus {
    /**
     * IS_ON, EXTERNAL_TEMPERATURE, BATTERY_OK and ENGINE_ON are required, and a missing one throws
     * JSONException. Auto-stop time and desired temperature become null unless positive; for
     * example, a missing auto-stop key yields -1, then null. Missing schedule keys yield 0 from
     * optInt, not -1.
     */
    constructor(jsonObject: JSONObject) : this(
        jsonObject.getBoolean(JSONKeys.IS_ON.value),
        jsonObject.getDouble(JSONKeys.EXTERNAL_TEMPERATURE.value),
        jsonObject.optInt(JSONKeys.AUTO_STOP_REMAINING_TIME.value, -1)
            .let { if (it > 0) it else null },
        jsonObject.optDouble(JSONKeys.DESIRED_TEMPERATURE.value, 0.0)
            .let { if (it > 0) it else null },
        jsonObject.optInt(JSONKeys.SCHEDULE_TEMPERATURE.value),
        jsonObject.optInt(JSONKeys.SCHEDULE_TIMESTAMP.value),
        jsonObject.optInt(JSONKeys.SCHEDULE_DURATION.value),
        jsonObject.getBoolean(JSONKeys.BATTERY_OK.value),
        jsonObject.getBoolean(JSONKeys.ENGINE_ON.value),
    )
}
