/*
 * A schedule entry with a numeric id, an admin flag and an action, decoded by Moshi.
 */
package meltaren.reply.eu.factory_engines.model.remset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(
    val id: Int,
    val admin: Boolean,
    val action: ScheduleAction
)
