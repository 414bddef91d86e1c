/*
 * MainViewModel ties the main screen to vehicle, connectivity, account-linking and DranoBex state.
 * A PCM status subscription pushes the connected SSID into _currentSsid, and switchMap turns it
 * into the currentVehicle LiveData from VehicleRepository. The init block starts observers,
 * registers with the process lifecycle, HelpManager and VeiEngine, and then starts the vehicle
 * sync, label loading and LATAM check. Fleet-manager permission flows bracket their work with
 * loadingViewManager events: an event starts on loading and finishes on a result, which is then
 * shown as a dialog. onCleared disposes the PCM subscription and detaches from HelpManager, the
 * engine and the loading manager.
 */
package meltaren.reply.eu.view_models

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dialogs.BemPermissionsDialog
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import app.dormelin.VeiEngine
import app.network.NetworkManager
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecases.ActionState
import ui.GetFleetManagersEmailsUC
import ui.SendFleetManagersInvitation as SendFleetManagersInvitationUC
import app.repository.AccountLinkingRepository
import app.repository.BundleRepositoryImpl
import app.repository.UserRepository
import app.repository.VehicleRepository
import app.usecase.CurrentVehicleUseCase as ObserveCurrentVehicleUC
import usecase.SyncVehicleListContract as SyncVehicleListUC
import app.dashboard.signals.IsLatinAmericaCountryUC
import app.model.User
import app.model.Vehicle
import util.observable.ObservableValue
import app.logging.LogSettings
import app.logging.LogTarget
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.AccountLinkingRespType
import meltaren.reply.eu.enums.VehicleType
import meltaren.reply.eu.enums.dp.DranoBexLabels
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.vei.DranoBexInfo
import meltaren.reply.help.utils.HelpManager
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.MainLogout
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.MainOnBackPressed
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.FleetManagersEmails as MainPermissionRequest
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent.PrivacyPolicy
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.setValueSafe as updateValue
import logging.Logger
import app.prefs.Storage
import java.util.Observable

/**
 * The use cases come in through the constructor. The repositories and the engine are read from
 * singleton objects.
 */
