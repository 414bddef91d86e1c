/*
 * Holds an email, language and app name for JSON, with appName defaulting to NetworkManager.tag
 * and written as AppName.
 */
package meltaren.reply.eu.network.models

import app.network.NetworkManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequestBody(val email: String, val language: String,
                                     @Json(name = "AppName") val appName: String = NetworkManager.tag)
