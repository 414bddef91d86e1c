/*
 * Holds the state behind a settings screen: the cluster-notification switch, the analytics opt-in,
 * the vehicle configuration and a PCM reset. Init subscribes to the DseEngine flag stream, whose
 * notifications arrive through update, and to the process lifecycle; onCleared removes both
 * subscriptions. Connectivity callbacks from the base class enable or disable the cluster controls
 * and reload the configuration. resetPcm wraps its work in a loading event, which is finished on
 * both its failure and success paths.
 */
package meltaren.reply.eu.view_models.mya

import analytics.AnalyticsManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.dashboard.signals.IsLatinAmericaCountryUC
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.logging.LogSettings
import app.logging.LogTarget
import app.logout.LogoutHandler
import app.dormelin.BemEngine
import app.dormelin.EngineStatusHolder as ClusterFlags
import app.dormelin.DseEngine
import app.dormelin.VeiEngine
import app.prefs.Storage
import app.repository.FeaturesLabelsCache
import app.repository.VehicleRepository
import com.dorvera.easyway.R
import java.util.Locale
import java.util.Observable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.MainViewModel

class SettingsViewModel(private val isLatinAmericaCountry : IsLatinAmericaCountryUC) : BaseViewModel() {

    /**
     * Must be assigned before resetPcm reaches its logout step, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mpmUser: LogoutHandler
    private val bemSettings = DseEngine
    private val pcmService = VeiEngine
    /**
     * Holds the last Boolean pushed by the cluster flag stream, or null when the payload was not a
     * Boolean; toggleClusterSwitch does nothing while it is null.
     */
    val clusterSwitchState = MutableLiveData<Boolean>()
    /** True while the vehicle is reachable: the cluster switch and the PCM reset need it. */
    val clusterEnabled = MutableLiveData<Boolean>()
    val bemConfigLive = MutableLiveData<BemConfig>()
    private val dataStore = BemEngine
    val statusLive: LiveData<LogTarget> = LogSettings.instance.targetLiveData
    val analyticsEnabled = AtomicBoolean(true)     // default true
    /**
     * Seeded from the stored preference and kept in step with Storage by toggleAnalyticsSwitch.
     */
    val analyticsFlag = AtomicBoolean(Storage.isFirebaseAnalyticsEnabled())
    val featureEnabledLive: LiveData<Boolean> = MutableLiveData(Storage.isAnsEnabled())

    /**
     * The loading manager is keyed by MainViewModel rather than by this class.
     */
    private val utilsHelper = LoadingViewManager.forViewModel(MainViewModel::class.java)
    private val resetWifiPasswordEvent =  LoadingViewManager.LoadingEvent.ResetWifiPassword
    private val loadingState: LiveData<Boolean> = utilsHelper.observeState()

    init {
        startObservingPrimary()
        bemSettings.getFlagStream().addObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AnalyticsManager.sendSettingScreenView(true)
    }

    private fun registerBemListener() {
        bemSettings.clearSettingsRequests(this)
    }

    /**
     * Reads true until the first emission, and only collects while something subscribes.
     */
    private val latinAmericaFlow: StateFlow<Boolean> =
        isLatinAmericaCountry
            .observeConnected()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    private fun clearLabelCache() {
        FeaturesLabelsCache.instance.removeLabels()
    }

    private fun loadInitialConfig() {
        scope.launch {
            dataStore.getVehicleConfiguration().also {
                // Only the first element of the returned pair is published, through setValue,
                // which LiveData allows only on the main thread.
                bemConfigLive.value = it.first
            }
        }
    }

    /**
     * Compares only country and language, so en_US matches en_US with a variant, while en_US and
     * en_GB do not match.
     */
    fun isSameLocale(languageListLocale: Locale, currentLocale: Locale) =
        currentLocale.country == languageListLocale.country && currentLocale.language == languageListLocale.language

