/*
 * Drives a recap screen by watching a recap state stream, turning each changed state into list
 * items on a shared StatusMessage, and mapping item clicks and listener callbacks to one-shot
 * navigation events or message dialogs. Construction binds the click handler, starts observing the
 * stream in viewModelScope, then calls the use case's refresh and clear methods. The prizes action
 * runs a driver-card check, then a connectivity check, then a token fetch, and stops with a dialog
 * at the first failure. uiState carries only an isLoading flag, set around the connectivity check
 * and the token fetch.
 */
package meltaren.reply.eu.view_models.dse

import androidx.lifecycle.viewModelScope
import app.dialogs.MessageDialog
import app.dse.recap2.AmbassadorPrizesItem
import app.dse.recap2.FidelityJoinItem
import app.dse.recap2.LastScoreItem
import app.dse.recap2.LastTripItem
import app.dse.recap2.PointsBalanceItem
import app.dse.recap2.RealTimeItem
import app.dse.recap2.RecapSectionHeaderItem
import app.fidelity2.GetRewardPlatformTokenUC as RewardPlatformTokenProvider
import app.network.NetworkManager
import app.recap.RecapItemsBuilder
import app.repository2.FidelityProgramStore
import kotlinx.coroutines.channels.Channel
import recaptypes.TripSectionType
import app.dse.usecase.DseRecapUiState
import app.dse.usecase.DseRecapStateSource as ObserveDseRecapUseCase
import viewmodel.UiStateViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.help.utils.addGroup
import ui.spacing.SpaceItem as Spacing
import logging.Logger
import adapter.DashboardEntry
import adapter.StatusMessage

