package auth.msal

import android.app.Activity
import android.util.Pair
import android.webkit.CookieManager
import app.network.NetworkManager
import app.repository.UserRepository
import com.dorvera.easyway.R
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import meltaren.reply.eu.SUPApplication

/**
 * MSALManager is a singleton object responsible for managing Microsoft Authentication Library (MSAL) operations.
 * It provides methods for acquiring, refreshing, and managing access tokens using MSAL.
 */
object MSALManager {

    /**
     * SingleAccountCreatedListener is a listener that listens for the creation of a single account public client application.
     * When the application is created, it sets the application reference to the created application for further use.
     */
    private class SingleAccountCreatedListener : IPublicClientApplication.ISingleAccountApplicationCreatedListener {

        /**
         * Called when a single account public client application is created.
         * @param application The created single account public client application.
         */
        override fun onCreated(application: ISingleAccountPublicClientApplication?) {
            // The reference stays null until this callback fires, so every token call made before
            // creation completes is skipped by its null-safe call rather than failing.
            Logger.log("createSingleAccountPublicClientApplication onCreated called")
            MSALManager.application = application
        }

        /**
         * Called when an error occurs during the creation of a single account public client application.
         * @param exception The MsalException representing the error.
         */
        override fun onError(exception: MsalException?) {
            // On failure the reference is never set, so later token calls stay no-ops and report
            // nothing to their callers.
            Logger.log("createSingleAccountPublicClientApplication onError called: $exception")
        }
    }

    /**
     * signinUrl holds the URL of the authority used for authentication.
     * It is lazily initialized.
     */
    private val signinUrl: String by lazy {
        val signinEndpoint = "B2C_1A_signin_ewa"
        val authority = "https://login.example/tenant.example/$signinEndpoint"
        authority
    }

    /**
     * listener is the listener for single account public client application creation.
     * It is lazily initialized.
     */
    private val listener: SingleAccountCreatedListener by lazy {
        SingleAccountCreatedListener()
    }

    /**
     * scopes holds the scopes required for authentication.
     */
    private var scopes: ArrayList<String> = arrayListOf(
        "https://tenant.example/API_CLIENT_ID/api"
    )

    /**
     * application is the reference to the single account public client application.
     */
    private var application: ISingleAccountPublicClientApplication? = null

    /**
     * mutex is used to synchronize access to critical sections of the code.
     */
    private val mutex = Mutex()

    /**
     * authQueryParams holds the query parameters for authentication requests.
     */
    private val authQueryParams = listOf(
        Pair("app", NetworkManager.tag)
    )

    /**
     * Creates a single account public client application.
     * This method initializes the application using the configuration defined in the `R.raw.msal_config` resource.
     * It also sets up a listener to handle the application creation.
     */
    fun createApplication() {
        Logger.log("Calling createSingleAccountPublicClientApplication")
        PublicClientApplication.createSingleAccountPublicClientApplication(
            SUPApplication.appContext.applicationContext,
            R.raw.msal_config,
            listener
        )
    }

    /**
     * Acquires a token interactively using the provided activity and callback.
     * This method initiates an interactive authentication flow.
     * @param activity The activity from which the authentication request is made.
     * @param callback The callback to handle the authentication result.
     */
    fun acquireToken(activity: Activity, callback: AuthenticationCallback) {
        // Prompt.LOGIN asks the user to sign in again even when a session exists, and with a null
        // application the callback is never invoked.
        application?.acquireToken(
            AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(scopes)
                .withAuthorizationQueryStringParameters(authQueryParams)
                .withLoginHint(null)
                .withPrompt(Prompt.LOGIN)
                .withCallback(callback)
                .build()
        )
    }

    /**
     * Acquires a token silently (without user interaction) using a callback.
     * This method attempts to acquire a token silently using the provided authentication callback.
     * The acquired token is then handled by the callback.
     */
    fun acquireTokenSilentAsync(callback: AuthenticationCallback) {
        // The scope is repeated here instead of taken from scopes, so changing scopes does not
        // affect silent acquisition.
        application?.acquireTokenSilentAsync(
            arrayOf("https://tenant.example/API_CLIENT_ID/api"),
            signinUrl,
            callback
        )
        // This runs right after the asynchronous request is issued, before the callback has any
        // result, and logs null while the application is not created.
        Logger.tag("MSAL MANAGER").log("Authority --> ${application?.configuration?.defaultAuthority?.authorityURL}")
    }

    /**
     * Silently acquires a token for the secondary API scope and stores it in the application.
     *
     * @return True if a non-empty token was stored, false otherwise.
     */
    suspend fun storeSilentToken(): Boolean {
        // This uses the secondary API scope rather than the scope in scopes, so the token stored
        // here differs from the one acquireTokenSync puts in the repository.
        val iAuthenticationResult: IAuthenticationResult? = try {
            application?.acquireTokenSilent(
                arrayOf("https://tenant.example/SECONDARY_API_CLIENT_ID/api"),
                signinUrl
            )
        } catch (e: Exception) {
            Logger.tag("MSAL MANAGER").log("acquireTokenSync: exception occurred: $e")
            null
        }

        val token = iAuthenticationResult?.accessToken
        // An empty token counts the same as a missing one, so it never overwrites a stored value.
        if (!token.isNullOrEmpty()) {
            SUPApplication.setAccessToken(token)
            return true
        } else {
            return false
        }
    }

    /**
     * Acquires a new access token synchronously and stores it in the user repository.
     * This method ensures synchronization of token acquisition by acquiring a lock on the token mutex.
     *
     * @return True if the token acquisition is successful, false otherwise.
     */
    suspend fun acquireTokenSync(): Boolean {
        // Try to synchronize the acquiring of the token through a lock.
        mutex.withLock {
            // Any exception from the silent call is turned into a null result, so callers see only
            // false and never the exception itself.
            val iAuthenticationResult: IAuthenticationResult? = try {
                application?.acquireTokenSilent(
                    arrayOf("https://tenant.example/API_CLIENT_ID/api"),
                    signinUrl
                )
            } catch (e: Exception) {
                Logger.tag("MSAL MANAGER").log("acquireTokenSync: exception occurred: $e")
                null
            }

            // Store the new access token in the repository.
            iAuthenticationResult?.accessToken?.let { accessToken ->
                UserRepository.updateUserAccessToken(
                    accessToken
                )
                // This returns from acquireTokenSync itself, leaving withLock and releasing the
                // mutex on the way out.
                return true
            }

            Logger.tag("MSAL MANAGER")
                .log("iAuthenticationResult or accessToken is null")

            // Reached when the application is not created yet, the silent call threw, or the
            // result had no access token.
            return false
        }
    }

    /**
     * Removes all cookies and signs out from microsoft
     */
    fun clearCacheAndCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        // Sign-out runs on a background coroutine, so this method returns before the account is
        // removed, while the cookies are already cleared by then.
        GlobalScope.launch {
            try {
                val result = application?.signOut()
                Logger.tag("MSAL MANAGER").log("Sign-out result: $result")
            } catch (e: Exception) {
                Logger.error(e, "Error signing out from msal")
            }
        }
    }

    /**
     *
     * Checks if the mutex is currently locked.
     *
     * @return True if the mutex is locked, false otherwise.
     */
    fun isMutexLocked(): Boolean {
        // The answer can go stale as soon as it is read, because another coroutine may take or
        // release the lock right after.
        return mutex.isLocked
    }
}
