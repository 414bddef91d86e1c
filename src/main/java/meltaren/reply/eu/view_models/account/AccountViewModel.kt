package meltaren.reply.eu.view_models.account

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorvera.easyway.R
import app.dialogs.MessageDialog
import app.flow.Event
import app.model.User
import app.repository.CountriesCache
import app.repository.GdprFormCache
import app.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import meltaren.reply.eu.network.models.GdprForm
import meltaren.reply.eu.network.models.LocalizedCountry
import meltaren.reply.eu.network.models.PolicyChoice
import meltaren.reply.eu.network.models.PutUserInfoRequest
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.models.fidelity.FidelityProgramStatus
import ui.DeleteUserAccountUC

/**
 * The account screen: the stored user, the edits of its fields and GDPR choices (each sent to the
 * back end as it is made), the country list, the change-password fields, and the one-off logout
 * and fidelity navigation events. deleteUserAccount comes from the app's graph (DeleteUserAccountUC
 * over the FidelityProgramStore).
 */
class AccountViewModel(private val deleteUserAccount: DeleteUserAccountUC) : BaseViewModel() {

    sealed class NavigationEvent {
        class FidelityNavigationEvent(val data: FidelityProgramStatus) : NavigationEvent()
    }

    val userLiveData: LiveData<User?> = UserRepository.userLiveData
    val countriesLiveData = MutableLiveData<List<LocalizedCountry>>()
    val gdprFormLiveData = MutableLiveData<Pair<GdprForm, List<PolicyChoice>>?>()
    val actionEnabledLiveData = MutableLiveData(false)

    private val logoutEvents = MutableSharedFlow<Event<Unit>>(extraBufferCapacity = 1)
    val logoutFlow: Flow<Event<Unit>> = logoutEvents
    private val joinFidelity = MutableStateFlow(false)
    val joinFidelityFlow: Flow<Boolean> = joinFidelity
    private val navigationEvents = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    val navigationFlow: Flow<NavigationEvent> = navigationEvents

    var isChangePasswordMode = false
    private var newPassword = ""
    private var repeatPassword = ""

    var newName: String? = null
        set(value) { field = value; sendChanges() }
    var newSurname: String? = null
        set(value) { field = value; sendChanges() }
    var newCountry: String? = null
        set(value) { field = value; sendChanges() }
    var newPhone: String? = null
        set(value) { field = value; sendChanges() }
    var newCompany: String? = null
        set(value) { field = value; sendChanges() }

    fun onScreenResumed() {
        scope.launch {
            CountriesCache.instance.fetchCountries()?.let { countriesLiveData.postValue(it.toList()) }
            val user = UserRepository.getUser()
            joinFidelity.value = user != null && !user.isGuestUser
            val form = GdprFormCache.instance.fetchGdprForm() ?: return@launch
            val choices = user?.policyChoice.orEmpty().map { PolicyChoice(it.choiceId, it.accepted) }
            gdprFormLiveData.postValue(Pair(form, choices))
        }
    }

    /** The matcher hands on null while one of the field's rules fails. */
    fun updateNewPassword(text: Editable?) {
        newPassword = text?.toString().orEmpty()
        updateActionEnabled()
    }

    fun updateRepeatPassword(text: Editable?) {
        repeatPassword = text?.toString().orEmpty()
        updateActionEnabled()
    }

    private fun updateActionEnabled() {
        actionEnabledLiveData.postValue(newPassword.isNotEmpty() && newPassword == repeatPassword)
    }

    /** The form hands on the policy's id; its choice replaces any earlier one of that policy. */
    fun updatePolicyChoice(index: Int, state: Boolean) {
        val (form, choices) = gdprFormLiveData.value ?: return
        gdprFormLiveData.value = Pair(form, choices.filter { it.id != index } + PolicyChoice(index, state))
        sendChanges()
    }

    /**
     * The screen's delete button: asks before the account is disabled; the fragment's positive
     * answer runs deleteAccount.
     */
    fun saveChanges() = showDialogFragment(
        MessageDialog.newInstance(R.string.warning, R.string.delete_account_warning_desc, R.string.confirm, R.string.cancel),
        "USER_DELETE_ACCOUNT_WARNING"
    )

    /**
     * Sends the stored user with the edited fields and GDPR choices; updateUserInfo stores the
     * answer.
     */
    private fun sendChanges() {
        scope.launch {
            val user = UserRepository.getUser() ?: return@launch
            val form = gdprFormLiveData.value
            val request = PutUserInfoRequest(
                company = newCompany ?: user.companyName,
                country = newCountry ?: user.countryCode,
                gdprApp = null,
                gdprAppModule = null,
                gdprPolicies = form?.second ?: user.policyChoice.map { PolicyChoice(it.choiceId, it.accepted) },
                gdprVersion = GdprFormCache.instance.version,
                language = user.language,
                name = newName ?: user.name,
                newGdprPolicies = form != null,
                phone = newPhone ?: user.phoneNumber,
                surname = newSurname ?: user.surname
            )
            // One edit at a time: a second edit waits for the first one's answer to be stored.
            UserRepository.userMutex.withLock { UserRepository.updateUserInfo(this@AccountViewModel, request) }
        }
    }

    fun refreshUserData() {
        scope.launch {
            val user = UserRepository.getUser() ?: return@launch
            navigationEvents.emit(NavigationEvent.FidelityNavigationEvent(user.fidelityProgramStatus))
        }
    }

    fun disassociateDriverCard(driverId: String) {
        scope.launch {
            val code = UserRepository.deleteDriverCardId(driverId)
            if (code != null && code in 200..299) {
                UserRepository.getUser()?.let { UserRepository.insertUser(it.copy(driverID = null)) }
            }
        }
    }

    /**
     * Runs the account deletion and logs out once it has finished without error.
     */
    fun deleteAccount() {
        scope.launch {
            val state = deleteUserAccount.observeItems().first { !it.isLoading }
            if (state.error == null) logout()
        }
    }

    fun logout() {
        logoutEvents.tryEmit(Event(Unit))
    }
}
