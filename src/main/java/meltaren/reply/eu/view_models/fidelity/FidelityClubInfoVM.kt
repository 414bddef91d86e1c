/*
 * Backs the fidelity club info screen by folding the store's subscription status into a StateFlow
 * of UiState and sending one-shot events over a buffered channel. Tapping Unsubscribe shows a
 * non-cancelable confirmation dialog, and its positive button starts the unsubscribe use-case
 * flow. Each emission of that flow updates isLoading, and then either shows an error dialog or
 * sends Dismiss. The init collector and the unsubscribe collector both write _uiState through
 * update and change different fields, so neither overwrites the other.
 */
package meltaren.reply.eu.view_models.fidelity

import androidx.lifecycle.viewModelScope
import controllers.FidelityController
import presentation.LogTag
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger as AppLogger
import app.repository2.FidelityProgramStore
import meltaren.reply.eu.enums.fidelity.FidelityProgramSubscriptionStatus
import meltaren.reply.eu.view_models.BaseViewModel
import app.fidelity.UnsubscribeFidelityProgramUseCase

/**
 * ViewModel for the fidelity club info screen.
 *
 * It observes [FidelityProgramStore.fidelityStatusFlow] to decide whether the user is
 * subscribed, lets them tap "Unsubscribe" (which shows a confirmation and then
 * runs [UnsubscribeFidelityProgramUseCase]) and emits a
 * [FidelityClubInfoEvent.Dismiss] event once the unsubscription completed
 * successfully so the screen can close itself.
 */
class FidelityClubInfoVM(
    private val unsubscribeFidelityProgramUC: UnsubscribeFidelityProgramUseCase,
    private val userRepo: FidelityProgramStore
) : BaseViewModel(), FidelityController {

    /**
     * Dismiss is the only event, so collectors of events need no other branch.
     */
    sealed class FidelityClubInfoEvent {
        /** Emitted once the unsubscription completed successfully. */
        object Dismiss : FidelityClubInfoEvent()
    }

    /**
     * @property showUnsubscribeBtn whether the user is currently subscribed and
     * the Unsubscribe button should be displayed.
     * @property subscriptionCountry country of the current subscription.
     * @property isLoading whether the unsubscription request is in flight.
     */
    data class UiState (
        val showUnsubscribeBtn: Boolean = false,
        val subscriptionCountry: String? = null,
        val isLoading : Boolean = false
    )

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * With BUFFERED capacity, the non-suspending trySend in onDismiss succeeds while the buffer
     * has room, even if nothing is collecting yet. receiveAsFlow hands each event to just one
     * collector.
     */
    private val eventChannel = Channel<FidelityClubInfoEvent>(
        capacity = Channel.BUFFERED,
    )
    val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // collectLatest drops the previous emission's work when a new status arrives. A null
            // status gives showUnsubscribeBtn false and a null country.
            userRepo.fidelityStatusFlow.collectLatest { fidelityStatus ->
                val isSubscribed = fidelityStatus?.subscriptionStatus ==
                        FidelityProgramSubscriptionStatus.Signed
                // copy only replaces the button flag and country, so an isLoading value set during
                // unsubscription survives a status change.
                _uiState.update {
                    it.copy(
                        showUnsubscribeBtn = isSubscribed,
                        subscriptionCountry = fidelityStatus?.country
                    )
                }
            }
        }
    }

    override fun onUnsubscribeClick() {
        showUnsubscribeConfirmation()
    }

    override fun onDismiss() {
        // The result of trySend is ignored, so a Dismiss sent while the buffer is full is lost
        // without notice.
        eventChannel.trySend(FidelityClubInfoEvent.Dismiss)
    }

    /** Shows the "are you sure?" confirmation dialog. */
    private fun showUnsubscribeConfirmation() {
        val dialog = MessageDialog.newInstance(
            titleRes = com.dorvera.easyway.R.string.warning,
            body = com.dorvera.easyway.R.string.fidelity_program_unsubscribe_desc,
            positiveButtonRes = com.dorvera.easyway.R.string.confirm,
            negativeButtonRes = com.dorvera.easyway.R.string.cancel
        )
        // The dialog can't be dismissed by back press or an outside tap, so the user must choose
        // Confirm or Cancel.
        dialog.setCancelable(false)
        // Only the positive button runs unsubscribe. On any dismissal, the dialog's tag is passed
        // to dismissDialog if it is non-null.
        val configuredDialog = dialog.onPositive { unsubscribe() }
            .onDismiss { it.tag?.let { tag -> dismissDialog(tag) } }
        showDialogFragment(
            dialog = configuredDialog,
            tag = "FIDELITY_CLUB_INFO_UNSUBSCRIBE_CONFIRMATION"
        )
    }

    private fun showUnsubscribeError() {
        val dialog = MessageDialog.newInstance(
            titleRes = com.dorvera.easyway.R.string.warning,
            body = DialogMessage.ResourceBody(com.dorvera.easyway.R.string.fidelity_program_unsubscribe_failure_desc),
            positiveButtonRes = com.dorvera.easyway.R.string.confirm
        )
        val configuredDialog = dialog.onDismiss { it.tag?.let { tag -> dismissDialog(tag) } }
        showDialogFragment(
            dialog = configuredDialog,
            tag = "FIDELITY_CLUB_INFO_UNSUBSCRIBE_ERROR"
        )
    }

    private fun unsubscribe() {
        // Each call starts a new collection in viewModelScope, which ends when the ViewModel is
        // cleared.
        unsubscribeFidelityProgramUC.observe()
            .onEach {
                AppLogger.tag(LogTag.get()).log("unsubscribeFidelityProgramUC emit: $it")
                // The branches are checked in order, so an emission with both an error and
                // isLoading counts as an error. An emission matching no branch changes nothing.
                when {
                    it.error != null -> {
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false
                            )
                        }
                        showUnsubscribeError()
                    }
                    it.isLoading -> {
                        _uiState.update { state ->
                            state.copy(
                                isLoading = true
                            )
                        }
                    }
                    // An empty result counts as success: loading stops and onDismiss sends the
                    // Dismiss event.
                    it.isEmpty -> {
                        _uiState.update { state ->
                            state.copy(
                                isLoading = false
                            )
                        }
                        onDismiss()
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