class MainViewModel(
    private val syncVehicleListUC: SyncVehicleListUC,
    private val observeCurrentVehicleUC: ObserveCurrentVehicleUC,
    private val getFleetManagersEmailsUC: GetFleetManagersEmailsUC,
    private val sendFleetManagersInvitationUC: SendFleetManagersInvitationUC,
    private val isLatinAmericaCountry: IsLatinAmericaCountryUC
) : BaseViewModel() {

    /**
     * The type of the one-shot events carried by screenEventChannel.
     */
    sealed class ScreenEvent

    private val veiEngine: VeiEngine = VeiEngine
    /**
     * The loading manager is keyed by this class, and onCleared detaches it with the same class.
     */
    private val loadingViewManager = LoadingViewManager.forViewModel(MainViewModel::class.java)
    private val vehicleRepository = VehicleRepository
    private val dranoBexRepository = BundleRepositoryImpl
    val connectionStatus: LiveData<LogTarget?> = LogSettings.instance.targetLiveData
    val loadingState: LiveData<Boolean> = loadingViewManager.observeState()
    /**
     * Holds the linked flag of the last matching skill seen by checkBackendAccountLinkingStatus.
     */
    val bemPermsRequested = ObservableValue<Boolean>()
    var user: LiveData<User?> = UserRepository.userLiveData
        private set
    /**
     * Stays false until the coroutine launched by checkIfLatam completes.
     */
    var isLatinAmerica = false
        private set
    /**
     * Written only by the PCM subscription, which runs on an io thread. That is why it uses
     * postValue instead of setting the value directly.
     */
    private val _currentSsid = MutableLiveData<String?>()
    /**
     * A null SSID, or an SSID the repository has no LiveData for, gives a LiveData holding null.
     * For example, a PCM disconnect posts null, so currentVehicle switches to null.
     */
    val currentVehicle: LiveData<Vehicle?> = _currentSsid.switchMap { ssid ->
        if (ssid == null) {
            MutableLiveData<Vehicle?>(null)
        } else {
            vehicleRepository.getVehicleLiveBySsid(ssid) ?: MutableLiveData<Vehicle?>(null)
        }
    }

    /**
     * BUFFERED lets sends proceed without a collector up to the buffer size. With receiveAsFlow,
     * each event reaches only one collector.
     */
    private val screenEventChannel = Channel<ScreenEvent>(Channel.BUFFERED)
    val screenEvents = screenEventChannel.receiveAsFlow()

    /**
     * Shared only while something collects it. It reads false until the first vehicle emission.
     */
    private val electricFlow: StateFlow<Boolean> = currentVehicleIsElectricFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            false
        )

    /**
     * Subscribed as soon as the view model is constructed. onCleared disposes it so the stream
     * stops posting into _currentSsid.
     */
    private val pcmSubscription = MpmNetwork
        .pcmConnection
        .observePcmStatus(true)
        .observeOn(Schedulers.io())
        .subscribeBy(
            onNext = { pcmStatus ->
                if (!pcmStatus.isConnected) {
                    _currentSsid.postValue(null)
                } else {
                    val ssid = pcmStatus.ssid
                    // A connected status with a null SSID is only logged. Null is still posted, so
                    // currentVehicle becomes null, just as on a disconnect.
                    if (ssid.isNull()) {
                        Logger.log("Connected but SSID was null")
                    }
                    _currentSsid.postValue(ssid)
                }
            }
        )

    /**
     * Starts at true, while the isLatinAmerica field starts at false. The two can therefore
     * disagree until each gets its first value.
     */
    private val latamFlow: StateFlow<Boolean> = isLatinAmericaCountry.observeConnected()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            true
        )

    @SuppressLint("DefaultLocale")
    fun checkBackendAccountLinkingStatus(isMyIveco: Boolean): Job {
        return scope.launch {
            val response = AccountLinkingRepository.getSkillStatus()
            if (response.first == AccountLinkingRespType.SUCCESS) {
                // Only the skill of the requested service updates the linking state
                for (skill in response.second!!) {
                    if (isMyIveco) {
                        if (skill.skill.equals(DranoBexLabels.MyIveco.name, ignoreCase = true)) {
                            bemPermsRequested.value = skill.linked
                            Storage.setMyIvecoEnabled(skill.linked)
                        }
                        // In MyIveco mode, skip the MyCommunity check entirely.
                        continue
                    }

                    if (skill.skill.equals(DranoBexLabels.MyCommunity.name, ignoreCase = true)) {
                        bemPermsRequested.value = skill.linked
                        Storage.setMyCommEnabled(skill.linked)
                    }
                }
            }
        }
    }

    /**
     * Errors from the observation are logged but do not stop the stream. A missing vehicle maps to
     * false.
     */
    private fun currentVehicleIsElectricFlow(): Flow<Boolean> = observeCurrentVehicleUC.observe()
        .onEach {
            if (it.error != null) Logger.tag("MainViewModel")
                .error("observeCurrentVehicleUC error: ${it.error}")
        }
        .map {
            val vehicle = it.currentVehicle ?: return@map false
            // True only when the type resolves to EDAILY. The next step also copies each result
            // into SUPApplication.debugMode.
            VehicleType.fromValue(vehicle.vehicleType) == VehicleType.EDAILY
        }
        .onEach { SUPApplication.debugMode = it }

    /**
     * The observers and lifecycle registrations are set up first. wakeUpActive is set before
     * checkConnectivity runs, and only then does the engine registration and data loading start.
     */
    init {
        startObservingPrimary()
        startObservingSecondary()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        HelpManager.addObserver(this)

        MpmNetwork.wakeUpActive.set(true)
        MpmNetwork.checkConnectivity()
        veiEngine.registerViewModel(this)
        EcgConnectionService.isActive = true
        syncVehicleList()
        getLabelsList()
        checkIfLatam()
    }

    fun getLabelsList() {
        scope.launch {
            commonGetLabelsLists()
        }
    }

    /**
     * Sends invitations to the given emails. Both the error and the success dialogs first finish
     * the MainPermissionRequest loading event, and both reuse the same tag.
     */
    private fun sendBemPermsRequest(emails: List<String>) {
        sendFleetManagersInvitationUC.loadActions(emails)
            .onEach { actionState: ActionState ->
                if (actionState.isLoading) {
                    loadingViewManager.startEvent(MainPermissionRequest)
                } else if (actionState.error != null) {
                    loadingViewManager.finishEvent(MainPermissionRequest)
                    showDialogFragment(
                        MessageDialog.newInstance(
                            R.string.warning,
                            DialogMessage.ResourceBody(R.string.request_vehicle_permission_error),
                            R.string.close
                        ),
                        "SEND_FLEET_MANAGERS_INVITATION_DIALOG"
                    )
                } else {
                    loadingViewManager.finishEvent(MainPermissionRequest)
                    showDialogFragment(
                        MessageDialog.newInstance(
                            R.string.warning,
                            DialogMessage.ResourceBody(R.string.request_vehicle_permission_success),
                            R.string.close
                        ),
                        "SEND_FLEET_MANAGERS_INVITATION_DIALOG"
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Collects the sync flow only to log each emission. Collection lasts as long as
     * viewModelScope.
     */
    private fun syncVehicleList() {
        syncVehicleListUC.observeVehicles()
            .onEach {
                Logger.tag("SyncVehicleListUC").debug("SyncVehicleListUC emitting: $it")
            }
            .launchIn(viewModelScope)
    }

    /**
     * True when at least one vehicle is stored.
     */
    suspend fun getAlmostOneVehicle(): Boolean {
        return VehicleRepository.getAllVehicles().isNotEmpty()
    }

    /**
     * Each call launches a new collection on viewModelScope. On success, an enabled state passes
     * an empty list to the dialog and sends the invitation to the title alone. Otherwise the tags
     * are both shown and sent. For example, isEnabled with title "a@x" sends listOf("a@x").
     */
    fun showRequestBemPermsDialog() {
        getFleetManagersEmailsUC.observeStates()
            .onEach {
                when {
                    it.isLoading -> loadingViewManager.startEvent(MainPermissionRequest)
                    it.error != null -> {
                        loadingViewManager.finishEvent(MainPermissionRequest)
                        showDialogFragment(
                            MessageDialog.newInstance(
                                R.string.warning,
                                R.string.request_vehicle_permission_retrive_owner_error,
                                R.string.close
                            ),
                            "RETRIEVE_FLEET_MANAGERS_DIALOG"
                        )
                    }

                    else -> {
                        loadingViewManager.finishEvent(MainPermissionRequest)
                        // The dismiss callback closes the dialog by the same tag it was shown
                        // under.
                        showDialogFragment(
                            BemPermissionsDialog(
                                if (it.isEnabled) emptyList() else it.tags,
                                { sendBemPermsRequest(if (it.isEnabled) listOf(it.title) else it.tags) },
                                { dismissDialog("REQUEST_BED_MODULE_PERMISSIONS_DIALOG") }),
                            "REQUEST_BED_MODULE_PERMISSIONS_DIALOG"
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Suspends until the use case answers, then stores the result in isLatinAmerica.
     */
    private fun checkIfLatam(): Job {
        return viewModelScope.launch {
            isLatinAmerica = isLatinAmericaCountry.isConnected()
        }
    }

    /**
     * Runs the engine call on the Main dispatcher, whatever dispatcher scope uses.
     */
    fun fotaHasBeenShown(): Job {
        return scope.launch(Dispatchers.Main) {
            veiEngine.markFotaShown()
        }
    }

    fun getElectricFlow(): StateFlow<Boolean> {
        return electricFlow
    }

    fun getLatamFlow(): StateFlow<Boolean> {
        return latamFlow
    }

    /**
     * Runs on IO. The check is bracketed with a PrivacyPolicy loading event so loadingState is
     * true while it waits.
     */
    suspend fun hasInternetConnectivity(): Boolean {
        return withContext(Dispatchers.IO) {
            loadingViewManager.startEvent(PrivacyPolicy)

            val received = NetworkManager.hasInternetConnectivity()

            loadingViewManager.finishEvent(PrivacyPolicy)
            received
        }
    }

    var fotaShown: Boolean = false

    /**
     * Returns the isAppActive flag held by the base class.
     */
    fun isAppInForeground(): Boolean {
        return isAppActive
    }

    /**
     * Registers DranoBex status updates with the engine on this view model's scope. The lifecycle
     * callbacks below pair it with unregisterDranoBexStatus.
     */
    private fun startDranoBexStatus() {
        veiEngine.registerDranoBexStatus(scope)
    }

    /**
     * Stops the PCM stream and the observers before detaching from HelpManager, the engine and the
     * loading manager.
     */
    override fun onCleared() {
        super.onCleared()
        pcmSubscription.dispose()

        stopObservingPrimary()
        stopObservingSecondary()

        HelpManager.deleteObserver(this)
        // Removes this from the engine, balancing registerViewModel in init.
        veiEngine.onViewModelCleared(this)

        loadingViewManager.detachViewModel(MainViewModel::class.java)
    }

    /**
     * Pausing and stopping both unregister the status updates.
     */
    override fun onAppPaused() {
        veiEngine.unregisterDranoBexStatus()
    }

    override fun onAppStarted() {
        startDranoBexStatus()
    }

    override fun onAppStopped() {
        veiEngine.unregisterDranoBexStatus()
    }

    /**
     * On resume, registration happens only if the base class still reports the app as active.
     */
    override fun onAppResumed() {
        if (isAppActive) {
            startDranoBexStatus()
        }
    }

    /**
     * Each call creates a new MainOnBackPressed event instance and starts it on the loading
     * manager.
     */
    fun logBemPermsRequest() {
        loadingViewManager.startEvent(MainOnBackPressed())
    }

    /**
     * Each call creates a new MainLogout event instance and starts it on the loading manager.
     */
    fun logBemPermsGranted() {
        loadingViewManager.startEvent(MainLogout())
    }

    //region live data getter
    val fotaStatus = veiEngine.getFotaStatus()
    /**
     * Both values are read once at construction, from the engine and from BundleRepositoryImpl.
     */
    val dranoBexInfo: LiveData<DranoBexInfo?> = veiEngine.getDranoBexInfo()
    val dranoBexEnabled: LiveData<Boolean?> = dranoBexRepository.getLiveState()
    //endregion

    override fun update(o: Observable?, arg: Any?) {
        // After the base handling, a HelpManager notification sets dialogShowing from a Boolean
        // argument. A null or non-Boolean argument counts as false.
        super.update(o, arg)
        Logger.info("observable: $o // arg $arg")
        if (o is HelpManager) {
            dialogShowing = (arg as? Boolean) ?: false
        }
    }
}
