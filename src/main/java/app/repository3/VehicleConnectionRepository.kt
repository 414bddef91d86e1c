/*
 * Works out which single connection state the current vehicle is in: local over the PCM wifi,
 * remote, or disconnected. It publishes that state as one shared flow. A non-null local PCM status
 * that reports connected wins and is mapped to Locally. Otherwise the code falls back to a remote
 * chain. That chain passes through, in order, the guest and variant checks, the selected vehicle
 * type, the remote switch, phone connectivity, app lifecycle and the user's associated vehicle.
 * The last collected state is also cached in a field so that isConnected can answer synchronously.
 * That cache is refreshed only while someone collects getConnectionStateFlow.
 */
package app.repository3

import app.pcm.PcmStatusProvider
import app.repository2.AppStateSource
import app.repository2.FidelityProgramStore
import app.repository2.PcmAppsRepository
import app.repository2.VehicleConnectionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import logging.Logger
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.enums.framework.AppConnectivityState
import meltaren.reply.eu.enums.framework.AppLifecycleEvent
import meltaren.reply.eu.enums.remote_vehicle.UserPermsOnVehicle
import meltaren.reply.eu.models.vehicle_connection.LocalVehicleState
import meltaren.reply.eu.models.vehicle_connection.UserAssociatedVehicle
import meltaren.reply.eu.models.vehicle_connection.VehicleConnectionState
import meltaren.reply.help.utils.singleValueAsFlow as asFlow
import meltaren.reply.help.utils.timeoutFlow

/**
 * Associate the pieces that are going to allow to a certain vehicle to be considered as "currentVehicle"
 * */
