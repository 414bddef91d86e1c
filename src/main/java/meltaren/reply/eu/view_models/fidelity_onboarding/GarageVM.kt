/*
 * Backs a garage screen that lists local vehicles and connects to the one the user picks. Screen
 * state lives in a StateFlow of UiState, and one-shot navigation goes out as Effect values through
 * a buffered channel. Watching the vehicle list starts at construction. Picking a vehicle runs the
 * connect flow, which shows a progress dialog and then either navigates to pairing or shows a
 * pairing-error dialog. Every collection runs in viewModelScope, so it stops when the view model
 * is cleared.
 */
package meltaren.reply.eu.view_models.fidelity_onboarding

import androidx.lifecycle.viewModelScope
import com.dorvera.easyway.R
import app.dialogs.ConnectingVehicleDialog
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.model.Vehicle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.usecase.ConnectUseCase as ConnectLocalVehicleUseCase
import usecase.SyncVehicleListContract as SyncVehicleListUseCase
import app.vehicle.usecase.api.VehicleListUseCase
import garage.GarageController
import presentation.logTag
import meltaren.reply.eu.view_models.BaseViewModel
import logging.Logger

class GarageVM(
    private val observeLocalVehiclesUC: VehicleListUseCase,
    private val syncVehicleListUC: SyncVehicleListUseCase,
    private val connectLocalVehicleUC: ConnectLocalVehicleUseCase
) : BaseViewModel(), GarageController {

    data class UiState(
        val vehicles: List<Vehicle> = emptyList(),
        val isLoading: Boolean = false
    )

    /**
     * One-shot events for the screen; each value sent is delivered once, not replayed like
     * UiState.
     */
    sealed class Effect {
        object RetryEffect : Effect()
        object NavigateToPairingEffect : Effect()
        object CloseEffect : Effect()
        object BackEffect : Effect()
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * trySend never suspends; if the buffer is full, the effect is dropped. receiveAsFlow hands
     * each effect to only one collector.
     */
    private val effects = Channel<Effect>(Channel.BUFFERED)
    val effectFlow: Flow<Effect> = effects.receiveAsFlow()

    init {
        observeVehicles()
    }

    /**
     * One dialog instance serves the whole call, so the instance shown while loading is the one
     * dismissed later. Each call launches its own collection, and earlier ones keep running.
     */
    private fun connectToVehicle(vehicle: Vehicle) {
        Logger.tag(logTag()).log("Connecting to vehicle ${vehicle.vin}")
        val dialog = ConnectingVehicleDialog.newInstance()
        connectLocalVehicleUC.connect(vehicle.vin).onEach { state ->
            Logger.tag(logTag()).log("connectLocalVehicleUC emit: $state")
            // Branches are checked in order, so a state that is both loading and failed only shows
            // the progress dialog.
            when {
                state.isLoading -> showDialogFragment(
                    dialog = dialog,
                    tag = "CONNECTING_VEHICLE_DIALOG"
                )
                state.error != null -> {
                    dialog.dismiss()
                    // The argument passed is the SSID, not the VIN, despite the parameter name of
                    // showPairingError.
                    showPairingError(vehicle.ssid)
                }

                state.isEmpty -> {
                    dialog.dismiss()
                    // A finished attempt that is not connected gets the same error dialog as a
                    // failure.
                    if (state.connected) {
                        effects.trySend(Effect.NavigateToPairingEffect)
                    } else {
                        showPairingError(vehicle.ssid)
                    }
                }
            }
        }.launchIn(scope = viewModelScope)
    }

    private fun observeVehicles() {
        observeLocalVehiclesUC.observe().onEach { state ->
            Logger.tag(logTag()).log("observeLocalVehiclesUC emit: $state")
            when {
                // Errors are only logged, so UiState, including any isLoading set earlier, stays
                // as it was.
                state.error != null -> {
                    Logger.tag(logTag()).log("observeLocalVehiclesUC error: ${state.error}")
                }

                state.isLoading -> {
                    mutableUiState.update { it.copy(isLoading = true) }
                }

                // This is the only branch that replaces the vehicle list, and it also clears
                // isLoading.
                state.isEmpty -> {
                    mutableUiState.update {
                        it.copy(
                            vehicles = state.vehicles,
                            isLoading = false
                        )
                    }
                }
            }
        }.launchIn(scope = viewModelScope)
    }

    /**
     * The string is passed as a format argument of the error body. The dialog is not cancelable,
     * so its positive button, which closes the screen, is the exit.
     */
    private fun showPairingError(vin: String) {
        MessageDialog.newInstance(
            titleRes = R.string.pairing_error_title,
            body = DialogMessage.ResourceBody(R.string.pairing_error_connection_applied),
            positiveButtonRes = R.string.cancel,
            bodyParams = arrayListOf(vin)
        ).apply {
            setCancelable(false)
        }.onPositive {
            effects.trySend(Effect.CloseEffect)
        }.also { onWizardPairingFailure ->
            showDialogFragment(
                onWizardPairingFailure,
                "WIZARD_PAIRING_FAILURE"
            )
        }
    }

     fun onVehicleSelected(vehicle: Vehicle) {
        connectToVehicle(vehicle)
    }

    override fun observeState(): StateFlow<UiState> = uiState

    /**
     * Only the loading flag is mirrored here; a new list reaches the screen through
     * observeVehicles. Each refresh starts another collection.
     */
    override fun onRefresh() {
        syncVehicleListUC.observeVehicles().onEach {
            Logger.tag(logTag()).log("syncVehicleListUC emit: $it")
            mutableUiState.update { state ->
                state.copy(isLoading = it.isLoading)
            }
        }.launchIn(scope = viewModelScope)
    }

    override fun onClose() {
        effects.trySend(Effect.CloseEffect)
    }

    override fun onBack() {
        effects.trySend(Effect.BackEffect)
    }
}
