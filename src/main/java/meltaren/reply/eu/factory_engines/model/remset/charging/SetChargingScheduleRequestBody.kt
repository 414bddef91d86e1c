/*
 * Carries one charging schedule in a request, where idToReplace and weekDay are nullable and
 * plugBehavior is required, unlike in the status reply's Schedule.
 */
package meltaren.reply.eu.factory_engines.model.remset.charging

import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior
import meltaren.reply.eu.factory_engines.model.remset.Weekday

data class SetChargingScheduleRequestBody(
    val idToReplace: Int?,
    val admin: Boolean,
    val startingTimeUtc: String,
    val durationMin: Int,
    val repetition: Boolean,
    val weekDay: List<Weekday>?,
    val plugBehavior: PlugBehavior
)
