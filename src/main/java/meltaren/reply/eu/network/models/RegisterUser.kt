/*
 * Carries the fields of a user registration body, with each Kotlin property mapped by @Json to a
 * capitalized key. Compared with PutUserInfoRequest it adds Email, Password, Repassword and Type,
 * and makes every GDPR string non-null.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.network.NetworkManager

/**
 * appName defaults to NetworkManager.tag, but type comes after it with no default, so a caller
 * that passes arguments by position must supply appName, or else name type explicitly.
 */
@JsonClass(generateAdapter = true)
data class RegisterUser(
    @Json(name = "CompanyName")   val company: String,
    @Json(name = "Country")       val country: String,
    @Json(name = "Email")         val email: String,
    @Json(name = "GdprApp")       val gdprApp: String,
    @Json(name = "GdprAppModule") val gdprAppModule: String,
    @Json(name = "GdprPolicies")  val gdprPolicies: List<PolicyChoice>,
    @Json(name = "GdprVersion")   val gdprVersion: String,
    @Json(name = "Language")      val language: String,
    @Json(name = "Name")          val name: String,
    @Json(name = "Password")      val password: String,
    @Json(name = "Phone")         val phone: String,
    @Json(name = "Repassword")    val rePassword: String,
    @Json(name = "Surname")       val surname: String,
    @Json(name = "AppName")       val appName: String = NetworkManager.tag,
    @Json(name = "Type")          val type: String,
)
