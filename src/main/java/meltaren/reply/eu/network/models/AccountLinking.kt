/*
 * Wraps the list of linked skills read from the JSON key accountLinking.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountLinking(
    @Json(name = "accountLinking")
    val accountLinking : List<LinkedSkill>
)
