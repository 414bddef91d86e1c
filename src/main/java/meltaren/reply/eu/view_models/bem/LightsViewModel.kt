/*
 * Exposes the engine's light status to the UI, derives a low-battery flag and a loading flag from
 * it, and forwards engine errors. Requesting status turns loading on. The next status update or
 * error turns it off, except a Retrying error, which keeps it on. From construction the view model
 * observes the engine's error stream and the process lifecycle. App pause and going offline
 * unregister all engine status registrations. onCleared removes the error observer and notifies
 * the engine that this view model is gone.
 */
package meltaren.reply.eu.view_models.bem

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import app.dormelin.BemEngine
import app.dormelin.BemStatusHolder.BemErrorStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.LightAction
import meltaren.reply.eu.enums.bem.LightType
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.models.bem.LightStatus
import meltaren.reply.eu.view_models.BaseViewModel
import java.util.Observable

class LightsViewModel : BaseViewModel() {
    private val lightsRepository: BemEngine = BemEngine
    val lightStatus: LiveData<LightStatus?> = lightsRepository.getLightStatus()

    /**
     * A null status counts as no warning, so the flag stays false until the first status arrives.
     */
    val batteryLow: LiveData<Boolean> = lightStatus.map {
        return@map batteryWarning(it)
    }
    // Any new status update ends the loading state
    val loading: MutableLiveData<Boolean?> = MediatorLiveData<Boolean?>().apply {
        addSource(lightStatus) {
            // resetLoading posts false rather than setting it, so the update reaches observers
            // later on the main thread.
            resetLoading(this, it)
        }
    }
    private val errorEvent = MutableLiveData<BEMError?>()
    val error: MutableLiveData<BEMError?> get() = errorEvent

    init {
        startObservingPrimary()
        // This registration routes engine errors into update below, and onCleared removes it
        // again.
        lightsRepository.bemErrors.addObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun batteryWarning(lightStatus: LightStatus?): Boolean {
        return if (lightStatus == null) false else !lightStatus.isBatteryOK
    }

    private fun requestLightsStatus() {
        // Set before registering so the UI shows loading until the status source emits.
        loading.value = true
        lightsRepository.registerStatus(scope, StatusService.LIGHTS_STATUS)
    }

    private fun resetLoading(
        loading: MediatorLiveData<Boolean?>,
        @Suppress("UNUSED_PARAMETER") _lightStatus: LightStatus?
    ) {
        loading.postValue(false)
    }

    /**
     * The value is passed as the action's level, while toggleLights sends 0 in its place. The
     * returned Job lets callers cancel or await the action.
     */
    fun doDimming(action: LightAction, type: LightType, value: Int): Job {
        return scope.launch {
            lightsRepository.performLightsAction(this@LightsViewModel, action, type, value)
        }
    }

    fun toggleLights(action: LightAction, type: LightType): Job {
        return scope.launch {
            lightsRepository.performLightsAction(this@LightsViewModel, action, type, 0)
        }
    }

    override fun onCleared() {
        stopObservingPrimary()
        lightsRepository.bemErrors.deleteObserver(this)
        lightsRepository.onViewModelDestroy(this)
        super.onCleared()
    }

    override fun onAppPaused() {
        lightsRepository.unregisterAll()
    }

    override fun onOnline() {
        requestLightsStatus()
    }

    override fun onOffline() {
        lightsRepository.unregisterAll()
    }

    override fun onAppResumed() {
        // Status is only requested while connected; when offline, resuming requests nothing here.
        if (networkConnected) {
            this.requestLightsStatus()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)

        if (o is BemErrorStream) {
            // An argument that is not a BEMError becomes null, which sets loading to false and
            // clears the error value.
            val castedArg = arg as? BEMError
            // Stay in loading state while the connection is being retried
            if (castedArg == BEMError.Retrying) {
                loading.value = true
            } else {
                loading.value = false
            }
            errorEvent.value = castedArg
        }
    }
}
