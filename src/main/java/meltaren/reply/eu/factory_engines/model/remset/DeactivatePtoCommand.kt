/*
 * Moshi-serialized body whose single flag defaults to true, requesting deactivation.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeactivatePtoCommand(
    val deactivation:Boolean = true
)
