/*
 * Holds one climate schedule request as an immutable value; only idToReplace and weekDay may be
 * null, and startingTimeUtc stays an unparsed string.
 */
package meltaren.reply.eu.factory_engines.model.remset.climate

import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior
import meltaren.reply.eu.factory_engines.model.remset.Weekday

/**
 * The generated equals, hashCode and copy cover all ten constructor properties.
 */
data class SetClimateScheduleRequestBody(

    val idToReplace: Int?,
    val type: ClimateScheduleType,
    val admin: Boolean,
    val startingTimeUtc: String,
    val durationMin: Int,
    val repetition: Boolean,
    val preconditioning: Boolean,
    val desiredTemperatureC: Double,
    val chargeBehavior: ChargeBehavior,
    val weekDay: List<Weekday>?,

    )
