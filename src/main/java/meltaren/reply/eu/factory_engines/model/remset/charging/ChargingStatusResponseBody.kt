/*
 * Carries a charging status reply as immutable data: plug and charging flags, charge level, range,
 * durations in minutes and the nested schedules, with nullable fields for values that may be
 * absent.
 */
package meltaren.reply.eu.factory_engines.model.remset.charging

import meltaren.reply.eu.factory_engines.model.remset.ChargingType
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior
import meltaren.reply.eu.factory_engines.model.remset.Weekday

data class ChargingStatusResponseBody(
    val plugged: Boolean,
    val soc: Double,
    val autonomyKm: Double,
    val maxDurationMin: Int,
    val remainingTimeMin: Int,
    val isCharging: Boolean,
    val nextScheduleTimestamp: Long?,
    val chargingType: ChargingType?,
    val schedules: List<Schedule>,
    val startError: Int?,
    val stopReason: String?
) {
    /**
     * Each schedule entry has its own id and enabled flag, while weekDay and plugBehavior may be
     * null.
     */
    data class Schedule(
        val id: Int,
        val admin: Boolean,
        val isEnabled: Boolean,
        val startingTimeUtc: String,
        val durationMin: Int,
        val repetition: Boolean,
        val weekDay: List<Weekday>?,
        val plugBehavior: PlugBehavior?
    )
}
