/*
 * Models a status reply as a serializable value, parsed from JSON by the secondary constructor or
 * built directly with defaults. Parsing maps the raw error code through Error.fromPCMtoSUP and
 * turns absent optional fields into nulls or fallback values. The step property then maps the
 * numeric status to a Steps value.
 */
package meltaren.reply.eu.models.ans

import java.io.Serializable

import org.json.JSONObject

import meltaren.reply.eu.enums.ans.DossierStatusType
import meltaren.reply.eu.enums.ans.Error
import meltaren.reply.eu.enums.ans.GPS
import meltaren.reply.eu.enums.ans.JSONKeys
import meltaren.reply.eu.enums.ans.Steps

data class StatusANS(
    val status: Int = 0,
    val error: Error = Error.NOT_APPLICABLE,
    val phoneNumber: String? = null,
    val isDossierOpen: Boolean = false,
    val dossierID: String? = null,
    val statusTimestamp: Long = -1,
    val gpsFix: GPS? = null,
    val dossierStatus: DossierStatusType? = null,
    val notifications: Array<String> = arrayOf(),
    val eta: String? = null,
    val freeText: String? = null,
    val elapsedTime: Long? = null,
    var description: String? = null
) : Serializable {
    /**
     * status, error, isDossierOpen and the notification array are required: getInt, getBoolean and
     * getJSONArray throw JSONException when they are missing. A missing status timestamp stays -1.
     */
    constructor(json: JSONObject) : this(
        status = json.getInt(JSONKeys.STATUS.value),
        error = Error.fromPCMtoSUP(json.getInt(JSONKeys.ERROR.value)),
        phoneNumber = json.optString(JSONKeys.PHONE_NUMBER.value, null),
        isDossierOpen = json.getBoolean(JSONKeys.IS_DOSSIER_OPEN.value),
        dossierID = json.optString(JSONKeys.DOSSIER_ID.value, null),
        statusTimestamp = json.optLong(JSONKeys.STATUS_TIMESTAMP.value, -1),
        gpsFix = json.optString(JSONKeys.GPS_FIX.value, "").let {
            // GPS.fromValue runs only when the fix string is non-empty, so a missing or empty fix
            // yields null.
            if (it.isNotEmpty()) {
                GPS.fromValue(json.getString(JSONKeys.GPS_FIX.value))
            } else {
                null
            }
        },
        dossierStatus = DossierStatusType.fromValue(json.optString(JSONKeys.DOSSIER_STATUS.value, "").let {
            // A missing or empty dossier status falls back to NONE
            if (it.isNullOrEmpty()) DossierStatusType.NONE.value else it
        }),
        notifications = json.getJSONArray(JSONKeys.NOTIFICATION.value).let { jsonArray ->
            Array(jsonArray.length()) { jsonArray.getString(it) }
        },
        eta = json.optString(JSONKeys.ETA.value, null),
        freeText = json.optString(JSONKeys.FREE_TEXT.value, null),
        elapsedTime = getTime(json.optInt(JSONKeys.ELAPSED_TIME.value, -1)),
        description = json.optString(JSONKeys.DESCRIPTION.value, null)
    )

    companion object {
        private fun getTime(time: Int): Long? {
            // Only values from 0 to 120 are kept: they are scaled by 1000 and the current time is
            // subtracted, so 30 gives 30000 minus System.currentTimeMillis(). The -1 default for a
            // missing key, or anything above 120, gives null.
            return if (time in 0..120) (time * 1000L) - System.currentTimeMillis() else null
        }
    }

    val step: Steps
        get() {
            // Statuses 0 to 4 map in order to STEP_1 through STEP_5, and any other value,
            // negatives included, gives STEP_INVALID. The step is recomputed on every read.
            return when (status) {
                0 -> Steps.STEP_1
                1 -> Steps.STEP_2
                2 -> Steps.STEP_3
                3 -> Steps.STEP_4
                4 -> Steps.STEP_5
                else -> Steps.STEP_INVALID
            }
        }
}
