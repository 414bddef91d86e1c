/*
 * Feeds the main DSE screen. It subscribes to the engine's output and error streams for the
 * selected eco mode and splits each engine output into per-index score, distance, time and
 * notification LiveData. It also merges notifications with the latest error into mergedState.
 * Connectivity and app pause/resume callbacks save the active mode in previousEco and restore it
 * later. A DSE_OFF notification blanks the scores until a later normal output switches back to
 * ECO.A.
 */
package meltaren.reply.eu.view_models.dse

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsManager
import com.dorvera.easyway.R
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.dormelin.DseEngine
import app.dormelin.EngineStatusHolder
import app.repository2.PcmAppsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import meltaren.reply.eu.enums.DSEIndexes
import meltaren.reply.eu.enums.ECO
import meltaren.reply.eu.enums.dse.Error
import meltaren.reply.eu.enums.dse.NotificationText
import meltaren.reply.eu.models.dse.EngineOutput
import meltaren.reply.eu.models.dse.Notification
import meltaren.reply.eu.models.dse.Score
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.help.utils.LoadingViewManager
import survey.SurveyManager
import logging.Logger
import java.util.Observable

class SharedDseViewModel(private val vehicleRepo: PcmAppsRepository) : BaseViewModel() {

    private val engine = DseEngine
    private val tracker = LoadingViewManager.forViewModel(MainViewModel::class.java)
    private val tripEvent = LoadingViewManager.LoadingEvent.DseToggleEco
    /**
     * Mode saved when going offline or pausing, and copied back into activeEco on resume or
     * reconnect.
     */
    private var previousEco: ECO = ECO.A
    private val notificationsState = MutableLiveData<List<Notification>>()
    val errorState = MutableLiveData<Error>()
    val mergedState = MediatorLiveData<Pair<Error, List<Notification>>>()
    val ecoState = MutableLiveData<ECO>()
    /**
     * First notification text of the last handled output; update() compares against it to detect
     * leaving a DSE_OFF state.
     */
    @Volatile
    private var currentNotification: NotificationText? = null
    /**
     * Mode whose engine stream this model is subscribed to; applyEco flips it when called without
     * an explicit mode.
     */
    @Volatile
    private var activeEco: ECO = ECO.A
    val timeState = MutableLiveData<Long>()
    val distanceState = MutableLiveData<Int>()
    /**
     * Each score carries its index tag, so an observer can tell which card a value, or a null
     * clear, belongs to.
     */
    val vehicleScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val safetyScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val accelerationScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val decelerationScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val engineScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val brakePadsScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val tiresScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val inertiaScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val stopScore = MutableLiveData<Pair<DSEIndexes, Score?>>()
    val fuelScore = MutableLiveData<Pair<DSEIndexes, Score?>>()

