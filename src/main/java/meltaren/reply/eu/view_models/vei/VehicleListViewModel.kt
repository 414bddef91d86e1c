/*
 * Backs a vehicle list screen: it exposes the stored vehicles and the current vehicle as state
 * flows, syncs the list on creation, and runs the delete and connect flows. Deleting a vehicle
 * goes from a confirmation dialog to deleteVin, which removes it on the backend when it was paired
 * online, then removes its Wi-Fi network, and only then removes it locally. Connecting needs
 * selectedVin and selectedSsid to be set first. doConnection pauses EcgConnectionService, wakes
 * the unit, calls connectToTarget and reports the outcome through dialogs, analytics and the
 * survey manager. Loading state goes through a shared event bus whose events are finished when the
 * model is cleared.
 */
package meltaren.reply.eu.view_models.vei

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.b0_2
import androidx.lifecycle.viewModelScope
import com.dorvera.easyway.R
import app.dialogs.ConnectingVehicleDialog
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.model.Vehicle
import app.repository.VehicleRepository
import app.repository2.PcmAppsRepository
import app.repository2.VehicleConnectionStore
import analytics.AnalyticsManager
import app.prefs.Storage
import com.dorvera.moblibexcomgateway.wifi.EcgWakeupService
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import results.asResult
import usecases.ObserveCurrentVehicleUseCase
import usecases.ObserveLocalVehiclesUseCase
import usecases.SyncVehicleListUseCase
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.hasAllPermissions
import meltaren.reply.help.utils.hasPermission
import survey.SurveyManager
import logging.Logger

