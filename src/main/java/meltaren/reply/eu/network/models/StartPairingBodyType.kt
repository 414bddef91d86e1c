/*
 * Request body that carries the OS type, which defaults to "Android", and a nullable scan id.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartPairingBodyType(
    @Json(name = "OSType")
    val osType: String = "Android",
    @Json(name = "scanId")
    val scaId: String?
)
