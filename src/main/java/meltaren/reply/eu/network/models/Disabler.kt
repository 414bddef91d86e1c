/*
 * Wraps the "MyIveco" string field. isMyIvecoDisabled is true only for the exact, case-sensitive
 * text "true".
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Disabler(@Json(name = "MyIveco") val myIveco: String) {
    val isMyIvecoDisabled: Boolean get() = myIveco == "true"
}
