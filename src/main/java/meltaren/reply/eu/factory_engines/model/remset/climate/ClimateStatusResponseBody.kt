/*
 * Holds a climate status reply as immutable data, with current readings, on/off flags and key
 * status at the top level and a nested list of Schedule entries. The next schedule timestamps,
 * startError and stopReason are nullable, so callers must handle their absence.
 */
package meltaren.reply.eu.factory_engines.model.remset.climate

import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior
import meltaren.reply.eu.factory_engines.model.remset.KeyStatus
import meltaren.reply.eu.factory_engines.model.remset.Weekday

data class ClimateStatusResponseBody(
    val externalTemperatureC: Double,
    val ecoMode: Boolean,
    val isHeaterOn: Boolean,
    val isCoolerOn: Boolean,
    val remainingTimeMin: Int,
    val desiredTemperatureC: Double,
    val nextScheduleTimestampHeater: Long?,
    val nextScheduleTimestampCooler: Long?,
    val keyStatus: KeyStatus,
    val schedules: List<Schedule>,
    val startError: Int?,
    val stopReason: String?
) {
    /**
     * Each schedule is a value type compared by all fields; weekDay and chargeBehavior may be
     * null.
     */
    data class Schedule(
        val id: Int,
        val admin: Boolean,
        val type: ClimateScheduleType,
        val isEnabled: Boolean,
        val startingTimeUtc: String,
        val durationMin: Int,
        val repetition: Boolean,
        val weekDay: List<Weekday>?,
        val chargeBehavior: ChargeBehavior?,
        val desiredTemperatureC: Double,
        val preconditioning: Boolean
    )
}
