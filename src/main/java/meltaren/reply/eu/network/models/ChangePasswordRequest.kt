/*
 * Carries a password change, with the old password, the new one and its repeat, under capitalised
 * JSON keys; the app name defaults to NetworkManager.tag.
 */
package meltaren.reply.eu.network.models

import app.network.NetworkManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @Json(name = "Oldpassword")
    val currentPassword: String,
    @Json(name = "Password")
    val newPassword: String,
    @Json(name = "Repassword")
    val newPasswordRepeat: String,
    @Json(name = "AppName")
    val appName: String = NetworkManager.tag,
)