    fun deleteAndGetLabelList() {
        scope.launch(Dispatchers.IO) {
            // Clearing runs first, so the fetch that follows starts from an empty label cache.
            clearLabelCache()
            commonGetLabelsLists()
        }
    }

    fun resetPcm(): Job = scope.launch {

        // The loading event starts before the reset call, so progress shows while it runs.
        scheduleDataRefresh()
        val result = pcmService.resetPcm()

        // On failure, the vehicle and the session are left untouched and a retry/cancel dialog is
        // shown.
        if (!result) {
            showDialogFragment(
                MessageDialog.newInstance(
                    R.string.vei_reset_title,
                    DialogMessage.ResourceBody(R.string.vei_reset_failed),
                    R.string.retry, R.string.cancel
                ), "RESET_PCM_FAILED_DIALOG"
            )
            unregisterUtils()
            return@launch
        }

        // The current vehicle is read, and removed from the back-end while the user is still
        // signed in, before the logout, which clears the user and vehicle tables (and forgets the
        // vehicle's Wi-Fi through it).
        val current = VehicleRepository.getCurrentVehicle()
        current?.let { VehicleRepository.deleteVehicleFromBackend(it.vin) }
        mpmUser.doLogout()
        current?.let {
            VehicleRepository.removeVehicle(it)
        }

        // Clears the current-vehicle selection even when no vehicle was found.
        VehicleRepository.updateCurrentVehicle(null)
        showWifiOffDialog()
        unregisterUtils()
    }

    private fun showWifiOffDialog() {
        showDialogFragment(MessageDialog.newInstance(
            R.string.warning,
            DialogMessage.ResourceBody(R.string.turn_wifi_off_on_desc),
            R.string.close
        ), "TURN_WIFI_OFF_ON")
    }

    private fun scheduleDataRefresh() {
        utilsHelper.startEvent(resetWifiPasswordEvent)
    }

    private fun unregisterUtils() {
        utilsHelper.finishEvent(resetWifiPasswordEvent)
    }



    fun toggleAnalyticsSwitch(enabled: Boolean) {
        scope.launch {
            analyticsFlag.set(enabled)
            Storage.setFirebaseAnalyticsEnabled(enabled)
            AnalyticsManager.analyticsEnabled = enabled
        }
    }

    fun toggleClusterSwitch() {
        // Sends the negation of the last flag received; the switch LiveData changes only when the
        // flag stream reports back through update.
        val checked = clusterSwitchState.value
        if (checked != null) {
            scope.launch {
                bemSettings.setClusterNotification(!checked)
            }
        }
    }



    /*---------------------------------------------------------------------------------------------
    Life cycle
    ---------------------------------------------------------------------------------------------*/

    override fun onCleared() {
        // Tear-down mirrors init, removing the flag-stream observer added there.
        stopObservingPrimary()
        bemSettings.getFlagStream().deleteObserver(this)
        bemSettings.onViewModelCleared(this)
        AnalyticsManager.sendSettingScreenView(false)
        super.onCleared()
    }

    override fun onAppPaused() {
        // Pausing clears pending settings requests for this view model and sets analyticsEnabled
        // back to true.
        registerBemListener()
        analyticsEnabled.set(true)
    }

    override fun onOnline() {
        // postValue lets this run from any thread; the value reaches observers on the main thread.
        clusterEnabled.postValue(true)
        loadInitialConfig()
    }

    override fun onOffline() {
        clusterEnabled.postValue(false)
        // Going offline also ends any PCM-reset loading event, so the indicator does not stay up.
        unregisterUtils()
        registerBemListener()
    }

    override fun onAppResumed() {
        // Resuming reloads the configuration only while the network is connected.
        if (networkConnected) {
            loadInitialConfig()
        }
    }

    override fun update(observable: Observable?, any: Any?) {
        super.update(observable, any)
        // Only cluster flag notifications change the switch, and setValue here requires them to
        // arrive on the main thread.
        if (observable is ClusterFlags.FlagStream) {
            clusterSwitchState.value = any as? Boolean
        }
    }
}
