/*
 * Builds the connectivity bar's label, icon and icon color from five flows: connection state,
 * current vehicle, guest status, a short-lived transition flow and an alternating timestamp flow.
 * These are combined into one state that is debounced by 500 ms. A switch between local and remote
 * connection overrides everything with a transition message for 3 s. While remotely connected, the
 * label alternates every 5 s between the last update time and the vehicle subtitle. The last
 * update time lives in a mutable field, written by a collector started in init and read by the
 * alternating flow.
 */
package meltaren.reply.eu.view_models

import androidx.lifecycle.viewModelScope
import app.charging.StatusStreamSource
import app.climate.state.ClimateStateSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import logging.Logger
import app.model.Vehicle
import app.repository2.FidelityProgramStore
import state.asFlow as asState
import meltaren.reply.eu.models.connectivity_bar.ConnectivityBarState
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import meltaren.reply.help.utils.DateTimeUtils
import meltaren.reply.help.utils.getAppColor
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.logEachState as logFlow
import app.usecase.CurrentVehicleUseCase
import app.vehicle.usecase.api.VehicleConnectionUseCase

class ConnectivityBarVM(
    userRepo: FidelityProgramStore,
    observeVehicleCxnUC: VehicleConnectionUseCase,
    observeCurrentVehicleUC: CurrentVehicleUseCase,
    observeChargingStatusUC: StatusStreamSource,
    observeClimateStatusUC: ClimateStateSource
) : BaseViewModel() {

    private val chargingStatusUC: StatusStreamSource = observeChargingStatusUC

    private val climateStatusUC: ClimateStateSource = observeClimateStatusUC

    /**
     * -1 means no update time is known. The alternating flow reads this field when it emits, so
     * the label shows whatever value the init collector last stored.
     */
    private var lastVehicleDataTs = -1L

    // input flows
    private val vehicleCxnState: Flow<VehicleConnectionState> =
        observeVehicleCxnUC.observe().map { it.cxnState }

    private val currentVehicle: Flow<Vehicle?> =
        observeCurrentVehicleUC.observe().map { it.currentVehicle }

    /**
     * Null connection info counts as not a guest.
     */
    private val userIsGuest: Flow<Boolean> =
        userRepo.connectionInfoFlow.map { it != null && it.isGuestUser }

    // cxn transition flow
    private val cxnTransition: Flow<VehicleConnectionState?> = run {
        // This single variable is captured by the lambda and starts as Disconnected, so the first
        // Locally or Remotely state is never treated as a transition.
        var previousState: VehicleConnectionState = VehicleConnectionState.Disconnected()
        vehicleCxnState
            .transformLatest<VehicleConnectionState, VehicleConnectionState?> { nextState ->
                if (!isValidTransition(previousState, nextState)) {
                    // Emitting null keeps combine supplied, so the bar falls through to the
                    // steady-state branches.
                    emit(null)
                    previousState = nextState
                }
            else {
                    // If a new state arrives during the 3 s delay, transformLatest cancels this
                    // block before previousState is updated. For example, Locally, then Remotely,
                    // then Locally within 3 s compares Locally with Locally and emits null.
                    emit(nextState)
                    delay(3000)
                    emit(null)
                    previousState = nextState
                }
            }
    }

    // while connected remotely, alternates between lastVehicleDataTs and -1 every 5s
    private val lastVehicleDataTsFlow: Flow<Long> = vehicleCxnState
        .transformLatest { connState ->
            if (connState !is VehicleConnectionState.Remotely) {
                // -1 makes the UI show the vehicle subtitle instead of a timestamp.
                emit(-1L)
            } else {
                // For the first 5 s after entering Remotely this flow emits nothing, so combine
                // keeps its previous value.
                delay(5000)
                emit(lastVehicleDataTs)
                delay(5000)
                // The loop ends only when a new connection state cancels it through
                // transformLatest.
                while (true) {
                    emit(-1L)
                    delay(5000)
                    emit(lastVehicleDataTs)
                    delay(5000)
                }
            }
        }

    // output flow

    private val uiState: Flow<ConnectivityBarState> = combine(
        vehicleCxnState.logFlow(ConnectivityBarVmNames.getConnectivityBarVmSimpleName(), "vehicleCxnState"),
        currentVehicle.logFlow(ConnectivityBarVmNames.getConnectivityBarVmSimpleName(), "currentVehicle"),
        userIsGuest.logFlow(ConnectivityBarVmNames.getConnectivityBarVmSimpleName(), "userIsGuest"),
        cxnTransition,
        lastVehicleDataTsFlow
    ) { connectionState, vehicle, isGuest, transition, lastTelemetryDate ->
        when {
            // de-facto is showing transient emissions (change of connection)
            transition != null ->
                ConnectivityBarState(transition, statusTextFor(transition))
            // A transition is never null-free here, because a move to Disconnected is never valid,
            // so this branch always applies once the connection is lost.
            connectionState is VehicleConnectionState.Disconnected ->
            {
                ConnectivityBarState.default()
            }

            // This is checked before vehicle, so guests get a generic label and white icon with no
            // vehicle data.
            isGuest == true ->
                ConnectivityBarState(
                    cxnState = connectionState,
                    labelText = resolveConnectedLabel(),
                    iconRes = resolveIconRes(connectionState),
                    iconColor = resolveWhiteColor()
                )
            vehicle != null -> {
                // -1 arrives on the alternate 5 s phases and whenever no update time is known.
                if (lastTelemetryDate != -1L) {
                    ConnectivityBarState(
                        cxnState = connectionState,
                        labelText = formatLastUpdate(
                            lastTelemetryDate
                        ),
                        iconRes = resolveIconRes(connectionState),
                        iconColor = resolvePrimaryColor(vehicle))
                }
                else {
                    ConnectivityBarState(
                        cxnState = connectionState,
                        labelText = resolveVehicleSubtitle(vehicle),
                        iconRes = resolveIconRes(connectionState),
                        iconColor = resolvePrimaryColor(vehicle)
                    )
                }
            }
            else ->
                ConnectivityBarState.default()
        }
    }
        .debounce(500L)
        .onEach { Logger.forTag(ConnectivityBarVmNames.getConnectivityBarVmSimpleName()).debug("Emitting UIState -> $it") }

    // inits

    init {
        // Starting the collector here updates the field from creation until viewModelScope is
        // cancelled, whether or not uiState is collected.
        collectLastVehicleDataTs()
    }

    // output flows accessor functions

    fun getUiState() = uiState

    // data collectors

    private fun collectLastVehicleDataTs() {
        // A missing status counts as -1, and the later time wins. For example, climate at 1000 and
        // no charging status gives 1000, and both missing gives -1.
        combine(
            climateStatusUC.observe().asState().map { it.climateStatus },
            chargingStatusUC.states.asState().map { it.chargingStatus }
        ) { climate, charging ->
            maxOf(climate?.lastUpdateTsMs ?: -1L, charging?.lastUpdateTsMs ?: -1L)
        }
            .distinctUntilChanged()
            .onEach { lastVehicleDataTs = it }
            .launchIn(viewModelScope)
    }

    // helper functions

    private fun isValidTransition(
        prev: VehicleConnectionState,
        next: VehicleConnectionState
    ): Boolean {
        // Rejecting Disconnected here also keeps statusTextFor's throwing branch unreachable from
        // cxnTransition.
        if (next is VehicleConnectionState.Disconnected)
            return false

        val isLocalToRemote =
            prev is VehicleConnectionState.Locally && next is VehicleConnectionState.Remotely
        val isRemoteToLocal =
            prev is VehicleConnectionState.Remotely && next is VehicleConnectionState.Locally

        // Only Locally to Remotely and the reverse count. Remotely to Remotely, such as a
        // vehOnline change, shows no message.
        return isLocalToRemote || isRemoteToLocal
    }

    private fun statusTextFor(state: VehicleConnectionState): String = when (state) {
        is VehicleConnectionState.Locally ->
            getAppString(com.dorvera.easyway.R.string.pcm_status_update_to_local_connection)

        is VehicleConnectionState.Remotely ->
            getAppString(com.dorvera.easyway.R.string.pcm_status_update_to_remote_connection)

        is VehicleConnectionState.Disconnected -> throw RuntimeException("Connection transition to Disconnected state is not managed")
    }

    private fun resolveWhiteColor(): Int = getAppColor(com.dorvera.easyway.R.color.white)

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private fun resolvePrimaryColor(veh: Vehicle): Int = android.graphics.Color.parseColor(veh.color.primary)

    /**
     * For a remote connection, the icon depends on whether the vehicle itself is online.
     */
    private fun resolveIconRes(connectionState: VehicleConnectionState): Int = when (connectionState) {
        is VehicleConnectionState.Disconnected -> com.dorvera.easyway.R.drawable.ic_not_connected
        is VehicleConnectionState.Locally -> com.dorvera.easyway.R.drawable.ic_locally_connected
        is VehicleConnectionState.Remotely ->
            if (connectionState.vehOnline) com.dorvera.easyway.R.drawable.ic_remote_online
            else com.dorvera.easyway.R.drawable.ic_remote_offline
    }

    private fun formatLastUpdate(
        lastTelemetryDate: Long
    ): String {
        return getAppString(
            com.dorvera.easyway.R.string.pcm_status_remote_last_update,
            DateTimeUtils.formatDateTimeMillis(lastTelemetryDate, 3, 3)
        )
    }

    private fun resolveVehicleSubtitle(veh: Vehicle): String = when {
        // The name is used only when it is non-empty and not "--"; otherwise the VIN is shown.
        veh.name.isNotEmpty() && veh.name != "--" -> veh.name
        else -> veh.vin
    }

    private fun resolveConnectedLabel(): String = getAppString(com.dorvera.easyway.R.string.connected_label)

    companion object
}