internal class VehicleConnectionRepository(
    private val vehicleRepo: PcmAppsRepository,
    private val userRepo: FidelityProgramStore,
    private val appRepo: AppStateSource,
    vehicleLocalCxn: PcmStatusProvider,
    private val applicationScope: CoroutineScope,
) : VehicleConnectionStore {

    /**
     * Starts true, so the remote path is open until setConnected(false) is called. A local
     * connection sets it back to true.
     */
    private val remoteCxnSwitch = MutableStateFlow(true)

    // Last emitted connection state
    private var currentVehicleState: VehicleConnectionState = VehicleConnectionState.Disconnected()

    /**
     * This state its just used to know the vehicle local connection state on the wifi pcm
     * */
    private val localVehicleState = vehicleLocalCxn.pcmStatusFlow
        .filterNotNull()
        .onEach { Logger.forTag(VehicleConnectionTag.getTag()).info("vehicleLocalCxn emit: $it") }
        .map {
            // Null PCM statuses were filtered out above, so each wrapped value is a real status.
            LocalVehicleState(it)
        }

    /*
     * used to filter by the current selected vehicle type
     */
    private val currentVehicleSupportRemote: Flow<Boolean>
        get() = vehicleRepo.getSelectedAppFlow().map { currentVehicle ->
            currentVehicle == null || currentVehicle.vehicleType == VehicleType.EDAILY.value
        }

    /**
     * Remote vehicle connection flow only emits [VehicleConnectionState.Remotely] when meets
     * certain conditions like app connectivity is available and the user associated vehicle
     * is eligible.
     * */
    private val remoteVehicleState: Flow<VehicleConnectionState> = currentVehicleSupportRemote
        .flatMapLatest { currentVehicleIsSupported ->
            // do not allow guest user to enable the remote connectivity
            if (currentUserIsGuest()) {
                // Each rejecting gate returns a one-value Disconnected flow rather than an empty
                // one, so downstream always receives an explicit state.
                Logger.forTag(VehicleConnectionTag.getTag())
                    .info("remoteVehicleConnection not available when user is guest")
                return@flatMapLatest VehicleConnectionState.Disconnected().asFlow()
            }
            // do not allow to enable the remote connectivity when switching build variant
            if (!variantIsEda()) {
                Logger.forTag(VehicleConnectionTag.getTag())
                    .info("remoteVehicleConnection not available when app variant differ from EDA")
                return@flatMapLatest VehicleConnectionState.Disconnected().asFlow()
            }
            // A null selected vehicle also counts as supported here, because of the null check in
            // currentVehicleSupportRemote.
            if (currentVehicleIsSupported) {
                // Because every level is flatMapLatest, a change in the switch cancels and
                // rebuilds everything below it: connectivity, lifecycle and the associated vehicle
                // lookup.
                remoteCxnSwitch.flatMapLatest { switchState ->
                    if (!switchState) {
                        Logger.forTag(VehicleConnectionTag.getTag())
                            .info("remoteVehicleConnection not available because CxnSwitch disabled")
                        return@flatMapLatest VehicleConnectionState.Disconnected().asFlow()
                    }
                    appRepo.connectivityState.flatMapLatest connectivityState@{ state ->
                        Logger.forTag(VehicleConnectionTag.getTag())
                            .info("app connectivity state changed to -> $state")
                        // Only AppConnectivityState.Disconnected blocks this path; any other
                        // connectivity value continues to the lifecycle check.
                        if (state == AppConnectivityState.Disconnected) {
                            Logger.forTag(VehicleConnectionTag.getTag())
                                .info("remoteVehicleConnection not available because phone has no internet")
                            return@connectivityState VehicleConnectionState.Disconnected()
                                .asFlow()
                        }
                        appRepo.lifecycleEvents.flatMapLatest onLifecycle@{ appLifecycle ->
                            Logger.forTag(VehicleConnectionTag.getTag())
                                .info("app lifecycle state changed to -> $appLifecycle")
                            if (appLifecycle == AppLifecycleEvent.OnBackground) {
                                Logger.forTag(VehicleConnectionTag.getTag())
                                    .info("remoteVehicleConnection pausing because app is in background")
                                // An empty flow emits nothing, so on background the last state
                                // stays in place instead of turning Disconnected.
                                return@onLifecycle emptyFlow<VehicleConnectionState>()
                            }
                            // userAssociatedVehicle is declared below this property, but this
                            // lambda only reads it once collection starts, which is after
                            // construction.
                            userAssociatedVehicle.map onAssociatedVehicle@{ associatedVehicleInfo ->

                                if (associatedVehicleInfo.userPermissions == UserPermsOnVehicle.DISASSOCIATED) {
                                    Logger.forTag(VehicleConnectionTag.getTag())
                                        .info("remoteVehicleConnection not available because user have DISSOCIATED permission on remote vehicle")
                                    return@onAssociatedVehicle VehicleConnectionState.Disconnected()
                                }
                                if (!vinEligibleForNewCurrent(
                                        associatedVehicleInfo.vin
                                    )
                                ) {
                                    Logger.forTag(VehicleConnectionTag.getTag())
                                        .info("remoteVehicleConnection not available because not in db or not associated to electric vehicle")
                                    return@onAssociatedVehicle VehicleConnectionState.Disconnected()
                                }

                                // This side effect runs on every associated vehicle value that
                                // passes both checks, before the Remotely state is built.
                                vehicleRepo.setAppEnabled(associatedVehicleInfo.vin, true)

                                VehicleConnectionState.Remotely(
                                    associatedVehicleInfo.vin,
                                    associatedVehicleInfo.vehicleOnline,
                                    associatedVehicleInfo.userPermissions,
                                )
                            }
                        }
                    }
                }
            } else {
                Logger.forTag(VehicleConnectionTag.getTag())
                    .info("remoteVehicleConnection not available because vehicle is not supported")
                return@flatMapLatest VehicleConnectionState.Disconnected().asFlow()
            }
        }.distinctUntilChanged()

    /**
     * Vehicle associated to the current user, shared with the last value replayed
     * */
    private val userAssociatedVehicle: SharedFlow<UserAssociatedVehicle> = flow {
        // The fetch runs each time the shared upstream starts, that is, when the first subscriber
        // arrives.
        Logger.forTag(VehicleConnectionTag.getTag()).info("Fetching associated vehicle")
        userRepo.fetchUserAssociatedVehicle()
            .onSuccess {
                emit(
                    UserAssociatedVehicle(
                        it.user,
                        it.vin,
                        it.vehicleOnline,
                        it.userPermissions,
                    )
                )
            }
            .onFailure {
                // On failure fall back to the default one.
                Logger.forTag(VehicleConnectionTag.getTag()).info("userAssociatedVehicleFlow failure: $it")
                // The default value still goes through the permission and vin checks in
                // remoteVehicleState, so it does not bypass them.
                emit(UserAssociatedVehicle.default())
            }
    }
        .timeoutFlow(
            120_000L,
        )
        .shareIn(
            applicationScope,
            SharingStarted.WhileSubscribed(),
            replay = 1,

            )

    /**
     * The vehicle connection is limited to 2 connectivities states, We enforce that in the local
     * connectivity it is connected via ssid
     */
    private val vehicleConnection: Flow<VehicleConnectionState> =
        localVehicleState.flatMapLatest { localVehicleState ->
            // a local connection turns the remote connection switch back on
            if (localVehicleState.pcmConnection.isConnected) {
                // The switch is re-enabled here, so when the local link later drops, the remote
                // chain is not left blocked by an earlier setConnected(false).
                setConnected(true)
                // A null ssid still produces Locally, using a placeholder label.
                VehicleConnectionState.Locally(localVehicleState.pcmConnection.ssid ?: "<unknown ssid>").asFlow()
            } else {
                // The remote chain is subscribed only while the local status is not connected, and
                // it is cancelled as soon as a local connection appears.
                remoteVehicleState
            }
        }
            .onEach {
                // Written before distinctUntilChanged, so repeated equal states still overwrite
                // it; isConnected reads this value synchronously.
                currentVehicleState = it
                // onStart sits below this onEach, so the initial Disconnected is not written to
                // currentVehicleState. The field already starts as Disconnected.
                Logger.forTag(VehicleConnectionTag.getTag()).info("Vehicle Connection State changed to -> $it")
            }
            .onStart { emit(VehicleConnectionState.Disconnected()) }
            .distinctUntilChanged()
            .shareIn(
                applicationScope,
                SharingStarted.WhileSubscribed(),
                replay = 1,
            )

    /**
     * The same shared instance is returned on each call. With replay = 1, a new collector
     * immediately receives the latest state.
     */
    override fun getConnectionStateFlow(): Flow<VehicleConnectionState> = vehicleConnection

    override fun setConnected(connected: Boolean) {
        Logger.forTag(VehicleConnectionTag.getTag()).info("ToggleRemoteCxnSwitch -> $connected")
        // remoteCxnSwitch is a StateFlow, so setting the value it already holds causes no new
        // emission and no rebuild of the remote chain.
        remoteCxnSwitch.update { connected }
    }

    /**
     * The answer reflects only what was last collected. Locally and Disconnected both give false.
     * For example, Remotely with vehOnline = false also gives false.
     */
    override fun isConnected(): Boolean {
        val state = currentVehicleState
        return if (state is VehicleConnectionState.Remotely) state.vehOnline else false
    }

    /**
     * Check that guest users can't enable guest vin vehicle as current remote
     * */
    private suspend fun currentUserIsGuest(): Boolean {
        // A missing connection info counts as not a guest.
        return userRepo.getCurrentConnectionInfo()?.isGuestUser == true
    }

    /**
     * Filter vehicle depending on the app use case, currently used to filter only vehicles
     * of type EDAILY
     * */
    private suspend fun vinEligibleForNewCurrent(selectedVin: String): Boolean {
        // A vin that is not found gives null, which does not equal the EDAILY value, so the vin is
        // not eligible.
        return vehicleRepo.findAppByName(selectedVin)?.vehicleType == VehicleType.EDAILY.value
    }

    private fun variantIsEda(): Boolean {
        return false
    }

    companion object
}
