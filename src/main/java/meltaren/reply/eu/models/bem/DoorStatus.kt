/*
 * Holds the driver and passenger door states plus battery and engine flags, and can be built from
 * a JSON object.
 */
package meltaren.reply.eu.models.bem

import org.json.JSONObject
import meltaren.reply.eu.enums.bem.DoorAction
import meltaren.reply.eu.enums.bem.JSONKeys

data class DoorStatus(
        val driver: DoorAction = DoorAction.UNDEFINED,
        val passenger: DoorAction = DoorAction.UNDEFINED,
        override val isBatteryOK: Boolean = false,
        override val isEngineON: Boolean = false
) : BaseStatus {
    /**
     * Each key is read with getString or getBoolean, so a missing or mistyped key throws
     * JSONException instead of falling back to the defaults.
     */
    constructor(json: JSONObject) : this(
            DoorAction.fromValue(json.getString(JSONKeys.DRIVER.value)),
            DoorAction.fromValue(json.getString(JSONKeys.PASSENGER.value)),
            json.getBoolean(JSONKeys.BATTERY_OK.value),
            json.getBoolean(JSONKeys.ENGINE_ON.value)
    )
}
