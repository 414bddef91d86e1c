/*
 * Turns the repository's signal lists into trip-info widget state. Each emitted list loses its
 * dashboard-section entries, keeps one entry per id, is converted to RangeSetting, and is split by
 * section into a timestamp and four ordered widget lists. withFallback gets a loading state as its
 * initial value and RenroDexErrorMapper for errors.
 */
package app.dashboard.signals

import app.repository2.RenroDexSource
import app.tripinfo.TripInfoSection
import renrodex.flows.RenroDexScheduleFlow
import renrodex.flows.RenroDexScheduleSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.settings.RangeSetting
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo

class RenroDexSignalsUC(private val renroDexRepo: RenroDexSource) : RenroDexScheduleFlow {

    /**
     * Fields are passed positionally, and the two booleans are fixed as false and true for every
     * signal, so the argument order must match the RangeSetting constructor.
     */
    private fun RenroDexSignalInfo.toSignal() =
        RangeSetting(
            this.sectionLocalizeId,
            this.id,
            this.name,
            this.minValue,
            this.maxValue,
            this.value,
            this.uom,
            this.isValid,
            false,
            true,
            this.orderToShow,
            this.iconId
        )

    override fun observeSchedule(): Flow<RenroDexScheduleSource> =
        withFallback(GetTripInfoSignalsState(isLoading = true), RenroDexErrorMapper) {
            // Deduplication runs after the dashboard filter and keeps the first signal for each
            // id, so ids [3, 5, 3] become [3, 5].
            renroDexRepo.getRenroDexSignals()
                .map { signals ->
                    // see app.tripinfo.TripInfoSection - we ignore section (dashboard)
                    signals
                        .filter { it.sectionLocalizeId != TripInfoSection.DASHBOARD.sectionId }
                }
                .map { signals ->
                    signals
                        .distinctBy { it.id }
                        .map {
                            it.toSignal()
                        }
                }
                .map {
                    // Signals outside these five sections are dropped. The timestamp is null when
                    // no start-trip signal exists, and each list is sorted ascending by order,
                    // keeping input order on ties.
                    GetTripInfoSignalsState(
                        // timestamp is stored in start trip section
                        timestamp = it.firstOrNull { signal -> signal.sectionLocalizeId == TripInfoSection.EXT_DASH_START_TRIP.sectionId },
                        missionWidgets = it.filter { signal -> signal.sectionLocalizeId == TripInfoSection.EXT_DASH_MISSION.sectionId }
                            .sortedBy { signal -> signal.order },
                        driverWidgets = it.filter { signal -> signal.sectionLocalizeId == TripInfoSection.EXT_DASH_DRIVER.sectionId }
                            .sortedBy { signal -> signal.order },
                        energyWidgets = it.filter { signal -> signal.sectionLocalizeId == TripInfoSection.EXT_DASH_ENERGY.sectionId }
                            .sortedBy { signal -> signal.order },
                        behaviorWidgets = it.filter { signal -> signal.sectionLocalizeId == TripInfoSection.EXT_DASH_BEHAVIOR.sectionId }
                            .sortedBy { signal -> signal.order },
                    )
                }
        }

    /**
     * Any failure thrown upstream becomes a GetTripInfoSignalsState that carries only the error.
     */
    private object RenroDexErrorMapper : Function1<Throwable, GetTripInfoSignalsState> {
        override fun invoke(e: Throwable): GetTripInfoSignalsState {
            return GetTripInfoSignalsState(error = e)
        }
    }
}
