/*
 * Groups trip-info signals into a timestamp and four widget lists and exposes them through the
 * schedule-source interface under other names: the timestamp as next, mission widgets as planned,
 * driver widgets as active, energy widgets as past and behavior widgets as scheduled.
 */
package app.dashboard.signals

import renrodex.flows.RenroDexScheduleSource
import model.settings.RangeSetting

data class GetTripInfoSignalsState(
    val timestamp: RangeSetting? = null,
    val missionWidgets: List<RangeSetting> = emptyList(),
    val driverWidgets: List<RangeSetting> = emptyList(),
    val energyWidgets: List<RangeSetting> = emptyList(),
    val behaviorWidgets: List<RangeSetting> = emptyList(),
    override val isLoading: Boolean = false,
    override val error: Throwable? = null,
) : RenroDexScheduleSource {
    override val next: RangeSetting? get() = timestamp
    override val planned: List<RangeSetting> get() = missionWidgets
    override val active: List<RangeSetting> get() = driverWidgets
    override val past: List<RangeSetting> get() = energyWidgets
    override val scheduled: List<RangeSetting> get() = behaviorWidgets
}