class VehicleListViewModel(
    private val observeLocalVehiclesUseCase: ObserveLocalVehiclesUseCase,
    private val observeCurrentVehicleUseCase: ObserveCurrentVehicleUseCase,
    private val syncVehicleListUseCase: SyncVehicleListUseCase,
    private val vehicleRepository: PcmAppsRepository,
    private val vehicleConnectionRepository: VehicleConnectionStore,
) : BaseViewModel() {

    /**
     * Assigning null leaves selectedSsid and vehicleName as they were. A non-null value updates
     * them only after the launched lookup finishes, and only if findAppByName returns an app, so
     * right after assignment they can still hold values from an earlier selection.
     */
    var selectedVin: String? = null
        set(value) {
            field = value

            value?.also {
                scope.launch {
                    vehicleRepository.findAppByName(value)?.also { amiApplication->
                        this@VehicleListViewModel.selectedSsid = amiApplication.ssid
                        this@VehicleListViewModel.vehicleName = amiApplication.name
                    }
                }
            }

        }

    var selectedSsid: String? = null
    var vehicleName: String? = null

    /**
     * WhileSubscribed keeps the upstream use case running only while something collects it, and
     * collectors see an empty list until the first result arrives.
     */
    val localVehiclesFlow: StateFlow<List<Vehicle>> = createLocalVehiclesFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = emptyList(),
        )
    /**
     * Starts as null, so a null value can mean either that nothing has been observed yet or that
     * there is no current vehicle.
     */
    val currentVehicleFlow: StateFlow<Vehicle?> = createCurrentVehicleFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    val loaded: b0_2<Boolean> = b0_2()
    val isConnecting: b0_2<Boolean> = b0_2(false)

    private val vehicleListEvent = LoadingViewManager.LoadingEvent.LoadingVehicleList

    private val deletionEvent = LoadingViewManager.LoadingEvent.VehicleDelete

    /**
     * The bus is looked up for MainViewModel rather than this class, so the loading events started
     * here are tracked under MainViewModel's key.
     */
    private val eventBus = LoadingViewManager.forViewModel(MainViewModel::class.java)

    /**
     * The list event is started before refreshVehicleList, which finishes it again right after
     * launching the sync.
     */
    init {
        eventBus.startEvent(vehicleListEvent)
        refreshVehicleList()
    }

    /**
     * Errors are only logged; each result is still mapped to its vehicle, so an error result
     * passes on whatever vehicle it carries instead of stopping the flow.
     */
    private fun createCurrentVehicleFlow(): Flow<Vehicle?> {
        return observeCurrentVehicleUseCase()
            .onEach { result ->
                val error = result.error
                if (error != null) {
                    Logger.tag(this.toString())
                        .error("observeCurrentVehicleUC error: $error")
                }
            }
            .map { result ->
                result.vehicle
            }
    }

    /**
     * Same pattern as createCurrentVehicleFlow: an error is logged under the
     * "VehicleListViewModel" tag from toString, and the result's vehicles list is emitted
     * regardless.
     */
    private fun createLocalVehiclesFlow(): Flow<List<Vehicle>> {
        return observeLocalVehiclesUseCase()
            .onEach { result ->
                val error = result.error
                if (error != null) {
                    Logger.tag(this.toString()).error("observeLocalVehiclesUC error: $error")
                }
            }
            .map { result ->
                result.vehicles
            }
    }

    @SuppressLint("MissingPermission")
    private fun deleteVin(vehicle: Vehicle) = scope.launch {
        Logger.tag("DELETION").info("pressed deleteVin for $vehicle")
        eventBus.startEvent(deletionEvent)
        try {
            Logger.tag("DELETION").info(
                """
                Current status:
                - MpmNetwork.connectionStatus.isConnected: ${MpmNetwork.connectionStatus.isConnected}
                - MpmNetwork.connectionStatus.ssid: ${MpmNetwork.connectionStatus.ssid}
                - vehicle.ssid: ${vehicle.ssid}
            """.trimIndent()
            )
            val isPairedOnline = vehicle.isFromOnlinePairing
            Logger.tag("DELETION").info("isPairedOnline: $isPairedOnline")
            val isNetworkPaired = EcgWiFiManager.isDevicePaired(vehicle.ssid)
            Logger.tag("DELETION").info("isNetworkPaired: $isNetworkPaired")
            // Compared by ssid. If there is no active app, the left side is null and this is
            // false, unless vehicle.ssid is also null.
            val isCurrentTarget = vehicleRepository.getActiveApp()?.ssid == vehicle.ssid
            Logger.tag("DELETION").info("isCurrentTarget: $isCurrentTarget")
            val arePermissionsGranted = hasAllPermissions(
                SUPApplication.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
            )
            Logger.tag("DELETION").info("arePermissionsGranted: $arePermissionsGranted")

            // Vehicles paired online are deleted on the backend first
            if (isPairedOnline) {
                val remoteDeletionCompleted = VehicleRepository.deleteVehicleFromBackend(vehicle.vin)
                if (!remoteDeletionCompleted) {
                    Logger.tag("DELETION").warning("Remote deletion failed")
                    showEditNotCompletedError()
                    return@launch
                } else {
                    Logger.tag("DELETION").info("Vehicle successfully deleted on backend, now we remove it locally")

                }
            }
            val isCorrectlyRemoved = isNetworkRemoved(arePermissionsGranted, isNetworkPaired, vehicle, "DELETION")
            if (isCorrectlyRemoved) {
                vehicleRepository.removeApps(vehicle)
                // The app list is refreshed only when the deleted vehicle was the active one.
                if (isCurrentTarget)
                    vehicleRepository.refreshApps()
                // After removing a vehicle, the dranoBex status is reset
                Storage.clearDranoBexStatus()
            } else {
                showEditNotCompletedError()
            }
        } finally {
            eventBus.finishEvent(deletionEvent)
        }
    }

    /**
     * Cases: without permissions the result is false, even for an unpaired network. With
     * permissions and no paired network it is true. Otherwise it is whatever removeWiFi returns.
     * For example, permissions granted and paired with removeWiFi false gives false, and deleteVin
     * then shows the edit error.
     */
    private fun isNetworkRemoved(arePermissionsGranted: Boolean, isNetworkPaired: Boolean, vehicle: Vehicle, tag: String): Boolean {
        if (!arePermissionsGranted) {
            return false
        } else {
            if(!isNetworkPaired) {
                // Even if network is not paired, it is still correct from local perspective
                return true
            }
            val isCorrectlyRemoved = EcgWiFiManager.removeWiFi(vehicle.ssid)
            Logger.tag(tag).info("isCorrectlyRemoved: $isCorrectlyRemoved")
            return isCorrectlyRemoved
        }
    }

    /**
     * Both calls run in a separate coroutine, so doConnection does not wait for them before it
     * shows the connecting dialog.
     */
    private fun removeLastTrip(){
        scope.launch {
            VehicleRepository.deleteVehicleBySsid(null)
            vehicleRepository.removeApp(null)
        }
    }


    /**
     * The dialog cannot be cancelled. The callback, if any, receives the dialog fragment from
     * MessageDialog's listener. Title and suggested action default to the pairing error title and
     * cancel.
     */
    private fun showDialog(
        titleResId: Int = R.string.pairing_error_title,
        bodyResId: Int,
        suggestedActionId: Int = R.string.cancel,
        tag: String,
        callback: ((DialogFragment) -> Unit)? = null,
        params: ArrayList<String>? = null
    ) {
        MessageDialog.newInstance(titleResId, bodyResId, suggestedActionId, params = params)
            .apply { isCancelable = false }
            .setListener { e ->
                callback?.invoke(e)
            }.also {
                showDialogFragment(it, tag)
            }
    }

    private fun showEditNotCompletedError() {
        MessageDialog.newInstance(
            titleRes = R.string.error,
            body = R.string.edit_not_completed_desc,
            positiveButtonRes = R.string.cancel
        ).also { showDialogFragment(it, "VEHICLE_EDIT_ERROR") }
    }

    /**
     * The value passed in is added as the only format parameter for the body string. doConnection
     * passes the selected ssid here, not a VIN.
     */
    private fun showPairingFailure(vin: String) {
        showDialog(
            bodyResId = R.string.pairing_error_connection_applied,
            tag = "WIZARD_PAIRING_FAILURE",
            params = ArrayList<String>().apply {
                add(vin)
            }

        )
    }

    /**
     * Only the listener set here starts deleteVin. The vehicle's vin is the single parameter for
     * the warning text.
     */
    fun confirmDeleteVehicle(vehicle: Vehicle) {
        MessageDialog.newInstance(
            titleRes = R.string.warning,
            body = R.string.delete_vehicle_desc,
            positiveButtonRes = R.string.vehicle_menu_delete,
            negativeButtonRes = R.string.cancel,
            params = ArrayList<String>().apply {
                add(vehicle.vin)
            }
        )
            .setListener {
                deleteVin(vehicle)
            }
            .apply { isCancelable = false }
            .also {
                showDialogFragment(it, "VEHICLE_DELETE_CONFIRMATION")
            }

    }

    @SuppressLint("MissingPermission")
    fun doConnection() = scope.launch {
        // The connection service is paused for the whole attempt and re-enabled before it
        // returns.
        EcgConnectionService.isActive = false
        val appId = requireNotNull(selectedVin)
        val wifiId = requireNotNull(selectedSsid)
        // Storing the favorite vehicle
        Logger.info("2) Updating user favorite vehicle to $appId")
        // The selected app is marked enabled before any connection attempt, so it stays enabled
        // even if the attempt fails.
        vehicleRepository.setAppEnabled(appId, true)

        // We cleared the scope info related to previous trips
        removeLastTrip()

        // Loading dialog and messages
        Logger.info("3) Starting loading view")
        val connecDialog = ConnectingVehicleDialog.newInstance()
        showDialogFragment(connecDialog, "CONNECTING_VEHICLE_DIALOG")

        // Wake up pcm
        var connectionSuccessful = true
        if (hasPermission(
                SUPApplication.appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            Logger.info("4) Trying to wake up pcm")
            EcgWakeupService.wakeUpPCM(wifiId) { result ->
                Logger.info("4.1) Wake up result: $result")
            }

            // 5,000 ms times 3 gives a fixed 15-second wait after asking for the wakeup. The
            // wakeup callback only logs, so the wait does not depend on its result.
            delay(5_000L * 3)
            Logger.info("5) Calling connectToTarget api")

            // Even if this wakeup worked correctly, connectToTarget can still fail.
            connectionSuccessful = EcgWiFiManager.connectToTarget(
                45,
                this@VehicleListViewModel
            )
        } else{
            Logger.error("VehicleList doConnection failed: missing permission")
            // dismiss can throw IllegalStateException, for example if the fragment's state has
            // already been saved. That is caught and logged so that the service is still
            // re-enabled below.
            try {
                connecDialog.dismiss()
            } catch (e: IllegalStateException) {
                Logger.warning("Exception occurred on connecDialog.dismiss(): $e")
            }
            EcgConnectionService.isActive = true
            // The ssid is used as the lookup id here. "n/a" is sent when no app matches.
            val vin = vehicleRepository.findAppById(wifiId)?.vin ?:"n/a"
            AnalyticsManager.sendVehicleConnected(false, vin)
            // Without location permission the dialog shown above is dismissed and
            // EcgConnectionService is re-enabled before this return.
            return@launch
        }
        // Stop loading dialog
        try {
            Logger.info("6) Hiding loading view")
            connecDialog.dismiss()
        } catch (e: IllegalStateException) {
            Logger.warning("Exception occurred on connecDialog.dismiss(): $e")
        }
        if (!connectionSuccessful) {
            Logger.info("7) Showing connection failed dialog")
            // Runs only after a failed connectToTarget, and the pairing failure dialog follows.
            vehicleConnectionRepository.setConnected(true)
            showPairingFailure(wifiId)
        }
        // Re-enabled on both outcomes once connectToTarget has returned.
        EcgConnectionService.isActive = true
        val vin = vehicleRepository.findAppById(wifiId)?.vin
        if (vin != null) {
            // The survey VIN is updated only on success, while analytics records both outcomes. If
            // no app matches the ssid, it gets "n/a" instead.
            if (connectionSuccessful) {
                SurveyManager.setCustomParameter(SurveyManager.ParameterKey.CURRENT_VIN, vin)
                SurveyManager.saveVin(vin)
            }

            AnalyticsManager.sendVehicleConnected(connectionSuccessful, vin)
        } else {
            AnalyticsManager.sendVehicleConnected(connectionSuccessful, "n/a")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both events are finished here, so a loading view started by this model does not outlive
        // it. That covers a deletion still running when the model is cleared.
        listOf(vehicleListEvent, deletionEvent).forEach(eventBus::finishEvent)
    }

    /**
     * finishEvent is called as soon as launchIn returns, before the sync emits anything. The sync
     * itself runs in viewModelScope and updates loaded on each emission.
     */
    fun refreshVehicleList() {
        loaded.l(false)
        syncVehicleListUseCase()
            .asResult()
            .onEach {
                loaded.l(true)
            }.launchIn(viewModelScope)
        eventBus.finishEvent(vehicleListEvent)
    }

    @SuppressLint("MissingPermission")
    fun removeFavoriteVehicleAndConnect() = scope.launch {
        // The stored connection state is set to false first, then the previous favorite's network
        // is removed and the result is reported to analytics.
        vehicleConnectionRepository.setConnected(false)
        vehicleRepository.getActiveApp().also { amiApplication->

            if (amiApplication == null) {
                Logger.info("1) User does not have a previous favorite vehicle")
            } else {
                Logger.info("1) Removing network associated with previous favorite vehicle")
                // A failed removal is only logged and reported; the switch to the new vehicle
                // still goes ahead.
                val w = EcgWiFiManager.removeWiFi(amiApplication.ssid)
                if (w) {
                    Logger.info("1.1a) Successfully removed previous favorite vehicle network")
                } else {
                    Logger.error("1.1b) Failed to remove previous favorite vehicle network")
                }
                AnalyticsManager.sendVehicleDisconnected(
                    success = w,
                    vin = amiApplication.vin
                )
            }
        }

        EcgStorage.INSTANCE.setTargetVehicle(null)

        // Waits 2000 ms after clearing the target vehicle before starting the new connection.
        // doConnection then launches its own coroutine, so this one ends without waiting for the
        // connection result.
        delay(2000)

        doConnection()
    }

    fun showChangeVehicleDialog() = showDialogFragment(
        MessageDialog.newInstance(
            titleRes = R.string.change_connection_label,
            body = DialogMessage.ResourceBody(R.string.change_connection_desc),
            positiveButtonRes = R.string.yes,
            negativeButtonRes = R.string.no
        ),
        tag = "CHANGE_VEHICLE"
    )

    /**
     * Used as the logger tag in both flow builders, so those log lines read "VehicleListViewModel"
     * rather than an instance id.
     */
    override fun toString(): String {
        return "VehicleListViewModel"
    }
}
