/*
 * Turns the repository's signal stream into widget-configuration states for the dashboard. Each
 * batch is first narrowed to dashboard-section signals, then converted to range settings, merged
 * with the configuration held in Storage, written back to Storage and emitted. withFallback is
 * given a loading state and an error mapper around that pipeline. A RecoverableException is caught
 * and replaced by the stored configuration, or by an empty one when nothing is stored; any other
 * error is rethrown.
 */
package app.dashboard.signals

import app.errors.RecoverableException
import app.prefs.Storage
import app.repository2.RenroDexSource
import app.tripinfo.TripInfoSection
import renrodex.flows.RenroDexWidgetsFlow
import renrodex.flows.RenroDexWidgetsHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import model.settings.RangeSetting
import model.settings.copy
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo
import meltaren.reply.eu.models.renrodex.RenroDexWidgetsConfig

class GetRenroDexAvailableSignals(
    private val renroDexRepository: RenroDexSource
) : RenroDexWidgetsFlow {

    override fun observeWidgets(): Flow<RenroDexWidgetsHolder> =
        withFallback(GetRenroDexAvailableSignalsState(isLoading = true), ErrorStateMapper) {
            DashboardSignalsFlow(renroDexRepository.renroDexSignals)
                .mapState()
                .catch { error ->
                    // Fall back to the stored configuration for this kind of failure; other errors are rethrown.
                    if (error is RecoverableException) {
                        // The stored configuration is emitted as it is, without being merged
                        // against current signals.
                        emit(GetRenroDexAvailableSignalsState(widgetsConfig = loadSavedConfig() ?: RenroDexWidgetsConfig()))
                    } else {
                        throw error
                    }
                }
        }

    private fun DashboardSignalsFlow.mapState(): Flow<GetRenroDexAvailableSignalsState> =
        MappedStateFlow(this, this@GetRenroDexAvailableSignals)

    /**
     * Arguments are passed by position, so their order must match the RangeSetting constructor;
     * the two literal flags are the same for every signal.
     */
    private fun RenroDexSignalInfo.toWidget(): RangeSetting {
        return RangeSetting(
            sectionLocalizeId,
            id,
            name,
            minValue,
            maxValue,
            value,
            uom,
            isValid,
            false,
            true,
            orderToShow,
            iconId
        )
    }

    private fun loadSavedConfig(): RenroDexWidgetsConfig? = Storage.renroDexConfig

    // Keeps the saved selection that is still offered and leaves the rest of the incoming widgets as available.
    private fun mergeConfigs(
        saved: RenroDexWidgetsConfig,
        incoming: RenroDexWidgetsConfig
    ): RenroDexWidgetsConfig {
        // A saved selection survives only if some incoming widget matches it; for example, saved
        // selected {A, B} with incoming {A, C} keeps A.
        val selectedWidgets = saved.selectedWidgets.filter { savedSelected ->
            incoming.availableWidgets.any { available -> savedSelected.isSameWidget(available) }
        }

        // Continuing the example, C becomes available and A is left out, so a widget is never both
        // selected and available.
        val newOtherWidgets = incoming.availableWidgets.filter { available ->
            selectedWidgets.none { selected -> available.isSameWidget(selected) }
        }.toSet()

        // Every kept selection is forced to enabled, whatever its saved state was.
        val enabledSelected = selectedWidgets.map { it.copy(isEnabled = true) }

        return RenroDexWidgetsConfig(
            selectedWidgets = enabledSelected,
            availableWidgets = newOtherWidgets
        )
    }

    /**
     * Widgets match on id, range bounds and unit only, so a widget whose current value or order
     * changed still counts as the same widget.
     */
    private fun RangeSetting.isSameWidget(other: RangeSetting): Boolean =
        itemId == other.itemId &&
            minValue == other.minValue &&
            maxValue == other.maxValue &&
            unitOfMeasure == other.unitOfMeasure

    /**
     * Wraps any error in an otherwise default state for the fallback.
     */
    private object ErrorStateMapper : (Throwable) -> GetRenroDexAvailableSignalsState {
        override fun invoke(error: Throwable): GetRenroDexAvailableSignalsState =
            GetRenroDexAvailableSignalsState(error = error)
    }

    /**
     * Each batch is turned into a fresh configuration in which every signal is available and none
     * is selected, before the saved selection is applied.
     */
    private class MappedStateFlow(
        private val source: Flow<List<RenroDexSignalInfo>>,
        private val owner: GetRenroDexAvailableSignals
    ) : Flow<GetRenroDexAvailableSignalsState> {
        override suspend fun collect(collector: FlowCollector<GetRenroDexAvailableSignalsState>) {
            source.collect { signals ->
                val signalsWidgets = signals.map { signal -> with(owner) { signal.toWidget() } }
                val config = RenroDexWidgetsConfig(
                    selectedWidgets = emptyList(),
                    availableWidgets = signalsWidgets.toSet()
                )

                val saved = owner.loadSavedConfig()
                // With nothing stored, the fresh configuration is used as it is, so the first
                // batch selects nothing.
                val merged = saved?.let { owner.mergeConfigs(it, config) } ?: config
                // The merge is stored before it is emitted, so the next batch and the
                // recoverable-error path read this result.
                Storage.saveRenroDexConfig(merged)

                collector.emit(GetRenroDexAvailableSignalsState(widgetsConfig = merged))
            }
        }
    }

    private class DashboardSignalsFlow(
        private val source: Flow<List<RenroDexSignalInfo>>
    ) : Flow<List<RenroDexSignalInfo>> {
        override suspend fun collect(collector: FlowCollector<List<RenroDexSignalInfo>>) {
            // Only signals of the dashboard section pass; a batch with none of them still emits an
            // empty list.
            source.collect { signals ->
                collector.emit(signals.filter { it.sectionLocalizeId == TripInfoSection.DASHBOARD.sectionId })
            }
        }
    }
}
