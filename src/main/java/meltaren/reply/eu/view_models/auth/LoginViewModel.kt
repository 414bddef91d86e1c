/*
 * Drives the login screen: guest entry, sign-in through MSAL, password reset, and routing to the
 * next screen after login. doLogin first checks connectivity, and may turn on the vehicle access
 * point, before opening the MSAL prompt. The MSAL callback stores the token and calls getUserInfo.
 * That refreshes the stored user, turns the access point off, and sends the user to registration
 * or to finalizeLogin. finalizeLogin checks eligibility and picks the next activity. Screens are
 * reached only by posting to navigationEvents, and loadingState stays busy while the login or
 * forgot-password event is open in the tracker.
 */
package meltaren.reply.eu.view_models.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import com.dorvera.easyway.R
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalUserCancelException
import ui.dialog.ConfirmDialogFragment
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import usecase.EligibilityUseCase as CheckFidelityEligibilityUseCase
import usecase.FidelityEligibilityState as FidelityEligibility
import usecase.WizardRouter as NextFidelityRouteUseCase
import app.prefs.Storage
import state.asFlow as applyFlowDefaults
import java.util.Locale
import java.util.Observable
import javax.net.ssl.SSLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.logout.LogoutHandler
import app.dormelin.DormeLin
import app.middleware.ConnectionStatus
import app.model.User
import auth.msal.MSALManager
import app.network.NetworkManager
import app.recaptcha.RecaptchaVerifier
import app.repository.UserRepository
import meltaren.reply.eu.PairingWizardActivity
import meltaren.reply.eu.activity.JalsaRiaActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.activity.RegistrationActivity
import meltaren.reply.eu.activity.WelcomeActivity
import meltaren.reply.eu.enums.ConfigureAPResult
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.eu.network.models.ForgotPasswordRequestBody
import meltaren.reply.eu.network.models.UserInfoResponse
import meltaren.reply.help.utils.HelpManager
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent
import meltaren.reply.help.utils.LocaleUtils
import meltaren.reply.help.utils.isNotNull
import meltaren.reply.help.utils.isNull
import meltaren.reply.help.utils.setValueSafe
import meltaren.reply.eu.view_models.BaseViewModel
import survey.SurveyManager
import app.viewmodel.names.LoginViewModelNames

/**
 * The LogoutHandler is used only when fetching user info fails, to undo the partial login. The two
 * use cases are used only after a user with accepted policies has logged in.
 */
