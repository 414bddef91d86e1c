/*
 * Connects the BemEngine window service to LiveData that the UI observes. At construction it
 * subscribes to the engine's window-status and error streams and to the process lifecycle, and
 * onCleared removes the stream subscriptions. Status requests go out only while online and in the
 * foreground, while pausing or going offline unregisters everything. Stream updates arrive through
 * update, which sets the status, error and loading values.
 */
package meltaren.reply.eu.view_models.bem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.dormelin.BemEngine
import app.dormelin.BemStatusHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.enums.bem.WindowAction
import meltaren.reply.eu.enums.bem.WindowType
import meltaren.reply.eu.models.bem.WindowStatus
import meltaren.reply.eu.view_models.BaseViewModel
import java.util.Observable

class WindowsViewModel : BaseViewModel() {
    val statusLiveData = MutableLiveData<WindowStatus?>()
    val errorLiveData = MutableLiveData<BEMError?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    private val windowManager = BemEngine

    private fun requestStatus() {
        // The spinner set here is cleared only when update receives a status or a real error, or
        // when going offline.
        loadingLiveData.value = true
        windowManager.registerStatus(
            scope,
            StatusService.WINDOWS_STATUS
        )
    }

    init {
        super.startObservingPrimary()
        windowManager.bemErrors.addObserver(this)
        windowManager.windowStatus.addObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun closeAll(): Job {
        return scope.launch {
            loadingLiveData.value = true
            windowManager.performWindowsAction(
                this@WindowsViewModel,
                WindowAction.CLOSE,
                WindowType.ALL
            )
            loadingLiveData.value = false
        }
    }

    /**
     * Unlike openAll and closeAll, this leaves loadingLiveData untouched.
     */
    fun doWindowAction(action: WindowAction, type: WindowType): Job {
        return scope.launch {
            Logger.log("doWindowAction: sending action $action for door type $type")
            windowManager.performWindowsAction(this@WindowsViewModel, action, type)
        }
    }

    fun openAll(): Job {
        return scope.launch {
            loadingLiveData.value = true
            windowManager.performWindowsAction(
                this@WindowsViewModel,
                WindowAction.OPEN,
                WindowType.ALL
            )
            loadingLiveData.value = false
        }
    }

    override fun onCleared() {
        super.stopObservingPrimary()
        windowManager.windowStatus.deleteObserver(this)
        windowManager.bemErrors.deleteObserver(this)
        windowManager.onViewModelDestroy(this)
        super.onCleared()
    }

    override fun onAppPaused() {
        windowManager.unregisterAll()
    }

    override fun onOnline() {
        requestStatus()
    }

    override fun onOffline() {
        windowManager.unregisterAll()
        statusLiveData.value = null
        loadingLiveData.value = false
    }

    override fun onAppResumed() {
        // When offline on resume, no request is sent, so the empty state is shown at once instead
        // of a spinner that would never be cleared.
        if (networkConnected)
            requestStatus()
        else {
            statusLiveData.value = null
            loadingLiveData.value = false
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if (o is BemStatusHolder.WindowStatusStream) {
            // Any argument that is not a WindowStatus becomes null here, and the spinner still
            // stops.
            statusLiveData.value = arg as? WindowStatus
            loadingLiveData.value = false
        } else if (o is BemStatusHolder.BemErrorStream) {
            val error = arg as? BEMError
            // A null error or BEMError.None keeps the current status and spinner, but is still
            // passed to errorLiveData below. For example, Retrying keeps loading true and clears
            // the status, while any other error stops the spinner.
            if (error != null && error != BEMError.None) {
                // Keep the spinner only while the engine is retrying
                loadingLiveData.value = error == BEMError.Retrying
                statusLiveData.value = null
            }
            errorLiveData.value = error
        }
    }

}