class DseRecapVM(
    private val observeDseRecapUC: ObserveDseRecapUseCase,
    private val getRewardPlatformTokenUC: RewardPlatformTokenProvider,
    private val userRepo: FidelityProgramStore,


) : BaseViewModel(), UiStateViewModel, LastScoreItem.LastScoreListener,
    FidelityJoinItem.JoinListener, PointsBalanceItem.PointsBalanceListener {

    /**
     * The flow is never given a new value here, so the one StatusMessage is changed in place by
     * click binding, item rendering and spacing. The view sees those changes through that object,
     * not through new emissions.
     */
    override val statusMessage: StateFlow<StatusMessage> = MutableStateFlow(StatusMessage())

    data class UIState(
        val isLoading: Boolean = false
    )

    private val mutableUiState = MutableStateFlow(UIState())
    /**
     * isLoading is true only while performInternetCheck or retrieveRewardPlatformToken is running.
     */
    val uiState: StateFlow<UIState> = mutableUiState

    // Events toward the view
    sealed class Event2 {
        object NavigateToLastTrip : Event2()
        object NavigateToRealTime : Event2()
        object NavigateToFidelityLevel : Event2()
        object Close : Event2()

        data class NavigateToJalsaRia(val state: FidelityProgramStatus) : Event2()
        data class NavigateToPricesCatalog(val token: String) : Event2()
    }

    /**
     * trySend never suspends, so sending is possible from plain listener callbacks. If the buffer
     * is full, the event is dropped instead of waiting. receiveAsFlow gives each event to only one
     * collector.
     */
    private val eventChannel = Channel<Event2>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /**
     * Holds the last rendered state, so an emission equal to it by equals neither adds spacing nor
     * renders again.
     */
    private var lastState: DseRecapUiState? = null

    /**
     * Click binding comes before observation starts, so items rendered by the first emission
     * already route clicks to onItemClicked.
     */
    init {
        bindItemClicks()
        observeDseRecap()
        loadData()
    }

    /**
     * A missing connection info gives a null driverID, and null or "" both count as no card: the
     * dialog is shown and false is returned.
     */
    private suspend fun driverCardAssociated(): Boolean {
        val driverCardAssociated =
            userRepo.getCurrentConnectionInfo()?.driverID.isNullOrEmpty().not()

        if (!driverCardAssociated) { showMissingDriverCardDialog() }
        return driverCardAssociated
    }

    private fun onPrizesClicked() { onAction() }

    private fun navigateToLastTrip() { eventChannel.trySend(Event2.NavigateToLastTrip) }
    private fun navigateToRealTime() { eventChannel.trySend(Event2.NavigateToRealTime) }
    private fun navigateToFidelityLevel() { eventChannel.trySend(Event2.NavigateToFidelityLevel) }

    private fun observeDseRecap() {
        observeDseRecapUC.observeDseRecapState().onEach { state ->
            Logger.tag("DseRecapVM").debug("observeDseRecapUC emit: $state")
            // A ready state that has changed gets spacing before it is rendered (an unchanged one
            // keeps the items shown); an error is logged and the state is still rendered below
            // when it has changed.
            if (state.isEmpty && state != lastState) {
                statusMessage.value.addGroup(Spacing())
            } else if (state.error != null) {
                Logger.tag("DseRecapVM").error("observeDseRecapUC error: ${state.error}")
            }
            // lastState is assigned before rendering, so the null check in renderItems never stops
            // a state that arrives here.
            if (state != lastState) {
                lastState = state
                renderItems(lastState)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The flag goes back to false on both outcomes, after the no-internet dialog has been
     * requested.
     */
    private suspend fun performInternetCheck(): Boolean {
        mutableUiState.update { it.copy(isLoading = true) }
        val hasInternet = NetworkManager.hasInternetConnectivity()
        if (hasInternet.not()) {
            showNoInternetDialog()
        }
        mutableUiState.update { it.copy(isLoading = false) }
        return hasInternet
    }

    private fun renderItems(state: DseRecapUiState?) {
        if (state == null) return

        // This view model is passed as each of the three listeners the builder takes, because it
        // implements LastScoreListener, JoinListener and PointsBalanceListener.
        val items = RecapItemsBuilder.INSTANCE.buildItems(
            state,
            this,
            this,
            this
        )
        statusMessage.value.setItems(items)
    }

    private fun loadData() {
        observeDseRecapUC.refreshProgram()
        observeDseRecapUC.clearProgram()
    }

    // Reward platform token
    private suspend fun retrieveRewardPlatformToken() {
        mutableUiState.update { it.copy(isLoading = true) }
        // A null token shows the error dialog and sends no event. A non-null token is sent as the
        // catalog event. Either way, isLoading is cleared afterwards.
        getRewardPlatformTokenUC().also { token ->
            token?.let {
                eventChannel.trySend(Event2.NavigateToPricesCatalog(it))
            } ?: run {
                showRewardTokenErrorDialog()
            }
            mutableUiState.update { it.copy(isLoading = false) }
        }
    }

    // Listener bindings
    private fun bindItemClicks() {
        // The position argument is ignored. Only the clicked entry decides the action.
        statusMessage.value.setItemClickListener { item, _ ->
            onItemClicked(item)
        }
    }

    private fun onItemClicked(item: DashboardEntry) {
        // Entry types not listed here, and header section types other than the three handled, do
        // nothing. A LastTrip or RealTime header navigates the same way as its matching item.
        when (item) {
            is RealTimeItem -> navigateToRealTime()
            is LastTripItem -> navigateToLastTrip()
            is RecapSectionHeaderItem -> when (item.sectionType) {
                TripSectionType.LastTrip -> navigateToLastTrip()
                TripSectionType.RealTime -> navigateToRealTime()
                TripSectionType.FidelityLevel -> navigateToFidelityLevel()
                else -> {}
            }
            is AmbassadorPrizesItem -> onPrizesClicked()
        }
    }

    private fun showMissingDriverCardDialog() {
        showDialogFragment(
            dialog = MessageDialog.newInstance(
                titleRes = com.dorvera.easyway.R.string.warning,
                body = com.dorvera.easyway.R.string.fidelity_club_prizes_missing_driver_card_desc,
                positiveButtonRes = com.dorvera.easyway.R.string.close
            ),
            "FIDELITY_CLUB_REWARD_MISSING_DRIVER_CARD"
        )
    }

    private fun showRewardTokenErrorDialog() {
        showDialogFragment(
            dialog = MessageDialog.newInstance(
                titleRes = com.dorvera.easyway.R.string.warning,
                body = com.dorvera.easyway.R.string.retrieve_fidelity_reward_platform_token_failed_desc,
                positiveButtonRes = com.dorvera.easyway.R.string.ok
            ),
            "FIDELITY_CLUB_REWARD_PLATFORM_RETRIEVE_TOKEN_ERROR"
        )
    }


    /**
     * If loadFidelityStatus yields null, no event is sent and nothing else happens.
     */
    override fun onJoin() {
        viewModelScope.launch {
            userRepo.loadFidelityStatus()?.let { status ->
                eventChannel.trySend(Event2.NavigateToJalsaRia(status))
            }
        }
    }

    /**
     * Each guard returns early and shows its own dialog. For example, with no driver card, neither
     * the connectivity check nor the token fetch runs, so isLoading never changes.
     */
    override fun onAction() {
        viewModelScope.launch {
            if (driverCardAssociated().not()) {
                return@launch
            }

            if(performInternetCheck().not()) {
                return@launch
            }

            retrieveRewardPlatformToken()
        }
    }

    /**
     * A refresh request closes the screen, sent through the same buffered event channel as
     * navigation.
     */
    override fun onRefresh() {
        eventChannel.trySend(Event2.Close)
    }
}
