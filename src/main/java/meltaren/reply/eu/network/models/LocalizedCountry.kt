/*
 * Moshi model for a country code and its localized name, read from the JSON keys Id and Value.
 */
package meltaren.reply.eu.network.models

import android.annotation.SuppressLint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizedCountry(@Json(name = "Id") val id: String,
                            @Json(name = "Value") val value: String) {

    @SuppressLint("DefaultLocale")
    fun getIsoCode(): String = id.uppercase()
}
