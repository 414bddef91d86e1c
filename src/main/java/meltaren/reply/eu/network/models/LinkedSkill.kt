/*
 * Pairs a skill string with a linked flag, both under identical JSON keys.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkedSkill(@Json(name = "skill") val skill: String,
                       @Json(name = "linked") val linked: Boolean)
