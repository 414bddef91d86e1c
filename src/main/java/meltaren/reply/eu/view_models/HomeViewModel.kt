/*
 * Exposes home-screen state to the UI, mostly as StateFlows built with WhileSubscribed, so their
 * upstream sources run only while something collects them. These cover the user summary fields,
 * the DSE widget model and the connection flag. A BemConfig LiveData is loaded when the app comes
 * online or resumes with a network, and cleared when it goes offline or is paused. One-shot
 * navigation events go through a SingleLiveEvent. The init block starts primary observation and
 * registers this object with the process lifecycle, and onCleared stops that observation before
 * calling the base class.
 */
package meltaren.reply.eu.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import state.asFlow as toFlow
import renrodex.flows.ConnectionChecker
import app.dse.StateProvider as ObserveDseRecapScoresUseCase
import app.dormelin.BemEngine
import app.dormelin.VeiEngine as VEIEngine
import events.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import app.prefs.Storage
import app.repository2.FidelityProgramStore
import meltaren.reply.eu.enums.dse.ScoreTrend
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.models.vei.DranoBexInfo
import usecases.SummaryStateHolder
import app.dse.recap3.DseHomeWidgetModel

class HomeViewModel(
    observeDseRecapScoresUC: ObserveDseRecapScoresUseCase,
    isLatinAmericaCountryUC: ConnectionChecker,
    observeCurrentUserUC: SummaryStateHolder,
    private val userRepository: FidelityProgramStore,
) : BaseViewModel(), RefreshListener {

    /**
     * Carries one-shot events: DismissEvent on a refresh request, and NavigateToJalsaRia after a
     * fidelity status loads.
     */
    private val _navigationEvents = SingleLiveEvent<NavigationEvent>()
    val navigationEvents = _navigationEvents

    private val _uiState = MutableStateFlow<UIState>(UIState())

    val uiState: StateFlow<UIState> = _uiState

    /**
     * Reads isGuestUser from the current user's details and yields false when details are null; it
     * holds true until the first mapped emission arrives.
     */
    val isLatinAmericaUser =
        observeCurrentUserUC.observeSummaries().toFlow().map {
            it.details?.isGuestUser ?: false
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    /**
     * Yields an empty string when either details or name is null.
     */
    val userName =
        observeCurrentUserUC.observeSummaries().toFlow().map {
            it.details?.name ?: ""
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), "")

    /**
     * An emission with an error becomes the empty model, and any other emission is mapped field by
     * field; onStart emits the empty model first, so collectors get a placeholder before the first
     * upstream value.
     */
    val isDseWidgetState = observeDseRecapScoresUC.observe()
        .toFlow()
        .map {
            Logger.getLogger(HomeViewModelNames.getHomeViewModelSimpleName()).debug("observeDseRecapScoresUC emit: $it")
            if (it.error != null) {
                DseHomeWidgetModel.empty()
            } else {
                // -99999 stands in for a missing score
                DseHomeWidgetModel(
                    thisMonthScore = it.dseScores.monthScore ?: -99999,
                    thisWeekScore = it.dseScores.weekScore ?: -99999,
                    thisWeekTrend = ScoreTrend.calculateScoreTrend(
                        prevScore = it.dseScores.pastWeekScore,
                        newScore = it.dseScores.weekScore
                    ),
                    isLocallyConnected = it.isLocallyConnected,
                    showWarning = it.showWarning,
                    driverCardAssociated = it.driverCardAssociated,
                    fidelitySubscriptionStatus = it.fidelitySubscriptionStatus,
                    fidelityScores = it.fidelityPoints
                )
            }
        }
        .onStart { emit(DseHomeWidgetModel.empty()) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            DseHomeWidgetModel.empty()
        )

    /**
     * The value depends on Storage only when VEIEngine.dranoBexInfo emits without an ANS status,
     * so the stored setting is read at mapping time, not at construction.
     */
    private val ansEnabled: LiveData<Boolean> = VEIEngine.dranoBexInfo.map(::mapToEnabled)

    /**
     * Holds true until the connection checker emits for the first time.
     */
    val isLatinAmericaCountry =
        isLatinAmericaCountryUC.observeConnected().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            true
        )

    /**
     * Written with postValue from coroutines and callbacks, so only the most recently posted value
     * is kept when posts race.
     */
    val bemConfigLiveData = MutableLiveData<BemConfig>()

    init {
        startObservingPrimary()

        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Posts only the first element of the pair that getVehicleConfiguration returns.
     */
    private fun loadBemConfig() = scope.launch {
        bemConfigLiveData.postValue(BemEngine.getVehicleConfiguration().first)
    }

    private fun clearBemConfig() {
        bemConfigLiveData.postValue(null)
    }

    override fun onOnline() {
        loadBemConfig()
    }

    override fun onOffline() {
        clearBemConfig()
    }

    override fun onAppPaused() {
        clearBemConfig()
    }

    /**
     * Without a network the config stays cleared from the pause until onOnline loads it.
     */
    override fun onAppResumed() {
        if(networkConnected) loadBemConfig()
    }

    companion object {
        // Falls back to the stored setting when the driver info carries no ANS status
        private fun mapToEnabled(info: DranoBexInfo?): Boolean = info?.appsAnsStatus?.enable ?: Storage.isAnsEnabled()
    }

    override fun onRefreshRequested() {
        _navigationEvents.value = NavigationEvent.DismissEvent
    }

    /**
     * Pairs with startObservingPrimary in init.
     */
    override fun onCleared() {
        stopObservingPrimary()
        super.onCleared()
    }

    /**
     * Launched in viewModelScope, so it is cancelled if the view model is cleared first; a null
     * status sends no event.
     */
    fun signUpFidelity() {
        viewModelScope.launch {
            userRepository.loadFidelityStatus()?.also {
                _navigationEvents.value = NavigationEvent.NavigateToJalsaRia(it)
            }
        }
    }

    /**
     * Starts as UIState(), so isLoading is false.
     */
    data class UIState(
        val isLoading: Boolean = false
    )

    sealed class NavigationEvent {
        object DismissEvent : NavigationEvent()
        data class NavigateToJalsaRia(val state: FidelityProgramStatus) : NavigationEvent()
    }
}