class LoginViewModel(
    private val mpmUser: LogoutHandler,
    private val nextFidelityWizardRouteUC: NextFidelityRouteUseCase,
    private val checkFidelityEligibilityUC: CheckFidelityEligibilityUseCase
) : BaseViewModel() {
    ////////////////////////////////////////////////////////////////////////
    // EXPOSED
    ////////////////////////////////////////////////////////////////////////
    private val tracker = LoadingViewManager.forViewModel(LoginViewModel::class.java)

    /**
     * Login loading event. It opens before each connectivity check and before each MSAL prompt,
     * and closes when the check or the login attempt ends.
     */
    private val doLoginTag = LoadingEvent.MessageLoadingEvent3("do_login")

    /**
     * Forgot-password loading event. Each exit path of forgotPassword closes it, so the indicator
     * never stays stuck.
     */
    private val forgotPasswordTag = LoadingEvent.MessageLoadingEvent4("do_forgot_password")

    /**
     * Reflects the tracker, so the view sees one busy flag for both the login and forgot-password
     * events.
     */
    val loadingState: LiveData<Boolean> = tracker.observeState()

    /**
     * Guest mode stores a default User with no access token. It skips MSAL and user-info entirely
     * and goes straight to MainActivity.
     */
    fun createGuestUser(){
        scope.launch {
            UserRepository.insertUser(User())
            AnalyticsManager.sendGuestLogin(true, Storage.isMyIvecoEnabled(), Storage.isMyCommEnabled())
            SurveyManager.disableIntercept()
            SurveyManager.setGuestUser(true)
            // The view observes this pair of target activity and optional extras, and starts the
            // activity.
            navigationEvents.value = Pair(MainActivity::class.java, null)
        }
    }


    ////////////////////////////////////////////////////////////////////////
    // BINDINGS
    ////////////////////////////////////////////////////////////////////////

    val navigationEvents = MutableLiveData<Pair<Class<out Activity>,Bundle?>>()

    /**
     * Three paths. With internet, it goes straight to MSAL. With no link at all, it asks for Wi-Fi
     * and then offers offline pairing. With a link but no internet, it tries DormeLin or the
     * access point first. The activity must be a WelcomeActivity, or the cast on the offline path
     * throws.
     */
    fun doLogin(activity: Activity) = scope.launch {
        startLoginRequest()
        // The try/finally closes the loading event even if the connectivity check throws, so a
        // failed check cannot leave the screen busy.
        val networkConnectionState =
            try {
                NetworkManager.hasInternetConnectivity()
            } finally {
                stopLoginRequest()
            }

        // The else-if below covers no internet and no connection. The last branch covers a
        // connection without internet.
        if (networkConnectionState) {
            promptMSALLogin(activity)
        } else if (!ConnectionStatus.isConnected) {
            (activity as WelcomeActivity).ensureWifiEnabled {
                // Runs only as the continuation passed to ensureWifiEnabled, so the dialog appears
                // after the Wi-Fi step.
                showOfflinePairingDialog()
            }
        } else {
            startLoginRequest()
            val isAvailable =
                try {
                    DormeLin.checkAvailable()
                } finally {
                    stopLoginRequest()
                }

            // If the device is already reachable, no access point switch is needed.
            if (isAvailable) {
                promptMSALLogin(activity)
            } else {
                // Analytics records success only for SUCCESS. Results other than the three handled
                // below close quietly, with no dialog and no login.
                val result = toggleAP(true)
                AnalyticsManager.sendAccessPointLogin(result == ConfigureAPResult.SUCCESS)

                when (result) {
                    ConfigureAPResult.SUCCESS -> promptMSALLogin(activity)
                    ConfigureAPResult.NOT_RECONNECTED -> showApNotConnectedDialog()
                    ConfigureAPResult.NOT_AVAILABLE -> showApNotAvailableDialog()
                    else -> {
                        // nothing to do
                    }
                }
            }
        }
    }

    /**
     * Bound to the forgot/register controls. It stays null until enableDisableForgotRegister runs.
     */
    val forgotEnabled: MutableLiveData<Boolean> = MutableLiveData()

    fun enableDisableForgotRegister() {
        scope.launch {
            // After a one-second wait the current network mode is read. Offline gives false, so
            // the controls are disabled.
            delay(1000)
            forgotEnabled.value = !MpmNetwork.current.isOffline()
        }
    }

    /**
     * Order: connectivity check, reCAPTCHA token, language choice, request off the main thread,
     * then one result dialog.
     */
    fun forgotPassword(email: String) = scope.launch {
        startForgotRequest()

        if (!NetworkManager.hasInternetConnectivity()) {
            val dialog =
                MessageDialog.newInstance(
                    R.string.popup_not_connected_title,
                    DialogMessage.TextBody(""),
                    R.string.close
                )
            // The early exit closes the loading event itself, because the final stopForgotRequest
            // is not reached.
            showDialogFragment(dialog, "NO_INTERNET_CONNECTION")
            stopForgotRequest()
            return@launch
        }

        val token = RecaptchaVerifier.INSTANCE.awaitVerification()

        // A null token ends the flow with no dialog, only closing the loading event.
        if (token == null) {
            stopForgotRequest()
            return@launch
        }

        // Only supported language codes are sent. Any other device language falls back to English,
        // so a device set to "xx" sends "en".
        var localeLanguage = Locale.getDefault().language
        if (!LocaleUtils.localeCodes.contains(localeLanguage)) {
            localeLanguage = Locale.ENGLISH.language
        }

        // The network call runs on the IO dispatcher. The result is handled back on the caller's
        // context, where the dialogs are shown.
        val result = withContext(Dispatchers.IO) {
            UserRepository.forgotPassword(
                token,
                ForgotPasswordRequestBody(
                    email,
                    localeLanguage
                )
            )
        }

        // process response
        when (result) {
            is ApiResponse.Success -> {
                // A successful HTTP response can still fail: any status other than 0 shows the
                // wrong-mail dialog.
                if (result.body.status != 0) {
                    val dialog =
                        MessageDialog.newInstance(
                            R.string.forgot_failed_title,
                            DialogMessage.ResourceBody(R.string.forgot_failed_wrong_mail_desc),
                            R.string.close
                        )
                    showDialogFragment(dialog, "onForgotPswFailed")
                } else {
                    val dialog =
                        MessageDialog.newInstance(
                            R.string.forgot_success_title,
                            DialogMessage.ResourceBody(R.string.forgot_success_desc),
                            R.string.close
                        )
                    showDialogFragment(dialog, "onForgotPswSuccess")
                }
            }
            is ApiResponse.Error,
            is ApiResponse.Empty -> {
                // Error and Empty share one dialog, with "400" passed as the body parameter.
                val dialog =
                    MessageDialog.newInstance(
                        R.string.forgot_failed_title,
                        DialogMessage.ResourceBody(R.string.request_failed_desc),
                        R.string.close,
                        bodyParams = arrayListOf("400")
                    )
                showDialogFragment(dialog, "onForgotPswFailed")
            }
            is ApiResponse.Exception -> {
                // A thrown exception is reported as a connectivity problem, with an empty body.
                val dialog =
                    MessageDialog.newInstance(
                        R.string.popup_not_connected_title,
                        DialogMessage.TextBody(""),
                        R.string.close
                    )
                showDialogFragment(dialog, "onForgotPswFailed")
            }
        }

        // Closes the event for every result branch above, since none of them returns early.
        stopForgotRequest()
    }

    private fun startForgotRequest() {
        tracker.startEvent(forgotPasswordTag)
    }

    private fun stopForgotRequest() {
        tracker.finishEvent(forgotPasswordTag)
    }

    private fun startLoginRequest() {
        tracker.startEvent(doLoginTag)
    }

    private fun stopLoginRequest() {
        tracker.finishEvent(doLoginTag)
    }

    /**
     * Registers with HelpManager so update receives its busy notifications. onCleared must undo
     * every step here.
     */
    init {
        startObservingPrimary()
        startObservingSecondary()
        HelpManager.addObserver(this)
    }

    override fun onCleared() {
        stopObservingPrimary()
        stopObservingSecondary()
        // Removes this instance from HelpManager's observer list, which otherwise keeps a
        // reference to it after the view model is cleared.
        HelpManager.deleteObserver(this)
        tracker.detachViewModel(LoginViewModel::class.java)
        super.onCleared()
    }

    ////////////////////////////////////////////////////////////////////////
    // UTILITIES
    ////////////////////////////////////////////////////////////////////////

    private fun showApNotAvailableDialog() {
        val dialog =
            MessageDialog.newInstance(
                R.string.popup_not_connected_title,
                R.string.ap_not_available_desc,
                R.string.ok
            )
        // Not cancelable, so the user has to confirm with the button.
        dialog.isCancelable = false
        showDialogFragment(dialog, "AP_MODE_NOT_AVAILABLE")
    }

    private fun showApNotConnectedDialog() {
        val dialog =
            MessageDialog.newInstance(
                R.string.popup_not_connected_title,
                R.string.ap_not_connected_desc,
                R.string.ok
            )
        dialog.isCancelable = false
        showDialogFragment(dialog, "AP_MODE_ACTIVATION_FAILED")
    }

    /**
     * Opens the login event that the MSAL callback or getUserInfo closes later. It is not closed
     * here, because acquireToken returns before the user finishes.
     */
    private suspend fun promptMSALLogin(activity: Activity) {
        startLoginRequest()

        // acquireToken is called on the main dispatcher because it shows interactive UI from the
        // activity.
        withContext(Dispatchers.Main) {
            MSALManager.acquireToken(activity, msalCallback)
        }
    }

    private fun showOfflinePairingDialog() {
        val dialog =
            MessageDialog.newInstance(
                R.string.popup_not_connected_title,
                DialogMessage.ResourceBody(R.string.popup_ask_connect_vehicle_desc),
                R.string.open_wizard_button,
                R.string.cancel
            )
        // Only the positive button navigates. Cancel or dismiss just closes the dialog.
        dialog.onPositive {
            navigationEvents.value = Pair(PairingWizardActivity::class.java,null)
        }
        dialog.isCancelable = true
        showDialogFragment(dialog, "OFFLINE_PAIRING_DIALOG")
    }

    /**
     * One shared callback for every MSAL prompt. Each branch closes the login event, either
     * directly or through getUserInfo.
     */
    private val msalCallback = object : AuthenticationCallback {
        @SuppressLint("DefaultLocale")
        override fun onSuccess(authenticationResult: IAuthenticationResult?) {
            Logger.forTag("MSALManager").info("MSAL acquireSilentToken callback onSuccess()")
            Logger.forTag("MSALManager").info("acquiretoken() onSuccess called")
            // Success needs a non-null result and a non-empty access token. Anything else is
            // treated as a bad token.
            if (!authenticationResult.isNull() && authenticationResult!!.accessToken.isNotEmpty()) {
                val userName =
                    authenticationResult.getAccount().getUsername().lowercase(Locale.ROOT)
                Logger.info(
                    """
                    Token has been refreshed!
                    Authority: ${authenticationResult.getAccount().getAuthority()}
                    ID: ${authenticationResult.getAccount().getId()}
                    Claims: ${authenticationResult.getAccount().getClaims()}
                    TenantID: ${authenticationResult.getAccount().getTenantId()}
                    Username: $userName
                    Expired: ${authenticationResult.expiresOn}
                """.trimIndent()
                )

                // The token is stored before getUserInfo, because getUserInfo reads it back from
                // the stored user. Survey parameters are set after the refresh, so they see the
                // updated user.
                scope.launch {
                    UserRepository.insertUser(
                        User(
                            accessToken = authenticationResult.accessToken,
                            email = userName
                        )
                    )
                    getUserInfo()
                    SurveyManager.setCustomParameterAtLogin(UserRepository.getUser())
                }
                // Sent right after the coroutine launches, so it records a successful login before
                // user info has been fetched.
                AnalyticsManager.sendUserLogin(
                    true,
                    userName,
                    Storage.isMyIvecoEnabled(), Storage.isMyCommEnabled()
                )
            } else {
                Logger.forTag("MSALManager").info("Token is empty")
                // This branch closes the login event itself, because getUserInfo is never reached.
                stopLoginRequest()
                val dialog =
                    MessageDialog.newInstance(
                        R.string.error_login_popup_title,
                        DialogMessage.ResourceBody(R.string.error_login_popup_desc),
                        R.string.close
                    )
                showDialogFragment(dialog, "AUTH_ERROR_BAD_TOKEN")
                // The username is reported if the result has one, otherwise "n/a".
                AnalyticsManager.sendUserLogin(
                    false,
                    authenticationResult?.account?.username?.lowercase(Locale.ROOT) ?: "n/a",
                    Storage.isMyIvecoEnabled(), Storage.isMyCommEnabled()
                )
            }
        }

        // Every error counts as a failed login in analytics, including user cancellation.
        override fun onError(exception: MsalException?) {
            Logger.forTag("MSALManager").info("acquiretoken() onError called")
            stopLoginRequest()
            Logger.forTag("MSALManager").info("MSAL callback onError(): $exception")

            AnalyticsManager.sendUserLogin(
                false,
                "n/a",
                Storage.isMyIvecoEnabled(), Storage.isMyCommEnabled()
            )
            // A user cancellation is only logged. A null exception shows nothing. Any other error
            // shows its uppercased error code in the dialog.
            if (exception is MsalUserCancelException) {
                Logger.forTag("MSALManager").info("MsalUserCancelException --> Cancelled: ${exception.message}")
            }else {
                exception?.let {
                    val dialog =
                            MessageDialog.newInstance(
                                R.string.error_login_popup_title,
                                DialogMessage.ResourceBody(R.string.error_login_popup_desc),
                                R.string.close,
                                bodyParams = arrayListOf(exception.errorCode.uppercase())
                            )
                    showDialogFragment(dialog, "AUTH_ERROR_EXCEPTION_FROM_MSAL")
                }
            }
        }

        // Cancel only closes the login event. No dialog and no analytics.
        override fun onCancel() {
            stopLoginRequest()
            Logger.forTag("MSALManager").info("MSAL callback onCancel()")
        }
    }

    /**
     * The response is a pair: the first value is the payload, and the second is a code shown in
     * error dialogs. A null response just closes the login event.
     */
    suspend fun getUserInfo() {
        Logger.forTag("DB_ACCOUNT").info("Login -- performing getUserInfo()")

        val userInfoApiResponse = UserRepository.getUserInfo() ?: let {
            stopLoginRequest()
            return
        }

        // Three outcomes: a parsed user, a thrown error, or anything else, and each closes the
        // login event. Both failure branches also call doLogout.
        when (val payload = userInfoApiResponse.first) {
            is UserInfoResponse -> {
                Logger.forTag("DB_ACCOUNT").info("UserInfoResponse: $payload")
                // A missing stored user or token throws, since the MSAL step must have stored
                // both. The cached access token and the driver ID are carried into the new entity.
                val currentUserBeforeRefresh =
                    UserRepository.getUser() ?: throw RuntimeException("getUserInfo: storedUser has accessToken null")
                // don't clear driver id
                UserRepository.insertUser(
                    payload.toUserEntity(
                        currentUserBeforeRefresh.accessToken ?: throw RuntimeException("getUserInfo: storedUser has accessToken null"), //cache access token
                        currentUserBeforeRefresh.driverID
                    )
                )
                // disable ap
                // power down the AP
                if (DormeLin.checkAvailable()) {
                    // Turns the access point back off once login has worked. A failure is only
                    // logged and does not stop login.
                    val serviceResult = toggleAP(false)
                    if (serviceResult != ConfigureAPResult.SUCCESS) {
                        Logger.forTag("MYAP").error("AP deactivation failed after get user info")
                    }
                }

                // user is logged in but did not accept EWA policies
                if (payload.gdprId.isEmpty()) {
                    // An empty gdprId means the policies were not accepted. Registration opens in
                    // PARTIAL_INFO mode with the fetched user passed as a parcelable.
                    Logger.error("User has not accepted EWA policies")
                    val bundle = Bundle()
                    bundle.putSerializable("REGISTRATION_TYPE", RegistrationActivity.RegistrationType.PARTIAL_INFO)
                    bundle.putParcelable(RegistrationActivity.PartialInfoKey.PARTIAL_JSON.name, payload.toUserEntity())
                    navigationEvents.value = Pair(RegistrationActivity::class.java, bundle)
                } else {
                   finalizeLogin()
                }
                // Closed right after finalizeLogin is started. finalizeLogin opens its own login
                // event for the eligibility check.
                stopLoginRequest()
            }
            is Throwable -> {
                // An SSLException shows the login error with body parameter "-1200". Any other
                // Throwable shows the not-connected dialog.
                val dialog =
                    if (payload is SSLException) {
                        MessageDialog.newInstance(
                            R.string.error_login_popup_title,
                            DialogMessage.ResourceBody(R.string.error_login_popup_desc),
                            R.string.close,
                            bodyParams = arrayListOf("-1200")
                        )
                    } else {
                        MessageDialog.newInstance(
                            R.string.popup_not_connected_title,
                            DialogMessage.TextBody(""),
                            R.string.close
                        )
                    }

                showDialogFragment(dialog, "AUTH_ERROR_GET_USER_INFO")
                // Logs out so the token stored in the MSAL step does not leave a half-logged-in
                // user.
                mpmUser.doLogout(null, false)
                stopLoginRequest()
                return
            }
            else -> {
                mpmUser.doLogout(null, false, true)
                // The response code is shown if present, otherwise a generic network error
                // appears. This branch passes true as the extra logout argument, which the
                // Throwable branch does not.
                val dialog =
                    if (userInfoApiResponse.second.isNotNull()) {
                        MessageDialog.newInstance(
                            R.string.error_login_popup_title,
                            DialogMessage.ResourceBody(R.string.error_login_popup_desc),
                            R.string.close,
                            bodyParams = arrayListOf(userInfoApiResponse.second.toString())
                        )
                    } else {
                        MessageDialog.newInstance(
                            R.string.generic_network_error_title,
                            DialogMessage.ResourceBody(R.string.generic_network_error_body),
                            R.string.close
                        )
                    }

                showDialogFragment(dialog, "AUTH_ERROR_GET_USER_INFO")
                stopLoginRequest()
                return
            }
        }
    }

    /**
     * Collected in viewModelScope, so clearing the view model cancels both this collection and any
     * route lookup it has started.
     */
    private fun finalizeLogin() {
        startLoginRequest()
        checkFidelityEligibilityUC.checkEligibility()
            .applyFlowDefaults()
            .onEach { status ->
                Logger
                    .forTag(LoginViewModelNames.getLoginViewModelName())
                    .info("checkFidelityEligibilityUC emit: $status")
                // goToNextActivity starts its own collection and returns at once, so the event
                // closes before the route arrives. Each emission starts another route lookup.
                goToNextActivity(status)
                stopLoginRequest()
            }
            .launchIn(viewModelScope)
    }

    /**
     * The route is always requested from the Login step. The eligibility status is used only to
     * fill in the FidelityTerms extras.
     */
    private fun goToNextActivity(status: FidelityEligibility) {
        nextFidelityWizardRouteUC.nextRoute(FidelityWizardRoute.Login)
            .onEach { Logger.forTag(LoginViewModelNames.getLoginViewModelName()).info("nextFidelityWizardRouteUC emit: ${it}") }
            .onEach { result ->
                if (result.error != null) {
                    // A route error is only logged. No navigation happens, so the user stays on
                    // this screen.
                    Logger.forTag(LoginViewModelNames.getLoginViewModelName()).error("nextFidelityWizardRouteUC error: ${result.error}")
                } else {
                    when (result.route) {
                        FidelityWizardRoute.FidelityTerms -> {
                            val bundle = Bundle()
                            val programStatus = status.fidelityProgramStatus
                            // The preferred country may be null. The available-countries list is
                            // added only when it exists, so the receiving screen has to accept a
                            // missing key.
                            bundle.putString(
                                "BUNDLE_PARAM_PREFERRED_COUNTRY",
                                programStatus?.country
                            )
                            programStatus?.availableCountries?.let {
                                bundle.putStringArrayList(
                                    "BUNDLE_PARAM_AVAILABLE_COUNTRIES",
                                    ArrayList(it)
                                )
                            }

                            navigationEvents.value = Pair(JalsaRiaActivity::class.java, bundle)
                        }
                        // The same activity as FidelityTerms, but with the skip-club flag set
                        // instead of country data.
                        FidelityWizardRoute.DriverCardWelcome -> {
                            val bundle = Bundle().apply {
                                putBoolean(
                                    "BUNDLE_PARAM_SKIP_CLUB",
                                    true
                                )
                            }

                            navigationEvents.value = Pair(JalsaRiaActivity::class.java, bundle)
                        }
                        else -> navigationEvents.value = Pair(MainActivity::class.java, null)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    var guestFlag = false

    /**
     * Only HelpManager notifications change busyLiveData. A payload that is not a Boolean, or is
     * null, counts as not busy.
     */
    override fun update(observable: Observable?, o: Any?) {
        super.update(observable, o)
        if (observable is HelpManager) {
            busyLiveData.setValueSafe(o as? Boolean ?: false)
        }
    }


    /**
     * The caller's listener receives the confirm result. This method only shows the dialog and
     * does not start guest mode.
     */
    fun showGuestTempPolicies(listener: ConfirmDialogFragment.Listener) {
        val guestPolicyDialog = ConfirmDialogFragment.newInstance(listener)
        showDialogFragment(guestPolicyDialog, "GUEST_TEMP_POLICIES")
    }
}
