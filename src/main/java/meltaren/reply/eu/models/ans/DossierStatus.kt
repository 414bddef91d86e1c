/*
 * Holds one dossier's status as a serializable value. It is built either field by field with
 * defaults or from a JSON object whose keys come from JSONKeys. The JSON constructor always sets
 * error to NOT_APPLICABLE and multiplies the creation and update timestamps by 1000.
 */
package meltaren.reply.eu.models.ans

import java.io.Serializable

import org.json.JSONObject

import meltaren.reply.eu.enums.ans.DossierStatusType
import meltaren.reply.eu.enums.ans.Error
import meltaren.reply.eu.enums.ans.JSONKeys

data class DossierStatus(
    val error: Error = Error.NOT_APPLICABLE,
    val phoneNumber: String? = null,
    val dossierID: String? = null,
    val dossierStatus: DossierStatusType? = null,
    val creation: Long? = null,
    val update: Long? = null,
    val eta: String? = null,
    val freeText: String? = null
): Serializable {
    /**
     * Only the dossier status key is required, because getString throws JSONException when it is
     * missing. A missing creation or update becomes 0 rather than null, since optLong defaults to
     * 0 before the multiplication.
     */
    constructor(json: JSONObject): this(
        error = Error.NOT_APPLICABLE,
        phoneNumber = json.optString(JSONKeys.PHONE_NUMBER.value, null),
        dossierID = json.optString(JSONKeys.DOSSIER_ID.value, null),
        dossierStatus = DossierStatusType.fromValue(json.getString(JSONKeys.DOSSIER_STATUS.value)),
        creation = (1000 * json.optLong(JSONKeys.DOSSIER_CREATION.value, 0)),
        update = (1000 * json.optLong(JSONKeys.DOSSIER_UPDATE.value, 0)),
        eta = json.optString(JSONKeys.ETA.value, null),
        freeText = json.optString(JSONKeys.FREE_TEXT.value, null),
    )
}
