/*
 * Turns the microphone setup engine's events into screen navigation for the setup flow. A DormeLin
 * engine is created with the view model's scope, a firmware repository and the Bluetooth state,
 * and a MicCommunicationLib built around it is attached. A coroutine started in init collects the
 * engine's transitionFlow, turns each event into NavDirections through mapToState and posts the
 * result to a LiveData that the UI reads through getUiState. The public methods pass UI actions to
 * the engine, and the engine's later events return through that same flow. Survey interception is
 * off while the view model lives and is turned back on in onCleared, after the engine is reset.
 */
package meltaren.reply.eu.view_models.dp

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.bluetooth.BluetoothState
import com.dorvera.easyway.R
import app.nav.directions.DpSetupErrorFragmentDirections as BtDevicesFragmentDirections
import app.nav.directions.DpSetupScanListFragmentDirections as ConnectFragmentDirections
import app.nav.directions.FwResultFragmentDirections
import app.nav.directions.DpSetupLoadingFragmentDirections as LoadingFragmentDirections
import app.nav.directions.PairMicFragmentDirections
import app.nav.directions.PreconditionFragmentDirections
import app.nav.directions.SelectMicLanguageFragmentDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger
import mic.MicCommunicationLib
import language.MicLanguage
import app.dormelin.DormeLin
import app.dormelin.DormeLin.MicEvent
import app.repository.MicFwRepositoryImpl
import meltaren.reply.eu.enums.dp.BtDevicesSource
import meltaren.reply.eu.enums.dp.FwStatus
import meltaren.reply.eu.enums.dp.LoadingReason
import meltaren.reply.eu.models.dp.BtDevice
import meltaren.reply.eu.section_fragments.driver_pal.setup_mic.DpSetupScanListFragment
import meltaren.reply.eu.view_models.BaseViewModel
import survey.SurveyManager

class DpSetupMicViewModel : BaseViewModel() {
    /**
     * One engine exists per view model, created when the field initializes, so it is ready when
     * init attaches the communication lib.
     */
    private val setupManager =
        DormeLin(scope, MicFwRepositoryImpl(), BluetoothState, false)

    private val stateLiveData: MutableLiveData<NavDirections> = MutableLiveData()

    init {
        val kotlin = setupManager
        // The lib wraps the engine it is attached to, so the two refer to each other, and this is
        // set before the flow collection starts.
        setupManager.communicationLib = MicCommunicationLib(kotlin)

        scope.launch {
            // Idle events produce no navigation
            setupManager.transitionFlow
                .filter { it != MicEvent.IdleEvent }
                .map { mapToState(it) }
                .collect {
                    // The LiveData keeps only the latest direction, so an event that arrives
                    // before the previous one is observed replaces it.
                    stateLiveData.value = it
                }
        }
        // Interception stays off until onCleared turns it back on.
        SurveyManager.disableIntercept()
    }


    /**
     * Maps each engine event to a generated navigation action and passes along the data the event
     * carries. For example, ScanListToScan with a timeToScan becomes a loading screen with
     * LoadingReason.ScanDevice(timeToScan), and FwSearchEvent forwards its status and its old and
     * new firmware.
     */
    private fun mapToState(event: MicEvent): NavDirections {
        return when (event) {
            is MicEvent.ScanToScanList -> {
                LoadingFragmentDirections.actionToScanList(
                    event.source,
                    event.devices.toTypedArray()
                )
            }
            is MicEvent.ErrorEvent -> ErrorNavState(event)
            // The collector filters out IdleEvent before calling mapToState, so this branch is not
            // reached from that path.
            MicEvent.IdleEvent -> TODO()
            MicEvent.ScanFailedEvent -> ConnectFragmentDirections.actionToLoading(LoadingReason.ConnectDevice)
            MicEvent.PairingEvent -> LoadingFragmentDirections.actionSelf(LoadingReason.SearchingUpdates)
            is MicEvent.FwSearchEvent -> LoadingFragmentDirections.actionToFwResult(event.status, event.oldFw, event.newFw)
            MicEvent.InstallStartEvent -> SelectMicLanguageFragmentDirections.toDpSetupLoadingFragment(
                LoadingReason.DownloadAndInstall)
            MicEvent.BtOffEvent -> LoadingFragmentDirections.actionSelf(LoadingReason.Reboot)
            is MicEvent.FwRebootEvent -> LoadingFragmentDirections.actionToFwResult(
                FwStatus.UPDATED,
                null, event.firmware)
            is MicEvent.ScanListToScan -> ConnectFragmentDirections.actionToLoading(LoadingReason.ScanDevice(event.timeToScan))
            MicEvent.ResetEvent -> ConnectFragmentDirections.actionToPairMic()
            is MicEvent.HowToPairToScan -> PairMicFragmentDirections.toDpSetupLoadingFragment(LoadingReason.ScanDevice(
                event.timeToScan))
            MicEvent.CompletedEvent -> BtDevicesFragmentDirections.actionToScanList(BtDevicesSource.MIX_BONDED_SCAN_LE)
            MicEvent.LanguageSelectEvent -> FwResultFragmentDirections.toNavDirections()
            is MicEvent.PreconditionsToScan -> PreconditionFragmentDirections.toDpSetupLoadingFragment(LoadingReason.ScanDevice(
                event.timeToScan))
        }
    }

    /**
     * Reports Bluetooth as on again to the engine, which then drives the flow through
     * transitionFlow.
     */
    fun start() {
        setupManager.btIsOnAgain()
    }

    fun isIdle(): Boolean {
        // Returns the engine's scanFinished flag as it stands at the moment of the call: true
        // unless a scan or an install is running.
        return setupManager.scanFinished.get()
    }

    fun selectDevice(device: BtDevice) {
        setupManager.connectDevice(device, false)
    }

    fun stopSetup() {
        setupManager.continueAfterPreconditions()
    }

    fun getUiState(): LiveData<NavDirections> = stateLiveData
    fun getProgressFlow(): Flow<Double> = setupManager.progress

    /**
     * The scan-list fragment is the only destination accepted here: the engine gets a ResetEvent
     * through howToPairMic. Any other fragment throws IllegalArgumentException.
     */
    fun navigateTo(fragment: Fragment) {
        if (fragment is DpSetupScanListFragment) {
            setupManager.howToPairMic(MicEvent.ResetEvent)
            return
        }
        throw IllegalArgumentException("Denied transition")
    }

    fun setMicLanguage(micLanguage: MicLanguage) {
        setupManager.setLanguage(micLanguage)
    }

    override fun onCleared() {
        super.onCleared()
        setupManager.reset()
        SurveyManager.enableIntercept()
    }

    /**
     * Logs the state and its source, then forwards only the enabled flag to the engine.
     */
    fun onBtStateChanged(enabled: Boolean, from: String) {
        Logger.log("observeBtStateChanges: " + enabled + " " + from)
        setupManager.observeBtStateChanges(enabled)
    }

    fun startScan() {
        setupManager.sendTransition(MicEvent.HowToPairToScan())
    }

    fun resetSetup() {
        setupManager.selectLanguage()
    }

    /**
     * Builds the global error action by hand. The event's reason goes into the bundle under the
     * key "reason", and the bundle is rebuilt each time arguments is read.
     */
    private class ErrorNavState(private val event: MicEvent.ErrorEvent) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_dpSetupErrorFragment

        override val arguments: Bundle
            get() = bundleOf("reason" to event.reason)
    }

}
