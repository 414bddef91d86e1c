/*
 * Runs the splash start-up sequence and tells the screen where to go next through
 * activityNavigation. Init asks once for analytics consent, then checks the status use case; when
 * login may proceed, doLogin picks guest logout, silent login or active login from the stored
 * user. Silent login asks MSAL for a token, falling back to the stored token when offline or on
 * error. Successful paths meet in getUserInfo or finalizeLogin, which check fidelity eligibility
 * and let goToNextActivity choose among the fidelity screens and MainActivity. loadingState is
 * switched on and off along the way so the view can show a progress bar.
 */
package meltaren.reply.eu.view_models.auth

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import auth.msal.MSALManager
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import net.ellazo.FleetApi.FleetException
import app.flow.Event
import usecase.EligibilityUseCase as CheckFidelityEligibilityUseCase
import usecase.FidelityEligibilityState as FidelityEligibility
import usecase.WizardRouter as NextFidelityWizardRouteUseCase
import state.asFlow as applyDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import logging.log
import app.logout.LogoutHandler
import app.network.NetworkManager
import app.prefs.Storage
import app.repository.UserRepository
import app.services.SystemServices
import app.dashboard.signals.IvecoOnStatusUC
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.activity.AppWizardActivity
import meltaren.reply.eu.activity.CleanNetworksActivity
import meltaren.reply.eu.activity.JalsaRiaActivity
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.activity.RegistrationActivity
import meltaren.reply.eu.activity.WelcomeActivity
import meltaren.reply.eu.enums.fidelity.FidelityWizardRoute
import meltaren.reply.help.utils.ValidationPatterns
import meltaren.reply.help.utils.isNull
import meltaren.reply.eu.view_models.BaseViewModel
import survey.SurveyManager
import usecases.DetailsStateHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The two use cases taken as aliases, CheckFidelityEligibilityUseCase and
 * NextFidelityWizardRouteUseCase, are always used one after the other: eligibility first, then the
 * route.
 */
