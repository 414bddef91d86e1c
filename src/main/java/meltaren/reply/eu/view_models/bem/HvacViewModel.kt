/*
 * Drives one HVAC component (heater, cooler or ventilation) through BemEngine and exposes its
 * state to the UI as LiveData. The constructor picks the range, defaults and status service for
 * the type, then subscribes to the engine's temperature-status and error streams. Status pushes
 * arrive in update: most are applied at once through applyStatus, but a change from on to off is
 * held for two seconds in a StatusCheckTask on a Timer, so that a later status can cancel it. User
 * actions (temperature steps, on/off, schedules) launch engine calls on scope, and temperature
 * steps are debounced so that only the last one is sent. syncLock guards the pending task and the
 * suppression flag, lock guards status application and commands, and both are always taken in the
 * order syncLock, then lock.
 */
package meltaren.reply.eu.view_models.bem

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import app.dormelin.BemEngine
import app.dormelin.BemStatusHolder
import com.dorvera.easyway.R
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.ScheduleType
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.bem.Response
import meltaren.reply.eu.models.bem.TemperatureStatus
import meltaren.reply.help.utils.setValueSafe
import meltaren.reply.eu.view_models.BaseViewModel
import java.util.Observable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

class HvacViewModel(
    val hvacType: HvacType
) : BaseViewModel() {

    /**
     * Engine object through which every action, schedule and status registration goes.
     */
    private val bemService = BemEngine

    /** Field containing a [TemperatureStatus] object. Accessible as a LiveData. */
    val temperatureStatus = MutableLiveData<TemperatureStatus>()

    /**
     * Field containing the desired temperature set by the user when the hvac is on.
     */
    var targetTemperature: Double? = null
    /**
     * Auto-stop minutes last given to setAutoStopRemaining. turnComponentON uses them as its
     * default, or scheduleMinutes when this is null.
     */
    private var overrideValue: Int? = null
    /**
     * Delayed turn-on started by a temperature step. It is cancelled by the next step and by
     * turnComponentOFF.
     */
    private var debounceJob: Job? = null

    /** Field containing the last status received from the bem. */
    private var lastStatus: TemperatureStatus? = null

    /** Range checking of temperature setpoint. */
    private fun isOutOfRange(value: Double?) =
        if (value != null) {
            // Uses the non-short-circuit or, so both checks run. Example: for the cooler, 18.0 is
            // below 20.0 and so out of range.
            isBelowMin(value) or isAboveMax(value)
        } else {
            // A null setpoint counts as in range, so applyStatus may post a null desired
            // temperature.
            false
        }

    private fun isAboveMax(value: Double): Boolean {
        // Strict comparison, so exactly 29.0 is still in range. The same holds for the minimum
        // below.
        return value > maxTemperature
    }

    private fun isBelowMin(value: Double): Boolean {
        return value < minTemperature
    }

    /**
     * Serializes applyStatus, turnComponentON and turnComponentOFF. It only covers launching the
     * engine coroutines, not the engine calls themselves.
     */
    private val lock = ReentrantLock()

    /**
     * Field containing a boolean that is true if the BEM is performing an action.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Field containing a boolean that is true if there is a timer to update the hvac status.
     */
    val timerActive = MutableLiveData<Boolean>()

    /** Field containing a boolean that is true if is battery level is low. */
    val batteryLow: LiveData<Boolean> = temperatureStatus.map {
        // A null status or a null battery flag maps to false, meaning not low.
        it?.isBatteryOK?.not() ?: false
    }

    /** Field containing a boolean that is true when the HVAC is on. */
    val isComponentOn
        get() = lastStatus?.isComponentON == true

    /** Whether the vehicle's engine is on, as the last status says. */
    val activityState: LiveData<Boolean?> = temperatureStatus.map { it?.isEngineON }

    /** Field containing the amount of minutes remaining for the HVAC to automatically stop. */
    val autoStopRemaining = MutableLiveData<Int?>()

    /** Field containing the desired temperature set by the user when the hvac is on. */
    val desiredTemperature = MutableLiveData<Double?>()

    /** Field containing the bem error. */
    val error = MutableLiveData<BEMError?>()

    /**
     * These six values are each assigned exactly once, by the when block in init.
     */
    val maxTemperature: Double
    val minTemperature: Double
    private val statusService: StatusService
    private val scheduleMinutes: Int
    val defaultTemperature: Double
    val scheduleType: ScheduleType?

    private val timer = Timer()

    /**
     * Monitor shared by update, the Timer thread and turnComponentOFF for pendingStatusTask and
     * isSuppressed.
     */
    private val syncLock = Any()

    /**
     * Set by turnComponentOFF so that the next off status is applied at once instead of being
     * deferred. It is cleared by any status that takes the immediate path in update and by any
     * error other than None.
     */
    @Volatile
    var isSuppressed = false

    /**
     * Holds at most one deferred status. The slot is cleared by the task's own cancel.
     */
    @Volatile
    private var pendingStatusTask: StatusCheckTask? = null

    /** Init block. */
    init {
        // Example: the cooler accepts 20.0 to 29.0 and defaults to 7 * 60 = 420 auto-stop minutes.
        // Ventilation has no scheduleType, so setSchedule only logs for it.
        when (hvacType) {
            HvacType.HEATER -> {
                statusService = StatusService.HEATER_STATUS
                maxTemperature = 29.0
                minTemperature = 8.0
                defaultTemperature = 20.0
                scheduleMinutes = 11 * 60
                scheduleType = ScheduleType.HEATER
            }
            HvacType.COOLER -> {
                statusService = StatusService.COOLER_STATUS
                maxTemperature = 29.0
                minTemperature = 20.0
                defaultTemperature = 20.0
                scheduleMinutes = 7 * 60
                scheduleType = ScheduleType.COOLER
            }
            HvacType.VENTILATION -> {
                statusService = StatusService.VENTILATION_STATUS
                maxTemperature = 29.0
                minTemperature = 8.0
                defaultTemperature = 20.0
                scheduleMinutes = 11 * 60
                scheduleType = null
            }
        }
        startObservingPrimary()
        // Registration comes after every field has been assigned, so any callback into update sees
        // initialized state.
        bemService.getTemperatureStatus().addObserver(this)
        bemService.getBemErrors().addObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Each call cancels the previous job, so three taps within two seconds produce one turn-on
     * that carries the final setpoint.
     */
    private fun temperatureWithDebounce() {
        debounceJob?.cancel()

        debounceJob = scope.launch {
            delay(2000)
            // Passes the posted auto-stop value, or -1 when none is known.
            turnComponentON(autoStopRemaining.value ?: -1)
        }
    }

    /**
     * Function that increases the temperature setpoint, if the HVAC is on that
     * increments the temperature otherwise it saves the new desired temperature setpoint.
     */
    fun increaseTemperature() {
        // A null setpoint stays null and also clears targetTemperature, so the next turn-on falls
        // back to defaultTemperature. Example: 28.5 on the heater becomes min(29.5, 29.0) = 29.0.
        val newValue: Double? =
            desiredTemperature.value?.let { min(it + 1.0, maxTemperature) }
        targetTemperature = newValue
        desiredTemperature.value = newValue

        // When the component is off, only the stored setpoint changes and is used at the next
        // turn-on.
        if (isComponentOn) {
            temperatureWithDebounce()
        }
    }

    /**
     * Function that decreases the temperature setpoint, if the HVAC is on that
     * decrements the temperature otherwise it saves the new desired temperature setpoint.
     */
    fun decreaseTemperature() {
        // Example: 20.5 on the cooler becomes max(19.5, 20.0) = 20.0.
        val newValue: Double? =
            desiredTemperature.value?.let { max(it - 1.0, minTemperature) }
        targetTemperature = newValue
        desiredTemperature.value = newValue

        if (isComponentOn) {
            temperatureWithDebounce()
        }
    }

    /**
     * Function that set the bem schedule time.
     *
     * @param start Schedule start time.
     * @param duration Schedule duration.
     * @param temperature Schedule temperature.
     */
    fun setSchedule(start: Long, duration: Int = -1, temperature: Int = defaultTemperature.toInt()) {
        // targetTemperature is set before the request is sent, whatever its outcome.
        scheduleType?.let {
            targetTemperature = temperature.toDouble()
            scope.launch {
                // The result pairs a network error with the raw response bytes.
                val (err, data) = bemService.setSchedule(
                    it,
                    start.toInt(),
                    duration,
                    temperature
                )
                if (err == MpmNetwork.NetworkError.Success) {
                    // A successful call with an empty body is only logged, with no dialog.
                    if (data.isEmpty()) {
                        Logger.error("**** setSchedule(): empty response... ****")
                    } else {
                        try {
                            // The body is decoded as UTF-8 JSON. A JSONException is only logged.
                            val res = Response(JSONObject(String(data, Charsets.UTF_8)))
                            // Ok sends analytics, Conflict shows a conflict dialog, and any other
                            // code shows the generic dialog and logs the description.
                            when (res.errorCode) {
                                BEMError.Schedule.Ok.code -> {
                                    Logger.info("**** setSchedule(): OK ****")
                                    AnalyticsManager.sendScheduleSet(duration, temperature)
                                }
                                BEMError.Schedule.Conflict.code -> showDialogFragment(
                                    MessageDialog.newInstance(
                                        R.string.error,
                                        DialogMessage.ResourceBody(R.string.bem_schedule_error_conflict_desc),
                                        R.string.ok
                                    ).apply {
                                        // Not cancelable, so the user must close the dialog with
                                        // its button.
                                        isCancelable = false
                                    },
                                    "BEM_SCHEDULE_CONFLICT_ERROR"
                                )
                                else -> {
                                    showDialogFragment(
                                        MessageDialog.newInstance(
                                            R.string.error,
                                            DialogMessage.ResourceBody(R.string.bem_schedule_error_generic_desc),
                                            R.string.ok
                                        ).apply {
                                            isCancelable = false
                                        },
                                        "BEM_SCHEDULE_GENERAL_ERROR"
                                    )
                                    Logger.error("**** setSchedule(): ERROR -> ${res.description} ****")
                                }
                            }
                        } catch (e: JSONException) {
                            Logger.error("**** Set schedule: ${e.message} ****")
                        }
                    }
                } else {
                    // A network failure shows the generic dialog but logs nothing.
                    showDialogFragment(
                        MessageDialog.newInstance(
                            R.string.error,
                            DialogMessage.ResourceBody(R.string.bem_schedule_error_generic_desc),
                            R.string.ok
                        ).apply {
                            isCancelable = false
                        },
                        "BEM_SCHEDULE_GENERAL_ERROR"
                    )
                }
            }
        } ?: Logger.error("Schedule type is null!")
    }

    /**
     * Function that turns on the HVAC with the given minutes and the target temperature,
     * or the default one when no target is set.
     *
     * @param minutes The minutes passed to the BEM action.
     *
     * @see BemEngine.performCoolerAction
     * @see BemEngine.performVentilationAction
     */
    fun turnComponentON(minutes: Int = overrideValue ?: scheduleMinutes) =
        lock.withLock {
            // Nothing is sent until at least one status has been received. The default minutes are
            // read at call time, e.g. 660 for the heater when no override is set.
            temperatureStatus.value?.run {
                val value = targetTemperature
                    ?: defaultTemperature
                scope.launch {
                    when (hvacType) {
                        HvacType.COOLER -> {
                            bemService.performCoolerAction(
                                this@HvacViewModel,
                                minutes,
                                value
                            )
                        }
                        HvacType.HEATER -> {
                            bemService.performHeaterAction(
                                this@HvacViewModel,
                                minutes,
                                value
                            )
                        }
                        // Ventilation takes no temperature.
                        HvacType.VENTILATION -> bemService.performVentilationAction(
                            this@HvacViewModel,
                            minutes,
                        )
                    }
                }
            } ?: Logger.error("**** temperatureStatus, mediaStatus was null ****")
        }

    /** Starts the HVAC so that it stops by itself after [minutes]. */
    fun startWithAutoStopTime(minutes: Int) {
        // Sets overrideValue first, so later turnComponentON calls without arguments reuse these
        // minutes.
        setAutoStopRemaining(minutes)
        turnComponentON(minutes)
    }

    /** Gives the running HVAC a new auto-stop time of [minutes]. */
    fun updateAutoStopTime(minutes: Int) = startWithAutoStopTime(minutes)

    /** The temperature of the planned schedule becomes the target of the next turn-on. */
    fun updateScheduleTemperature(temperature: Double) {
        // Nothing is sent now. The value is used by the next turnComponentON.
        targetTemperature = temperature
    }

    /** Function that turns off the HVAC. */
    fun turnComponentOFF() = synchronized(syncLock) {
        // syncLock is entered before lock, the same order update uses before calling applyStatus.
        // The inner synchronized re-enters the same monitor.
        lock.withLock {
            // Stops a pending debounced turn-on from switching the component back on after it was
            // turned off.
            debounceJob?.cancel()
            setAutoStopRemaining(null)
            synchronized(syncLock) {
                pendingStatusTask?.cancel()
                // Makes the coming off status apply immediately instead of waiting two seconds.
                isSuppressed = true
            }

            temperatureStatus.value?.run {
                scope.launch {
                    when (hvacType) {
                        HvacType.COOLER -> {
                            // Zero minutes with the default temperature is what this view model
                            // sends to switch off.
                            bemService.performCoolerAction(
                                this@HvacViewModel,
                                0,
                                defaultTemperature
                            )
                        }
                        HvacType.HEATER -> {
                            bemService.performHeaterAction(
                                this@HvacViewModel,
                                0,
                                defaultTemperature
                            )
                        }
                        HvacType.VENTILATION -> bemService.performVentilationAction(
                            this@HvacViewModel,
                            0
                        )
                    }
                    // Cleared again once the engine call has returned, in case a status posted a
                    // value in between.
                    setAutoStopRemaining(null)
                }
            } ?: Logger.error("**** turnComponentOFF, mediaStatus was null ****")
        }
    }

    private fun startService() {
        // Stays true until update handles a status or an error other than Retrying.
        loading.postValue(true)
        bemService.registerStatus(scope, statusService)
    }

    /**
     * Uses postValue throughout so it can run off the main thread. Clearing lastStatus makes
     * isComponentOn false.
     */
    private fun resetState() {
        temperatureStatus.postValue(null)
        autoStopRemaining.postValue(null)
        desiredTemperature.postValue(null)
        loading.postValue(false)
        lastStatus = null
    }

    override fun onAppResumed() {
        if (networkConnected) {
            startService()
        } else {
            resetState()
        }
    }

    override fun onAppPaused() {
        // Unlike onOffline, the shown state is kept.
        bemService.unregisterAll()
    }

    override fun onOnline() {
        startService()
    }

    override fun onOffline() {
        bemService.unregisterAll()
        resetState()
    }

    override fun onCleared() {
        stopObservingPrimary()
        bemService.getBemErrors().deleteObserver(this)
        bemService.getTemperatureStatus().deleteObserver(this)
        bemService.onViewModelDestroy(this)
        super.onCleared()
    }

    /**
     * Runs under the instance monitor, which is separate from syncLock and lock.
     */
    @Synchronized
    fun setAutoStopRemaining(minutes: Int?) {
        // overrideValue changes at once, while autoStopRemaining only updates when the posted
        // value is delivered.
        overrideValue = minutes
        autoStopRemaining.postValue(minutes)
    }

    /**
     * Timer task that applies a delayed status in which the component is off,
     * unless the task is cancelled first.
     */
    private inner class StatusCheckTask(@Volatile var status: TemperatureStatus) : TimerTask() {
        init {
            // timerActive stays true from construction until cancel.
            timerActive.postValue(true)
        }

        /**
         * Besides cancelling, it clears the slot so that update creates a fresh task next time.
         */
        override fun cancel(): Boolean {
            val result = super.cancel()
            timerActive.setValueSafe(false)
            pendingStatusTask = null

            return result
        }

        /**
         * Runs on the Timer thread. The identity check drops a task that was cancelled after it
         * started firing. Cancelling before applying resets both timerActive and the slot.
         */
        override fun run() {
            synchronized(syncLock) {
                if (pendingStatusTask == this) {
                    cancel()
                    applyStatus(status)
                }
            }
        }
    }

    /**
     * Posts the status and records it as lastStatus, which feeds isComponentOn.
     */
    fun applyStatus(status: TemperatureStatus?) {
        lock.withLock {
            temperatureStatus.postValue(status)
            lastStatus = status

            // When the component is on and the engine is off, the reported auto-stop is shown. The
            // reported setpoint is copied only for non-ventilation types, only when it is in
            // range, and only when no debounce job is active (a null or finished job passes), so a
            // step the user is making is not overwritten.
            if (status?.isComponentON == true && status.isEngineON == false) {
                autoStopRemaining.postValue(status.autoStopRemainingTime)

                if (hvacType != HvacType.VENTILATION &&
                    isOutOfRange(status.desiredTemperature).not() &&
                    debounceJob?.isActive?.not() != false
                ) {
                    desiredTemperature.postValue(status.desiredTemperature)
                }
            } else {
                // In every other case, including a null status, the auto-stop is cleared.
                autoStopRemaining.postValue(null)

                if (hvacType != HvacType.VENTILATION) {
                    desiredTemperature.postValue(
                        when (desiredTemperature.value) {
                            // Keeps the user's setpoint. It shows the default only when none
                            // exists yet and a real status arrived. This reads .value, which may
                            // not yet include values posted earlier.
                            null -> if (status != null) defaultTemperature else null
                            else -> desiredTemperature.value
                        }
                    )
                }
            }
        }
    }

    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        when (observable) {
            is BemStatusHolder.TemperatureStatusStream -> {
                // Data that is not a TemperatureStatus becomes null and takes the immediate path,
                // which posts a null status.
                val temperatureStatus = data as? TemperatureStatus
                synchronized(syncLock) {
                    // A status is deferred only when it turns an on component off and no turn-off
                    // was requested.
                    if (isComponentOn &&
                        temperatureStatus != null &&
                        temperatureStatus.isComponentON.not() &&
                        !isSuppressed
                    ) {
                        // An off status while the engine is on is dropped, so lastStatus still
                        // says on.
                        if (!temperatureStatus.isEngineON) {
                            // A newer off status replaces the one in the waiting task without
                            // restarting the timer. Example: off at 0 s and again at 1.5 s, and
                            // the 1.5 s status is applied at 2 s.
                            pendingStatusTask?.apply {
                                status = temperatureStatus
                            } ?: StatusCheckTask(temperatureStatus).also {
                                pendingStatusTask = it

                                // Schedule the operation for 2 seconds in the future
                                timer.schedule(it, 2_000)
                            }
                        }
                    } else {
                        // For example, an on status arriving within the two seconds discards the
                        // pending off and is applied at once.
                        isSuppressed = false
                        pendingStatusTask?.cancel()
                        applyStatus(temperatureStatus)
                    }
                }
                // Reached for every status push, including deferred and dropped ones.
                loading.postValue(false)
            }
            is BemStatusHolder.BemErrorStream -> {
                val errorStatus = data as? BEMError
                errorStatus?.also {
                    if (it != BEMError.None) {
                        // Retrying and Unauthorized discard any deferred off status.
                        if (it == BEMError.Retrying || it == BEMError.Unauthorized) {
                            synchronized(syncLock) {
                                pendingStatusTask?.cancel()
                            }
                        }
                        // loading stays true only while the engine reports Retrying.
                        loading.postValue(it == BEMError.Retrying)
                        isSuppressed = false
                    }
                }
                // None and non-BEMError data (posted as null) are still posted, which clears the
                // shown error.
                error.postValue(errorStatus)
            }
        }
    }
}
