package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @see PairingProcessStatus
 */
@JsonClass(generateAdapter = true)
data class PairingProcess(@Json(name = "Status") val status: PairingProcessStatus,
                          @Json(name = "ErrorDescription") val errorDescription: String? = null,
                          @Json(name = "AuthInfo") val authInfo: String? = null)
