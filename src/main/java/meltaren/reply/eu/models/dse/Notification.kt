/*
 * Reads a notification's text and icon from JSON as raw strings, then turns each into its enum
 * through fromValue whenever it is read.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import meltaren.reply.eu.enums.dse.NotificationIcon
import meltaren.reply.eu.enums.dse.NotificationText

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name ="text") val _text: String,
    @Json(name = "icon") val _icon: String
) {
    /**
     * Has no backing field, so it is converted again on every access.
     */
    val icon: NotificationIcon
        get() = NotificationIcon.fromValue(_icon)

    val text: NotificationText
        get() = NotificationText.fromValue(_text)
}
