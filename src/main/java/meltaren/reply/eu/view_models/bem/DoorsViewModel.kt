/*
 * Turns BemEngine door reports and BEM errors into a single DoorLockState that the UI observes,
 * and lets the user toggle the lock. The view model subscribes to two java.util.Observable streams
 * and to the process lifecycle. update dispatches each stream to its own handler. A ReentrantLock
 * serialises the code that reads and writes doorLockState. Going online or resuming registers for
 * the door status service, which sets loading until a status arrives. Going offline or pausing
 * unregisters every service.
 */
package meltaren.reply.eu.view_models.bem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.dormelin.BemEngine
import app.dormelin.BemStatusHolder.BemErrorStream
import app.dormelin.BemStatusHolder.DoorStatusStream
import kotlinx.coroutines.launch
import java.util.Observable
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.logw
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.DoorAction
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.models.bem.DoorStatus
import meltaren.reply.eu.view_models.BaseViewModel

class DoorsViewModel : BaseViewModel() {

    private val repository = BemEngine

    val loading = MutableLiveData<Boolean?>()

    val doorLockState = MutableLiveData<DoorLockState?>()

    /**
     * The lock guards the read-then-decide step in toggleDoorsLock and each write of doorLockState
     * from a status or an error. The launched door action itself runs outside it.
     */
    private val lock = ReentrantLock()


    init {
        startObservingPrimary()
        repository.getBemErrors().addObserver(this)
        repository.getDoorStatus().addObserver(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    fun toggleDoorsLock () {

        lock.withLock {

            val status = doorLockState.value

            if (status != null) {

                // Only a known lock state can be toggled: UNLOCK sends LOCK and BOTH_LOCKED sends
                // UNLOCK. Error, connection and retrying states are only logged.
                if (status in arrayOf(DoorLockState.UNLOCK, DoorLockState.BOTH_LOCKED)) {

                    scope.launch {

                        val newDoorState =
                            if (status == DoorLockState.UNLOCK) DoorAction.LOCK else DoorAction.UNLOCK

                        repository.performDoorAction(this@DoorsViewModel, newDoorState)

                    }

                } else {
                    logw("**** toggleDoorsLock: impossible toggle for status: ${status.name} ****")
                }

            } else logw("**** toggleDoorsLock: doorsLockStatus was null... ****")

        }

    }


    private fun applyDoorStatus (status: DoorStatus?) {

        lock.withLock {

            // Branch order decides the result. An ERROR on either door wins, then both doors LOCK,
            // then any UNDEFINED, then any UNLOCK. For example, passenger LOCK with driver UNLOCK
            // gives UNLOCK. Passenger UNDEFINED with driver UNLOCK gives UNDEFINED_ERROR. Driver
            // ERROR with passenger LOCK gives DRIVER_ERROR.
            doorLockState.value = when {

                status == null -> null;

                status.passenger == DoorAction.ERROR || status.driver == DoorAction.ERROR -> {
                    if (status.passenger == DoorAction.ERROR && status.driver == DoorAction.ERROR) DoorLockState.BOTH_ERROR
                    else if (status.driver == DoorAction.ERROR) DoorLockState.DRIVER_ERROR
                    else DoorLockState.PASSENGER_ERROR
                }

                status.passenger == DoorAction.LOCK && status.driver == DoorAction.LOCK -> DoorLockState.BOTH_LOCKED;

                status.passenger == DoorAction.UNDEFINED || status.driver == DoorAction.UNDEFINED -> DoorLockState.UNDEFINED_ERROR;

                status.passenger == DoorAction.UNLOCK || status.driver == DoorAction.UNLOCK -> DoorLockState.UNLOCK;

                else -> DoorLockState.UNDEFINED_ERROR;

            }

        }

    }


    private fun requestDoorStatus () {

        // loading stays true until the next door status update clears it, or until the offline
        // hook does.
        loading.value = true

        repository.registerStatus(scope, StatusService.DOOR_STATUS)

    }


    override fun onCleared () {

        stopObservingPrimary()

        repository.getDoorStatus().deleteObserver(this)

        repository.getBemErrors().deleteObserver(this)

        repository.onViewModelDestroy(this)

        super.onCleared()

    }


    override fun onAppPaused () {

        repository.unregisterAll()

    }


    override fun onOnline () {

        requestDoorStatus()

    }


    override fun onOffline () {

        repository.unregisterAll()

        // Unregistering first means no later door report is requested after the state is marked as
        // a connection error.
        doorLockState.value = DoorLockState.CONNECTION_ERROR

        loading.value = false

    }


    override fun onAppResumed () {

        if (networkConnected) {

            requestDoorStatus()

        } else {

            doorLockState.value = DoorLockState.CONNECTION_ERROR

            loading.value = false

        }

    }


    /**
     * The first six values come from mapping a DoorStatus. The last four come from the connection
     * state or from BEM errors.
     */
    enum class DoorLockState {
        BOTH_ERROR,
        DRIVER_ERROR,
        PASSENGER_ERROR,
        BOTH_LOCKED,
        UNDEFINED_ERROR,
        UNLOCK,
        CONNECTION_ERROR,
        UNAUTHORIZED,
        APP_NOT_RUNNING,
        RETRYING
    }


    override fun update (observable: Observable?, data: Any?) {

        super.update(observable, data)


        when (observable) {

            is DoorStatusStream -> {
                // Data that is not a DoorStatus becomes null, which clears doorLockState. loading
                // is cleared either way.
                applyDoorStatus(data as? DoorStatus)
                loading.value = false
            }

            is BemErrorStream -> {

                lock.withLock {

                    val error = if (data is BEMError) data else null

                    // BEMError.None and non-BEMError data leave the current state unchanged. Any
                    // error other than Unauthorized, AppNotRunning or Retrying maps to
                    // CONNECTION_ERROR. Only Retrying keeps loading true.
                    if (error != null && error != BEMError.None) {
                        doorLockState.value =
                            if (error == BEMError.Unauthorized) DoorLockState.UNAUTHORIZED else if (error == BEMError.AppNotRunning) DoorLockState.APP_NOT_RUNNING else if (error == BEMError.Retrying) DoorLockState.RETRYING else DoorLockState.CONNECTION_ERROR
                        loading.value = error == BEMError.Retrying

                    }

                }

            }

        }

    }

}