class SplashViewModel(
    private val getUserInfoUC: DetailsStateHolder,
    private val mpmUser: LogoutHandler,
    private val checkIvecoOnStatusUC: IvecoOnStatusUC,
    private val checkFidelityEligibilityUC: CheckFidelityEligibilityUseCase,
    private val nextFidelityWizardRouteUC: NextFidelityWizardRouteUseCase,
) : BaseViewModel() {

    /**
     * Activity class to open plus an optional extras Bundle; null means no extras. It is written
     * on each exit path.
     */
    val activityNavigation = MutableLiveData<Pair<Class<out Activity>, Bundle?>?>()
    /**
     * Set to true by doLogin when a non-guest user with a token is found; the token request itself
     * only happens in doSilentLogin.
     */
    val silentLoginResult = MutableLiveData<Boolean?>()
    /**
     * False while the status check is running or has allowed login; true only when it ended with
     * no error and isEnabled false, in which case doLogin is not called.
     */
    private val ivecoOnStatusFlow = MutableStateFlow(false)
    val ivecoOnStatusState = ivecoOnStatusFlow.asStateFlow()

    /**
     * Gets a fresh Event when getUserInfo fails with a FleetException; the Event wrapper lets an
     * observer handle each failure once.
     */
    private val _msalResultFlow = MutableStateFlow<Event<Unit>?>(null)
    val msalResultFlow: StateFlow<Event<Unit>?>
        get() = _msalResultFlow
    /**
     * Set true when work starts or takes longer than 3 seconds; set false once a status or
     * eligibility emission has been handled.
     */
    val loadingState = MutableLiveData(false)
    val refreshInProgress = AtomicBoolean(false)
    var analyticsAccepted: Boolean = false // non viene cancellato in onCleared

    /**
     * Observation starts before any flow is collected, and onCleared stops it in the same order.
     */
    init {
        startObservingPrimary()
        startObservingSecondary()

        // The consent dialog can't be cancelled, so the status check only runs after one of its
        // two buttons. Either choice marks the popup as answered; only the Firebase analytics
        // setting differs.
        if (!Storage.isAnalyticsPopupAccepted()) {
            val dialog = MessageDialog.newInstance(
                R.string.analytics_popup_title,
                DialogMessage.ResourceBody(R.string.analytics_popup_desc),
                R.string.accept,
                R.string.deny
            )
            dialog.isCancelable = false
            dialog.withNegativeAction {
                Storage.setAnalyticsPopupAccepted(true)
                Storage.setFirebaseAnalyticsEnabled(false)
                checkIvecoOnStatus()
            }
            dialog.withPositiveAction {
                Storage.setAnalyticsPopupAccepted(true)
                Storage.setFirebaseAnalyticsEnabled(true)
                checkIvecoOnStatus()
            }

            showDialogFragment(dialog, "ACCEPT_ANALYTICS")
        } else {
            checkIvecoOnStatus()
        }

        // Cleared on every splash start, whichever login path follows.
        EcgConnectionService.isActive = false
    }

    /**
     * Shared by doSilentLogin for the silent token request; only success and error carry the flow
     * on, while cancel just logs and leaves navigation untouched.
     */
    private val msalCallback = object : AuthenticationCallback {
        override fun onSuccess(authenticationResult: IAuthenticationResult?) {
            Logger.getLogger(log).info("MSAL callback onSuccess()")

            Logger.getLogger(log).info("acquiretoken() onSuccess called")
            // A result counts as valid only if it is non-null and its access token is non-empty;
            // anything else falls through to the wizard or finalizeLogin path below.
            if (!isNull(authenticationResult) && authenticationResult!!.accessToken.isNotEmpty()) {

                Logger.getLogger(log).info(
                    """
                    Token has been refreshed!
                    accessToken: ***
                    Authority: ${authenticationResult.account.authority}
                    ID: ${authenticationResult.account.id}
                    Claims: ${authenticationResult.account.claims}
                    IDToken: ***
                    TenantID: ${authenticationResult.account.tenantId}
                    Username: ${authenticationResult.account.username}
                    Expired: ${authenticationResult.expiresOn}
                """.trimIndent()
                )
                Logger.getLogger(log).info("Access token ***")

                // The stored user is copied with the lowercased username as email and the new
                // token, saved, and only then is getUserInfo called. getUser is force-unwrapped,
                // so a missing row ends this coroutine with an exception.
                scope.launch {
                    val currentUser = UserRepository.getUser()!!
                    val updatedUser =
                        currentUser.copy(
                            email = authenticationResult.account.username.lowercase(),
                            accessToken = authenticationResult.accessToken
                        )
                    UserRepository.insertUser(updatedUser)
                    getUserInfo()

                    SurveyManager.setCustomParameterAtLogin(currentUser)
                }

                // Sent right away, alongside the coroutine above; it doesn't wait for the user
                // update.
                AnalyticsManager.sendLogin(
                    true,
                    authenticationResult.account.username,
                    Storage.isMyIvecoEnabled(),
                    Storage.isMyCommEnabled()
                )

                return
            }

            // No usable token: an unfinished wizard wins over everything else; otherwise login is
            // recorded and finalized without refreshing user details.
            Logger.getLogger(log).info("Token is empty or invalid")

            if (!Storage.isWizardComplete()) {
                activityNavigation.value = Pair(AppWizardActivity::class.java, null)
                return
            }

            AnalyticsManager.sendLogin(
                true,
                authenticationResult?.account?.username,
                Storage.isMyIvecoEnabled(),
                Storage.isMyCommEnabled()
            )

            scope.launch {
                SurveyManager.setCustomParameterAtLogin(UserRepository.getUser())
            }

            finalizeLogin()
        }

        // Any MSAL error is handled the same way as having no network: the stored token is reused.
        override fun onError(exception: MsalException?) {
            Logger.getLogger(log).error("Authentication error: " + exception?.message)

            useOldTokenAndProceed()
        }

        override fun onCancel() {
            Logger.getLogger(log).info("MSAL acquireSilentToken onCancel called")
        }
    }

    /**
     * Observers are stopped before super.onCleared, which cancels viewModelScope.
     */
    override fun onCleared() {
        stopObservingPrimary()
        stopObservingSecondary()
        super.onCleared()
    }

    /**
     * Network is checked inside the scope coroutine; with no connectivity the stored token is
     * reused instead of calling MSAL.
     */
    fun doSilentLogin() = scope.launch {
        val network = NetworkManager.hasInternetConnectivity()
        Logger.getLogger(log).info("Splash doSilentLogin return $network")
        if (network) {
            // The MSAL request is started on the main thread; its result arrives through
            // msalCallback.
            withContext(Dispatchers.Main) {
                MSALManager.acquireTokenSilentAsync(msalCallback)
            }
        } else {
            useOldTokenAndProceed()
        }
    }

    /**
     * Offline or error fallback: the stored token is written back, then the login is recorded with
     * the stored email before finalizeLogin.
     */
    private fun useOldTokenAndProceed() = scope.launch {
        //User offline: reuse last valid token stored in db and use user email to continue
        UserRepository.getAccessToken()?.let {
            UserRepository.updateUserAccessToken(it)
        } ?: throw RuntimeException("doSilentLogin failed because accessToken is null").also {
            AnalyticsManager.sendLogin(
                false,
                "n/a",
                Storage.isMyIvecoEnabled(),
                Storage.isMyCommEnabled()
            )
        }

        // The email may be null here; it is passed to analytics as is.
        val userEmail = UserRepository.getUserEmail()
        AnalyticsManager.sendLogin(
            true,
            userEmail,
            Storage.isMyIvecoEnabled(),
            Storage.isMyCommEnabled()
        )

        finalizeLogin()
    }

    /**
     * The body runs in a new scope coroutine, so this returns as soon as it is launched; callers
     * go on to logout or navigation while networks are still being removed.
     */
    private suspend fun cleanWifiNetworks() = scope.launch {
        val manager = SystemServices.getSystemService2<WifiManager>(Context.WIFI_SERVICE)
        val configuredNetworks = manager?.configuredNetworks

        if (configuredNetworks == null) {
            Logger.getLogger(log).error("Wifi manager is null, aborting")
            return@launch
        }

        // Quotes around each SSID are stripped first, so "\"12345\"" is tested as 12345; only
        // names that fully match digitsPattern are kept.
        val pcmNetworks =
            configuredNetworks.map { it.SSID.removeSurrounding("\"") }
                .filter { ValidationPatterns.digitsPattern.matcher(it).matches() }

        if (pcmNetworks.isEmpty()) {
            Logger.getLogger(log).info("No saved pcm wifi networks was found, aborting")
            return@launch
        }

        for (network in pcmNetworks) {
            Logger.getLogger(log).info("Removing saved pcm network $network")
            val context = SUPApplication.instance
            // Both permissions are checked for each network; a missing one ends the whole run, and
            // networks already removed stay removed.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.getLogger(log)
                    .info("Missing permission ACCESS_FINE_LOCATION to remove network $network")
                return@launch
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_WIFI_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.getLogger(log)
                    .info("Missing permission ACCESS_WIFI_STATE to remove network $network")
                return@launch
            }

            val result = EcgWiFiManager.removeWiFi(network)
            if (!result) {
                Logger.getLogger(log).warn("Failed to remove network $network")
            }

            // Waits 500 ms between removals, so three matching networks take about 1.5 seconds.
            delay(500)
        }
    }

    private fun doLogin() = scope.launch {
        // Separate child coroutine: after 3000 ms it shows the progress bar even if the lookup
        // below has already finished.
        scope.launch {
            // Se non inizializzo tutto in 3 secondi, progress bar inizia a ruotare
            delay(3000)
            loadingState.value = true
        }

        Logger.getLogger(log).info("SplashViewModel init called. Check user...")
        val user = UserRepository.getUser()
        // Guest users pass even with a null token; a non-guest needs a token, otherwise the user
        // is logged out and sent to active login.
        if ((user != null) && (user.isGuestUser || !isNull(user.accessToken))) {
            Logger.getLogger(log).info("Found user in db: $user")
            requireNotNull(user)
            // Guests are never kept signed in: on Android 9 and lower saved networks are cleaned
            // first, then logout and Welcome.
            if (user.isGuestUser) {
                Logger.getLogger(log).info("User is guest, performing logout")
                // Use wifi trick only for Android < 10
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    cleanWifiNetworks()
                }
                mpmUser.doLogout(null, true, false)
                activityNavigation.value = Pair(WelcomeActivity::class.java, null)
            } else {
                Logger.getLogger(log)
                    .info("Performing silent login for user ${user.email}")
                silentLoginResult.value = true
            }
        } else {
            Logger.getLogger(log).info(
                "isUserNullOrHasNullToken: user is null=" + isNull(user) + ", access token is null=" + isNull(
                    (user?.accessToken)
                )
            )

            mpmUser.doLogout(null, true, true)

            // ACTIVE LOGIN
            doActiveLogin()
        }
    }

    /**
     * Only reached after logout. The order of checks matters: an unfinished wizard wins, then on
     * Android 9 and lower an unfinished network cleanup.
     */
    private suspend fun doActiveLogin() {
        Logger.getLogger(log).info("need active login")

        // Use wifi trick only for Android < 10
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            cleanWifiNetworks()
        }

        if (!Storage.isWizardComplete()) {
            activityNavigation.value = Pair(AppWizardActivity::class.java, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !Storage.isCleanNetworksComplete()) {
            activityNavigation.value = Pair(CleanNetworksActivity::class.java, null)
        } else {
            // Only the Welcome path waits 3 seconds before navigating.
            delay(3000)
            activityNavigation.value = Pair(WelcomeActivity::class.java, null)
        }
    }

    /**
     * Each emission ends in exactly one outcome: a FleetException event, finalizeLogin,
     * registration, or an exception when the details lack a token.
     */
    fun getUserInfo() {
        getUserInfoUC.observeDetails().applyDefaults().onEach {
            val error = it.error

            if (error != null) {
                Logger
                    .getLogger(log)
                    .error("An error occurred invoking getUserInfoUC: $error")

                // FleetException stops the login here and only signals msalResultFlow; any other
                // error still continues to finalizeLogin.
                if (error is FleetException) {
                    _msalResultFlow.value = Event(Unit)
                    return@onEach
                }

                finalizeLogin()

                return@onEach
            }

            if (it.details == null) {
                Logger
                    .getLogger(log)
                    .error("An error occurred during getUserInfo: user is null")

                finalizeLogin()

                return@onEach
            }

            val user = requireNotNull(it.details)

            // The user is saved before the GDPR check, so the registration screen opens with the
            // stored row already updated.
            user.accessToken?.let { _ ->
                UserRepository.insertUser(user)

                // If user has not accepted any EWA policies yet, ask for them
                if (user.gdprId.isEmpty()) {
                    Logger.getLogger(log)
                        .error("User has not accepted EWA policies")
                    val bundle = Bundle().apply {
                        putSerializable("REGISTRATION_TYPE", RegistrationActivity.RegistrationType.PARTIAL_INFO)
                        putParcelable(RegistrationActivity.PartialInfoKey.PARTIAL_JSON.name, user)
                    }
                    activityNavigation.value = Pair(RegistrationActivity::class.java, bundle)

                    return@onEach
                }

                finalizeLogin()

                return@onEach
            }
            // Reached only when details exist but accessToken is null; the exception ends this
            // collection.
            throw java.lang.RuntimeException("getUserInfo: storedUser has accessToken null")
        }.launchIn(viewModelScope)
    }

    /**
     * Each eligibility emission starts its own route lookup, so two emissions mean two navigation
     * decisions.
     */
    private fun finalizeLogin() {
        loadingState.value = true

        checkFidelityEligibilityUC.checkEligibility().applyDefaults().onEach {
            Logger.getLogger(log).info("checkFidelityEligibilityUC emit: $it")

            goToNextActivity(eligibility = it)

            loadingState.value = false
        }.launchIn(viewModelScope)
    }

    /**
     * Starts login only when the status check ends with an error or isEnabled; a plain disabled
     * result sets ivecoOnStatusFlow to true and stops here.
     */
    fun checkIvecoOnStatus() {
        checkIvecoOnStatusUC.observeStatus()
            .onEach {
                Logger.getLogger(log).info("checkIvecoOnStatusUC emit: $it")

                if (it.isLoading) {
                    loadingState.value = true
                } else if (it.error != null || it.isEnabled) {
                    ivecoOnStatusFlow.value = false
                    loadingState.value = false
                    doLogin()
                } else {
                    loadingState.value = false
                    ivecoOnStatusFlow.value = true
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Eligibility is only read for the FidelityTerms bundle; the route itself comes from nextRoute
     * with Login as the source.
     */
    private fun goToNextActivity(eligibility: FidelityEligibility) {
        val source = FidelityWizardRoute.Login
        nextFidelityWizardRouteUC.nextRoute(source)
            .onEach {
                Logger.getLogger(log).info("nextFidelityWizardRouteUC emit: $it")
            }
            .onEach { result ->
                if (result.error != null) {
                    Logger.getLogger(log).error("nextFidelityWizardRouteUC error: ${result.error}")
                    return@onEach
                }

                val route = result.route

                when (route) {
                    FidelityWizardRoute.FidelityTerms -> {
                        val bundle = Bundle().apply {
                            putString("BUNDLE_PARAM_PREFERRED_COUNTRY", eligibility.fidelityProgramStatus?.country)
                            // For example, country IT with available countries IT and FR gives a
                            // preferred country of IT and a list of both; a null list leaves that
                            // key out.
                            eligibility.fidelityProgramStatus?.availableCountries?.let { countries ->
                                putStringArrayList(
                                    "BUNDLE_PARAM_AVAILABLE_COUNTRIES",
                                    ArrayList(countries)
                                )
                            }
                        }
                        activityNavigation.value =
                            Pair(JalsaRiaActivity::class.java, bundle)
                    }

                    // Opens the same activity as FidelityTerms, but the flag tells it to skip the
                    // club step.
                    FidelityWizardRoute.DriverCardWelcome -> {
                        val bundle = Bundle().apply {
                            putBoolean("BUNDLE_PARAM_SKIP_CLUB", true)
                        }
                        activityNavigation.value =
                            Pair(JalsaRiaActivity::class.java, bundle)
                    }

                    else -> {
                        // Every other route, including a null one, goes to the main screen without
                        // extras.
                        activityNavigation.value = Pair(MainActivity::class.java, null)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
