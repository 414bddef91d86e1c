/*
 * Supplies the last-trip screen with a parsed engine output and an error value. It fetches the
 * trip from the engine when the base class reports being online, and reads the vehicle's stored
 * last trip when offline. A loading event opened at construction is finished by either load path,
 * and again when the model is cleared.
 */
package meltaren.reply.eu.view_models.dse

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsManager
import app.dormelin.DseEngine
import app.repository.VehicleRepository
import app.repository2.PcmAppsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import meltaren.reply.eu.enums.dse.Error
import meltaren.reply.eu.models.dse.EngineOutput
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.help.utils.LoadingViewManager
import survey.SurveyManager
import logging.Logger

class HistoryViewModel(private val vehicleRepo: PcmAppsRepository) : BaseViewModel() {

    private val engine = DseEngine
    private val tracker = LoadingViewManager.forViewModel(MainViewModel::class.java)
    private val tripEvent = LoadingViewManager.LoadingEvent.DseHistory
    /**
     * Set to 1 after the first onOnline and never reset, so later online notifications reuse the
     * values already posted.
     */
    private var connectHandled = 0

    // State
    val errorState = MutableLiveData<Error>()
    val outputState = MutableLiveData<EngineOutput>()

    init {
        tracker.startEvent(tripEvent)
        startObservingPrimary()
        AnalyticsManager.sendDseLastMissionScreenView(true)
    }

    private fun loadLocallyLastTrip() {
        scope.launch(Dispatchers.IO) {
            // True whenever a stored last trip exists, whether parsing succeeds or fails; false
            // only when there is no current vehicle or it has no last trip.
            val localData = VehicleRepository.getCurrentVehicle()?.lastTrip?.let { lastTrip ->
                try {
                    // A parse failure posts LAST_MISSION_NOT_AVAILABLE but leaves outputState
                    // unchanged.
                    val out = engine.parseEngineOutput(lastTrip, ecoA = true)
                    outputState.postValue(out)
                    errorState.postValue(Error.NONE)
                    true
                } catch (e: Exception) {
                    Logger.error(e)
                    errorState.postValue(Error.LAST_MISSION_NOT_AVAILABLE)
                    true
                }
            } ?: false

            if (!localData) {
                errorState.postValue(Error.PCM_NOT_CONNECTED)
            }
            // Runs on every outcome, so the loading indicator closes even when nothing was found.
            tracker.finishEvent(tripEvent)
        }
    }

    override fun onOnline() {
        if (connectHandled > 0) return
        scope.launch {
            val (error, trip, id) = engine.getLastTrip()
            // The returned id goes to removeApp before any result is posted, whatever the error
            // value.
            vehicleRepo.removeApp(id)
            errorState.postValue(error)
            outputState.postValue(trip)
            tracker.finishEvent(tripEvent)
            // Only a fetch ending in Error.NONE marks the survey's last-trip parameter.
            logLastTripVisualized(error == Error.NONE)
        }
        // Set right after launching, so an onOnline arriving before the coroutine ends is still
        // skipped.
        connectHandled = 1
    }

    override fun onOffline() {
        // Unlike onOnline this is not guarded, so each offline notification reads the stored trip
        // again.
        loadLocallyLastTrip()
    }

    override fun onCleared() {
        // Keeps the loading event from staying open if the model is cleared before either load
        // finished.
        tracker.finishEvent(tripEvent)
        stopObservingPrimary()
        AnalyticsManager.sendDseLastMissionScreenView(false)
        super.onCleared()
    }

    private fun logLastTripVisualized(visualized: Boolean) {
        if (visualized) {
            SurveyManager.setCompletedParameter(
                true, SurveyManager.ParameterKey.LAST_TRIP_VISUALIZED, null,
                SurveyManager.ActionKind.LAST_TRIP
            )
        }
    }
}