    init {
        previousEco = ECO.A
        // A new notification list always pairs with Error.NONE, so a notification update hides any
        // earlier error.
        mergedState.addSource(notificationsState) { notifications: List<Notification>? ->
            if (notifications != null) {
                mergedState.postValue(Pair(Error.NONE, notifications))
            }
        }

        // An error keeps the notifications already known, or an empty list if there are none. Null
        // errors, which applyEco posts, are ignored and leave mergedState unchanged.
        mergedState.addSource(errorState) { error: Error? ->
            if (error != null) {
                val notifications = notificationsState.value
                    ?: listOf()
                mergedState.postValue(Pair(error, notifications))
            }
        }
        ecoState.value = ECO.A
        activeEco = ECO.A
        Logger.log("togglee initViewmodel")
        startObservingPrimary()
        // Balanced by onViewModelCleared in onCleared.
        engine.onViewModelAttached(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AnalyticsManager.sendDseMainScreenView(true)

    }

    /**
     * A null output posts null to every field while keeping each index tag, clearing all cards in
     * one call.
     */
    private fun publishEngineOutput(output: EngineOutput?) {
        if (output != null) {
            distanceState.postValue(output.distance)
            timeState.postValue(output.time)
            notificationsState.postValue(output.notification)
            fuelScore.postValue(Pair(DSEIndexes.FUEL, output.fuelTotal))
            vehicleScore.postValue(Pair(DSEIndexes.VEHICLE, output.vehicleTotal))
            safetyScore.postValue(Pair(DSEIndexes.SAFETY, output.safetyTotal))
            accelerationScore.postValue(Pair(DSEIndexes.ACCELERATION, output.fuelAcceleration))
            decelerationScore.postValue(
                Pair(DSEIndexes.DECELERATION, output.fuelDecelerationTotal))
            engineScore.postValue(Pair(DSEIndexes.ENGINE, output.fuelEngine))
            brakePadsScore.postValue(Pair(DSEIndexes.BRAKE_PADS, output.vehicleBrake))
            tiresScore.postValue(Pair(DSEIndexes.TIRES, output.vehicleTire))
            inertiaScore.postValue(
                Pair(DSEIndexes.INERTIA, output.fuelDecelerationInertia))
            stopScore.postValue(Pair(DSEIndexes.STOP, output.fuelDecelerationStop))
        } else {
            distanceState.postValue(null)
            timeState.postValue(null)
            notificationsState.postValue(null)
            fuelScore.postValue(Pair(DSEIndexes.FUEL, null as Score?))
            vehicleScore.postValue(Pair(DSEIndexes.VEHICLE, null as Score?))
            safetyScore.postValue(Pair(DSEIndexes.SAFETY, null as Score?))
            accelerationScore.postValue(Pair(DSEIndexes.ACCELERATION, null as Score?))
            decelerationScore.postValue(Pair(DSEIndexes.DECELERATION, null as Score?))
            engineScore.postValue(Pair(DSEIndexes.ENGINE, null as Score?))
            brakePadsScore.postValue(Pair(DSEIndexes.BRAKE_PADS, null as Score?))
            tiresScore.postValue(Pair(DSEIndexes.TIRES, null as Score?))
            inertiaScore.postValue(Pair(DSEIndexes.INERTIA, null as Score?))
            stopScore.postValue(Pair(DSEIndexes.STOP, null as Score?))
        }
    }

    override fun onOffline() {
        // Saves the mode, then applyEco with updateRegister false only blanks the outputs; it does
        // not toggle the mode.
        errorState.postValue(Error.PCM_NOT_CONNECTED)
        previousEco = activeEco
        applyEco(null, false)
        engine.clearEcoRequests()
    }

    override fun onAppPaused() {
        // Unlike onOffline, outputs stay visible; only the mode is saved and pending eco requests
        // are cleared.
        previousEco = activeEco
        engine.clearEcoRequests()
    }

    override fun onAppResumed() {
        // When the base class reports no connection, the screen is blanked and the not-connected
        // error shown instead of restoring the mode.
        if (networkConnected) {
            activeEco = previousEco
            restoreEco()
        } else {
            applyEco(null, false)
            errorState.postValue(Error.PCM_NOT_CONNECTED)
        }
    }

    private fun restoreEco(){
        // Applying with updateRegister true resubscribes to the matching stream and posts the mode
        // to ecoState before registering with the engine.
        val ecoToActivate =
                if (activeEco!= ECO.A) activeEco else ECO.A
        applyEco(ecoToActivate, true)
        engine.register(scope, false)
    }

    fun startAnalytics(){
        SurveyManager.disableIntercept()
    }

    fun stopAnalytics(){
        SurveyManager.enableIntercept()
    }


    override fun onOnline() {
        activeEco = previousEco
        restoreEco()
        // With zero delay the last trip is fetched right after reconnecting.
        saveLastTrip(0)
    }

    fun resetMission() = scope.launch {
        // A false result shows a cancelable error dialog; success posts nothing here.
        if (engine.resetEcoB().not()) {
            val m = MessageDialog.newInstance(
                    R.string.error,
                    DialogMessage.ResourceBody(R.string.dse_reset_trip_dialog_error),
                    R.string.ok
            )
            m.isCancelable = true
            showDialogFragment(m, "DSE_TRIP_RESET_FAILED_DIALOG")
        }
    }

    fun saveLastTrip(delaySave:Long) {
        scope.launch(Dispatchers.IO) {
            // The trip's error and output are discarded; only the id is passed to removeApp.
            delay(delaySave)
            val (_, _, id) = engine.getLastTrip()
            vehicleRepo.removeApp(id)
        }
    }

    // A null eco toggles between ECO.A and ECO.B
    fun applyEco(eco: ECO? = null, updateRegister: Boolean) {
        Logger.log("Togglee, sono entrato nel toggle")
        if (updateRegister) {
            // Example: with eco null, activeEco A becomes B and B becomes A; an explicit eco is
            // used as given.
            activeEco =
                eco ?: if (activeEco == ECO.B) ECO.A else ECO.B

            // Each branch removes the other mode's observer before adding the chosen mode's.
            when (activeEco) {
                ECO.A -> {
                    engine.removeEcoBObserver(this)
                    engine.addObservers(this, false)
                    // Clears errorState's value; mergedState ignores the null and keeps its last
                    // pair.
                    errorState.postValue(null)
                }

                ECO.B -> {
                    engine.removeEcoAObserver(this)
                    engine.addEcoBObserver(this)
                    errorState.postValue(null)
                }

                else -> {}
            }
        }
        // Runs whatever updateRegister is, so every call blanks the scores until the next engine
        // output arrives.
        publishEngineOutput(null)
        currentNotification = null
        if (updateRegister) {
            ecoState.postValue(activeEco)
        }
        currentNotification = null
    }

    override fun onCleared() {
        Logger.log("togglee Oncleared")
        // Both mode observers are removed, since the model may be subscribed to either.
        engine.removeEcoAObserver(this)
        engine.removeEcoBObserver(this)
        engine.onViewModelCleared(this)
        stopObservingPrimary()
        AnalyticsManager.sendDseMainScreenView(false)
        super.onCleared()
    }

    override fun update(observable: Observable?, arg: Any?) {
        super.update(observable, arg)
        if(observable is EngineStatusHolder.EngineOutputStream) {
            val engineOutput = arg as? EngineOutput
            // A DSE_OFF first notification blanks the scores, still shows its notifications, and
            // returns before publishing the output.
            when(engineOutput?.notification?.firstOrNull()?.text?.name) {
                "DSE_OFF" -> {
                    applyEco(null, false)
                    // Posted after applyEco's null, so notificationsState ends holding the DSE_OFF
                    // notifications.
                    notificationsState.postValue(engineOutput?.notification)
                    currentNotification = engineOutput?.notification?.get(0)?.text
                    return
                }
            }
            // The first normal output after DSE_OFF switches back to ECO.A and resubscribes before
            // publishing.
            if (currentNotification == NotificationText.fromValue("DSE_OFF")) {
                applyEco(ECO.A,true)
            }
            currentNotification = engineOutput?.notification?.firstOrNull()?.text
            // A null or non-EngineOutput arg also reaches here and clears every field.
            publishEngineOutput(engineOutput)
            return
        }
        if (observable is EngineStatusHolder.EngineErrorStream) {
            val errorType = arg as? Error
            // Any value other than Error.NONE blanks the outputs before the error is posted;
            // Error.NONE changes nothing.
            if (errorType != Error.NONE) {
                applyEco(null, false)
                errorState.postValue(errorType)
            }
        }
    }
}
