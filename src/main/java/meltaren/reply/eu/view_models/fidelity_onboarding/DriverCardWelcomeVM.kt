/*
 * Drives a driver-card welcome screen by exposing a loading flag as a StateFlow and one-shot
 * navigation events as a flow read from a buffered channel. Continuing turns loading on, syncs the
 * vehicle list, then takes the first local vehicle list to choose AddVehicle or Completed.
 * onDontAskAgain stores true in the fidelity store, then dismisses.
 */
package meltaren.reply.eu.view_models.fidelity_onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import state.FlowConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.SyncVehicleListContract as SyncVehicleListUseCase
import app.vehicle.usecase.api.VehicleListUseCase
import viewmodel.ContentViewModel
import app.repository2.FidelityProgramStore
import meltaren.reply.eu.view_models.BaseViewModel

class DriverCardWelcomeVM(
    private val syncVehicleListUC: SyncVehicleListUseCase,
    private val observeLocalVehiclesUC: VehicleListUseCase,
    private val userRepo: FidelityProgramStore
) : BaseViewModel(), ContentViewModel {

    data class UiState(val isLoading: Boolean = false)

    sealed class Navigation {
        object Completed : Navigation()

        object Dismissed : Navigation()

        object AddVehicle : Navigation()
    }

    private val loadingState = MutableStateFlow(UiState())

    val uiState = loadingState.asStateFlow()

    /**
     * Buffered, so trySend can queue events while no one collects. receiveAsFlow hands each event
     * to only one collector.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)

    val navigation = navigationChannel.receiveAsFlow()

    /**
     * Holds the running continue pipeline, so a repeated onContinue cancels the earlier one before
     * it starts another.
     */
    private var continueJob: Job? = null

    override fun onDismiss() {
        navigationChannel
            .trySend(Navigation.Dismissed)
    }

    override fun onContinue() {
        loadingState.update { it.copy(isLoading = true) }
        // Sync the vehicle list, then read the local vehicles to choose the next screen
        continueJob?.cancel()
        continueJob = FlowConverter
            .toFlow(syncVehicleListUC.observeVehicles())
            .flatMapLatest {
                FlowConverter.toFlow(
                    observeLocalVehiclesUC.observe()
                )
            }
            .take(1)
            .onEach {
                // The first emission of the local list clears loading and sends one navigation
                // event; later emissions are not collected.
                loadingState.update { state -> state.copy(isLoading = false) }
                navigationChannel.trySend(
                    when {
                        // For example, zero vehicles sends AddVehicle, and one or more vehicles
                        // sends Completed.
                        it.vehicles.isEmpty() -> Navigation.AddVehicle
                        else -> Navigation.Completed
                    }
                )
            }
            .launchIn(viewModelScope)
    }

    override fun onDontAskAgain() {
        // The flag is written before Dismissed is sent. If setFidelityAccepted throws, no
        // dismissal is sent.
        viewModelScope.launch {
            userRepo.setFidelityAccepted(true)
            onDismiss()
        }
    }
}
