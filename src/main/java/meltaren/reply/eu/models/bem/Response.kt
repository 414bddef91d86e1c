/*
 * Converts an error code and description to and from JSONObject under the same JSONKeys names, so
 * toJson output parses back.
 */
package meltaren.reply.eu.models.bem

import org.json.JSONObject
import meltaren.reply.eu.enums.bem.JSONKeys

data class Response(
    val errorCode:Int=-1,
    val description: String=""
){
    /**
     * Throws JSONException if either key is missing.
     */
    constructor(json:JSONObject):this(
        json.getInt(JSONKeys.ERROR_CODE.value),
        json.getString(JSONKeys.DESCRIPTION.value))

    fun toJson():JSONObject{
        return JSONObject().apply {
            put(JSONKeys.ERROR_CODE.value, errorCode)
            put(JSONKeys.DESCRIPTION.value, description)
        }
    }
}
