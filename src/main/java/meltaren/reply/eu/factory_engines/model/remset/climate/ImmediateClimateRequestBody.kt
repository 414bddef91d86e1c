/*
 * Carries one immediate climate command: a schedule type, an action and a desired temperature.
 */
package meltaren.reply.eu.factory_engines.model.remset.climate

import meltaren.reply.eu.enums.remset.RemSetImmediateAction
import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType

data class ImmediateClimateRequestBody(
    val type: ClimateScheduleType,
    val action: RemSetImmediateAction,
    val desiredTemperatureC: Double
)
