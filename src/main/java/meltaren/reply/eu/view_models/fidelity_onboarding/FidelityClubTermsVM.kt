/*
 * Runs a fidelity-club terms screen. It loads a GDPR form for a program name built from the saved
 * country code and tracks whether every required policy is accepted. On join, it saves the
 * consents and then subscribes to the program. Screen state lives in one MutableStateFlow that is
 * exposed read-only, while navigation targets pass through a buffered channel read as a flow. Both
 * error dialogs call onSkip when dismissed, and onSkip asks the wizard router which route follows
 * FidelityTerms.
 */
package meltaren.reply.eu.view_models.fidelity_onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import fidelity.FidelityClubTermsActions
import presentation.LogTag
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import app.dialogs.FidelityClubSuccessDialog
import logging.Logger
import app.repository2.FidelityProgramStore
import com.dorvera.easyway.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import meltaren.reply.eu.models.gdpr.GdprFormV2
import meltaren.reply.eu.view_models.BaseViewModel
import usecase.WizardRouter as NextFidelityWizardRouteUseCase
import app.fidelity.SubscribeFidelityProgramUseCase
import usecase.gdpr.GetGdprFormUC
import usecase.gdpr.UpdateGdprConsentsUC

class FidelityClubTermsVM(
    private val nextFidelityWizardRouteUC: NextFidelityWizardRouteUseCase,
    private val subscribeFidelityProgramUC: SubscribeFidelityProgramUseCase,
    private val getGdprFormUC: GetGdprFormUC,
    private val updateGdprConsentsUC: UpdateGdprConsentsUC,
    private val userRepo: FidelityProgramStore,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(), FidelityClubTermsActions {

    data class UiState(
        val gdpr: GdprFormV2? = null,
        val gdprAccepted: Boolean = false,
        val isLoading: Boolean = false
    )

    companion object {
        const val GDPR_ERROR_TAG = "FIDELITY_WIZARD_GET_GDPR_ERROR"
        const val SUBSCRIBE_ERROR_TAG = "FIDELITY_WIZARD_SUBSCRIBE_ERROR"
        const val SUBSCRIBE_SUCCESS_TAG = "FIDELITY_WIZARD_SUBSCRIBE_SUCCESS"
    }

    sealed class NavigationTarget {
        object DriverCardWelcomeTarget : NavigationTarget()
        object DefaultTarget : NavigationTarget()
    }

    /**
     * isLoading turns true in init and in onJoin. It turns false again once the form arrives or a
     * step fails.
     */
    private val uiStateFlow = MutableStateFlow(UiState())
    override val uiState = uiStateFlow.asStateFlow()

    /**
     * Because the channel is buffered, trySend can store a target while no one collects, up to the
     * buffer size. receiveAsFlow hands each target to only one collector.
     */
    private val navigationChannel = Channel<NavigationTarget>(Channel.BUFFERED)
    val navigationFlow = navigationChannel.receiveAsFlow()

    /**
     * With a countryCode of "IT", init turns this into "fidelityprogram-it". A missing or empty
     * code keeps the base name. The same name is used to fetch the form and to save consents.
     */
    var fidelityProgramName = "fidelityprogram"
        private set

    init {
        uiStateFlow.update {
            it.copy(isLoading = true)
        }
        val countryIso: String? = savedStateHandle["countryCode"]
        if (countryIso?.isNotEmpty() == true) {
            fidelityProgramName += "-${countryIso.lowercase()}"
        }

        getGdprForm()
    }

    private fun getGdprForm() {
        viewModelScope.launch(Dispatchers.Main) {
            // A null form leads to the error dialog, and its OK button moves the wizard on through
            // onSkip.
            val gdprForm = getGdprFormUC.getGdprForm(fidelityProgramName)
            if (gdprForm != null) {
                uiStateFlow.update {
                    it.copy(gdpr = gdprForm, isLoading = false)
                }
                // This runs after gdpr is stored, because refreshAcceptedState reads the form from
                // the current state.
                refreshAcceptedState()
            } else {
                uiStateFlow.update {
                    it.copy(isLoading = false)
                }
                showGdprErrorDialog()
            }
        }
    }

    private fun showGdprErrorDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                titleRes = R.string.fidelity_club_error_gdpr_title,
                body = DialogMessage.ResourceBody(R.string.fidelity_club_error_gdpr_desc),
                positiveButtonRes = R.string.ok
            ).setListener {
                onSkip()
            },
            GDPR_ERROR_TAG
        )
    }

    private fun showSubscribeErrorDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                titleRes = R.string.warning,
                body = DialogMessage.ResourceBody(R.string.fideliy_club_subscription_failed_desc),
                positiveButtonRes = R.string.ok
            ).setListener {
                onSkip()
            },
            SUBSCRIBE_ERROR_TAG
        )
    }

    private fun showSubscribeSuccessMessage() {
        val countryName: String? = savedStateHandle["countryName"]
        showDialogFragment(
            FidelityClubSuccessDialog(countryName ?: ""),
            SUBSCRIBE_SUCCESS_TAG
        )
    }

    private fun refreshAcceptedState() {
        val gdprForm = uiStateFlow.value.gdpr
        val gdprAccepted =
            gdprForm?.policies?.filter { it.required }?.all { it.accepted } ?: true
        uiStateFlow.update {
            it.copy(gdprAccepted = gdprAccepted)
        }
    }

    override fun onJoin() {
        uiStateFlow.update { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.Main) {
            // This stays false when no form is loaded, so a missing form ends in the subscribe
            // error dialog and the subscription is never attempted.
            var gdprUpdateSuccess = false
            uiState.value.gdpr?.let {
                gdprUpdateSuccess = updateGdprConsentsUC.updateConsents(it, fidelityProgramName)
            }
            if (!gdprUpdateSuccess) {
                showSubscribeErrorDialog()
                uiStateFlow.update { it.copy(isLoading = false) }
                return@launch
            }
            // Collection runs as its own job in viewModelScope. A loading emission sets isLoading.
            // An error clears isLoading and shows the error dialog. Any other finished state shows
            // the success dialog.
            subscribeFidelityProgramUC.observe().onEach { state ->

                if (state.isLoading) {
                    uiStateFlow.update { it.copy(isLoading = true) }
                } else {
                    if (state.error != null) {
                        uiStateFlow.update { it.copy(isLoading = false) }
                        showSubscribeErrorDialog()
                    } else {
                        showSubscribeSuccessMessage()
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    override fun onSkip() {
        // Router errors are only logged, and nothing is sent to navigation. DriverCardWelcome maps
        // to its own target, and every other route maps to DefaultTarget.
        nextFidelityWizardRouteUC.nextRoute(FidelityWizardRoute.FidelityTerms).onEach { state ->
            if (state.error != null) {
                Logger.get(LogTag.get()).e("nextFidelityWizardRouteUC error: ${state.error}")
            } else {
                val navigationTarget = when (state.route) {
                    FidelityWizardRoute.DriverCardWelcome -> NavigationTarget.DriverCardWelcomeTarget
                    else -> NavigationTarget.DefaultTarget
                }
                navigationChannel.trySend(navigationTarget)
            }
        }.launchIn(viewModelScope)
    }

    override fun onDontAskAgain() {
        viewModelScope.launch {
            // The flag is written before onSkip, so the enabled flag is saved before the router is
            // asked for the next route.
            userRepo.setFidelityEnabled(true)
            onSkip()
        }
    }

    /**
     * This does the same routing as onSkip and is callable from outside the
     * FidelityClubTermsActions interface.
     */
    fun goToNextScreen() {
        nextFidelityWizardRouteUC.nextRoute(FidelityWizardRoute.FidelityTerms).onEach { state ->
            if (state.error != null) {
                Logger.get(LogTag.get()).e("nextFidelityWizardRouteUC error: ${state.error}")
            } else {
                val navigationTarget = when (state.route) {
                    FidelityWizardRoute.DriverCardWelcome -> NavigationTarget.DriverCardWelcomeTarget
                    else -> NavigationTarget.DefaultTarget
                }
                navigationChannel.trySend(navigationTarget)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only the policy whose id matches gets the new accepted value. An unknown id leaves the list
     * as it was, and a null form changes nothing. For example, accepting id 3 when it is the last
     * required unaccepted policy makes gdprAccepted true.
     */
    fun setPolicyAccepted(policyId: Int, accepted: Boolean) {
        val policiesState = uiStateFlow.value.gdpr?.policies
        policiesState?.map { policy ->
            if (policy.id == policyId) {
                policy.copy(accepted = accepted)
            } else {
                policy
            }
        }?.let { newPoliciesState ->
            uiStateFlow.update { it.copy(gdpr = it.gdpr?.copy(policies = newPoliciesState)) }
        }
        // This is called even when nothing changed, so gdprAccepted always matches the current
        // policies.
        refreshAcceptedState()
    }

}
