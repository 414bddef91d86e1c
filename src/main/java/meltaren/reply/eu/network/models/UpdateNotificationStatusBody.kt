/*
 * Moshi body nesting Receivers, whose vins and users are single strings, beside a required
 * selectedAction.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationStatusBody(
    val receivers : Receivers,
    val selectedAction : String ) {

    @JsonClass(generateAdapter = true)
    data class Receivers (
        val vins: String,
        val users: String,
    )

}
