/*
 * Builds the state of the left window, right window and roof, with BaseStatus battery and engine
 * flags, from a JSONObject.
 */
package meltaren.reply.eu.models.bem

import org.json.JSONObject
import meltaren.reply.eu.enums.bem.JSONKeys
import meltaren.reply.eu.enums.bem.WindowAction

data class WindowStatus(
    val leftWindow: WindowAction=WindowAction.UNDEFINED,
    val rightWindow: WindowAction=WindowAction.UNDEFINED,
    val roof: WindowAction=WindowAction.UNDEFINED,
    override val isBatteryOK: Boolean,
    override val isEngineON: Boolean
):BaseStatus{
    /**
     * Each window value is a string mapped through WindowAction.fromValue; all five keys are
     * required, so a missing one throws JSONException.
     */
    constructor(jsonObject: JSONObject)
            : this(
            WindowAction.fromValue(jsonObject.getString(JSONKeys.LEFT.value)),
            WindowAction.fromValue(jsonObject.getString(JSONKeys.RIGHT.value)),
            WindowAction.fromValue(jsonObject.getString(JSONKeys.ROOF.value)),
            jsonObject.getBoolean(JSONKeys.BATTERY_OK.value),
            jsonObject.getBoolean(JSONKeys.ENGINE_ON.value)
    )
}
