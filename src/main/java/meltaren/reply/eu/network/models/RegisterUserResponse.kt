/*
 * Holds the Status integer returned after a registration request.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterUserResponse(@Json(name = "Status")val status: Int)
