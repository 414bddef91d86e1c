/*
 * Builds and holds the app's Retrofit clients and API interfaces, and wraps backend calls in an
 * ApiResponse result with silent token refresh and retries. Each Retrofit instance pairs a base
 * URL on the gateway or records host with an OkHttp client that pins that host's certificate and,
 * when a public network is known, opens its sockets on that network. When the public network
 * changes, the listener callback rebuilds every instance with a fresh client and reassigns the API
 * fields, so a reference taken earlier keeps the old client. Callers pass a lambda that returns a
 * Response to safeCall, or to one of its aliases, and get Success, Empty, Error or Exception back.
 * hasInternetConnectivity probes reachability and retries with a growing delay when the probe
 * fails with an I/O error.
 */
package app.network

import analytics.AnalyticsManager
import app.network.api.AccountLinkingApi
import app.network.api.AclApi
import app.network.api.CountriesApi
import app.network.api.DriverCardApi
import app.network.api.FidelityProgramApi
import app.network.api.GdprApi
import app.network.api.LoggedUserApi
import app.network.api.MicFwApi
import app.network.api.NotificationApi
import app.network.api.PairingApi
import app.network.api.PcmBundleDownloadApi
import app.network.api.PcmBundlePreDownloadApi
import app.network.api.RemoteCommandsApi
import app.network.api.ThingsToTryApi
import app.network.api.UserApi
import app.network.api.VehicleApi
import app.network.api.WdgApi
import app.repository.AccountLinkingRepository
import auth.msal.MSALManager
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectivityManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network.ClientsFactory
import network.addLogging
import network.addRecaptchaKey
import network.addRequestUuid
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.network.models.ApiResponse
import meltaren.reply.help.utils.isNull
import timber.log.Timber
import android.net.Network
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A singleton whose property initializers and init block run once, in textual order, on first
 * access; it registers itself with EcgConnectivityManager so it hears about network switches.
 */
object NetworkManager : EcgConnectivityManager.NetworkChangeListener {

    override fun onPrivateNetworkChanged(network: Network?) {
        // Do nothing
    }

    /**
     * Reacts to a change of the public network by rebuilding every Retrofit instance so its
     * sockets open on the new network; a null network leaves the new clients on default routing.
     */
    override fun onPublicNetworkChanged(network: Network?) {
        Timber.i("!!!! Received onPublicNetworkChanged (network id = $network !!!!")
        publicNetwork = network
        // newBuilder keeps the base URL and Moshi converter and only swaps the client, which the
        // builder functions bind to the network just stored.
        retrofitMyIvecoApi = retrofitMyIvecoApi.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoMobile = retrofitMyIvecoMobile.newBuilder().client(buildConsentClientBuilder().build()).build()
        // The logging instance gets the header-level logging client again, not the consent client,
        // so its download calls keep their reduced logging.
        retrofitMyIvecoMobileLog = retrofitMyIvecoMobileLog.newBuilder().client(buildLoggingClientBuilder().build()).build()
        retrofitMyIvecoManagements = retrofitMyIvecoManagements.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoManagementsV2 = retrofitMyIvecoManagementsV2.newBuilder().client(buildConsentClientBuilder().build()).build()
        // The records host gets the builder that pins the records certificate; the gateway
        // instances use the gateway pin.
        retrofitGdpr = retrofitGdpr.newBuilder().client(buildProdClientBuilder().build()).build()
        retrofitMyIvecoTranslation = retrofitMyIvecoTranslation.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoNotification = retrofitMyIvecoNotification.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoAcl = retrofitMyIvecoAcl.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoWdg = retrofitMyIvecoWdg.newBuilder().client(buildConsentClientBuilder().build()).build()
        retrofitMyIvecoFidelity = retrofitMyIvecoFidelity.newBuilder().client(buildConsentClientBuilder().build()).build()
        // Required after the rebuild, because each API proxy is bound to the Retrofit instance
        // that created it and would otherwise keep using the old client.
        createApis()
    }

    val tag by lazy { "EWA" }

    private val connectivityManager = EcgConnectivityManager
    /**
     * Captured once when the object is created; the client builders read this field, so a null
     * here means sockets are opened through the default network.
     */
    private var publicNetwork: Network? = connectivityManager.publicNetwork

    // Models without a generated adapter in this build are read by moshi-kotlin's reflective one.
    val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()

    /**
     * The hosts' base URLs are the real ones unless the backend.url system property names another
     * server (a run or a test sets it to the replacement on this machine, before first use).
     */
    private val backendUrl: String? = System.getProperty("backend.url")?.trimEnd('/')
    private val gatewayBase = backendUrl ?: "https://gateway.example"

    // Certificate pin for the API host
    private val prodPinnedClient = CertificatePinner.Builder()
        .add(
            "gateway.example",
            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
        )
        .build()

    // Certificate pin for the consent host
    private val consentPinnedClient = CertificatePinner.Builder()
        .add(
            "records.example",
            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="
        )
        .build()

    /**
     * Assigned first by createApis in the init block, before outside code can reach the object,
     * and reassigned on each public network change.
     */
    lateinit var countriesApi: CountriesApi
    lateinit var userApi: UserApi
    lateinit var loggedUserApi: LoggedUserApi
    lateinit var gdprApi: GdprApi
    lateinit var vehicleApi: VehicleApi
    lateinit var pairingApi: PairingApi
    lateinit var remoteCommandsApi: RemoteCommandsApi
    lateinit var notificationApi: NotificationApi
    lateinit var accountLinkingApi: AccountLinkingApi
    lateinit var pcmBundleDownloadApi: PcmBundleDownloadApi
    lateinit var pcmBundlePreDownloadApi: PcmBundlePreDownloadApi
    lateinit var driverCardApi: DriverCardApi
    lateinit var micFwApi: MicFwApi
    lateinit var thingsToTry: ThingsToTryApi
    lateinit var aclApi: AclApi
    lateinit var wdgApi: WdgApi
    lateinit var fidelityProgramApi: FidelityProgramApi

    /**
     * These initializers read moshi, gatewayBase, the pinners and publicNetwork, so all of those
     * must stay declared above them; a property declared lower would still be null when these run.
     */
    private var retrofitMyIvecoApi: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/v2/api/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitMyIvecoMobile: Retrofit =  Retrofit.Builder()
        .baseUrl("$gatewayBase/mobile/v2/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Copies the mobile instance's base URL and converter but swaps in the header-level logging
     * client; only the PCM bundle download API is created from it.
     */
    private var retrofitMyIvecoMobileLog: Retrofit =  retrofitMyIvecoMobile.newBuilder()
        .client(buildLoggingClientBuilder().build())
        .build()

    private var retrofitMyIvecoManagements: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/managements/v1/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Must stay above the Retrofit field that uses it; declared below, it would still be null
     * during initialization and the URL would read ".../managements/null/". The same holds for
     * notificationVersion.
     */
    private val managementsVersion = "v2"
    private var retrofitMyIvecoManagementsV2: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/managements/$managementsVersion/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private val notificationVersion = "v1"
    private var retrofitMyIvecoNotification: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/notification/$notificationVersion/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitMyIvecoTranslation: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/translation/v1/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitMyIvecoAcl: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/acl/v1/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitMyIvecoWdg: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/wdg/v1/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitMyIvecoFidelity: Retrofit = Retrofit.Builder()
        .baseUrl("$gatewayBase/mobile/v2/fidelity/v1/")
        .client(buildConsentClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    private var retrofitGdpr: Retrofit = Retrofit.Builder()
        .baseUrl(backendUrl?.let { "$it/records/" } ?: "https://records.example")
        .client(buildProdClientBuilder().build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    /**
     * Binds each API interface to its Retrofit instance, so the base URL and client an interface
     * uses are decided here; several interfaces share the gateway v2 API and mobile instances.
     */
    private fun createApis() {
        countriesApi = retrofitMyIvecoApi.create(CountriesApi::class.java)
        userApi = retrofitMyIvecoApi.create(UserApi::class.java)
        loggedUserApi = retrofitMyIvecoApi.create(LoggedUserApi::class.java)
        gdprApi = retrofitGdpr.create(GdprApi::class.java)
        vehicleApi = retrofitMyIvecoApi.create(VehicleApi::class.java)
        pairingApi = retrofitMyIvecoApi.create(PairingApi::class.java)
        micFwApi = retrofitMyIvecoManagementsV2.create(MicFwApi::class.java)
        driverCardApi = retrofitMyIvecoMobile.create(DriverCardApi::class.java)
        thingsToTry = retrofitMyIvecoTranslation.create(ThingsToTryApi::class.java)
        pcmBundlePreDownloadApi = retrofitMyIvecoMobile.create(PcmBundlePreDownloadApi::class.java)
        pcmBundleDownloadApi = retrofitMyIvecoMobileLog.create(PcmBundleDownloadApi::class.java)
        accountLinkingApi = retrofitMyIvecoMobile.create(AccountLinkingApi::class.java)
        notificationApi = retrofitMyIvecoNotification.create(NotificationApi::class.java)
        remoteCommandsApi = retrofitMyIvecoManagements.create(RemoteCommandsApi::class.java)
        aclApi = retrofitMyIvecoAcl.create(AclApi::class.java)
        wdgApi = retrofitMyIvecoWdg.create(WdgApi::class.java)
        fidelityProgramApi = retrofitMyIvecoFidelity.create(FidelityProgramApi::class.java)
    }

    init {
        createApis()
        // Registered after createApis, so a callback arriving from here on finds the API fields
        // already set.
        connectivityManager.addListener(this)

        // Catches a switch to a non-null network that happened after publicNetwork was first read;
        // a switch to null is not applied at this point.
        if (connectivityManager.publicNetwork != publicNetwork) {
            connectivityManager.publicNetwork?.also {
                publicNetwork = it
                onPublicNetworkChanged(it)
            }
        }

        // Logs the base URL of each instance except the logging copy, which shares the mobile URL.
        listOf(
            retrofitMyIvecoApi,
            retrofitMyIvecoMobile,
            retrofitMyIvecoManagements,
            retrofitMyIvecoManagementsV2,
            retrofitMyIvecoTranslation,
            retrofitMyIvecoNotification,
            retrofitGdpr,
            retrofitMyIvecoAcl,
            retrofitMyIvecoWdg,
            retrofitMyIvecoFidelity
        ).forEach {
            Timber.tag("ENDPOINTS").d(it.baseUrl().toString())
        }
    }

    /**
     * Makes a blocking call, so it has to run off the main thread; hasInternetConnectivity moves
     * it to the IO dispatcher. An IOException from the call is not caught here and reaches
     * retryIO.
     */
    private fun checkInternet(log: Boolean): Boolean {
        val client = ClientsFactory.connectivityClientBuilder().run {
            publicNetwork?.socketFactory?.also { socketFactory(it) }
            build()
        }
        // Under backend.url the probe targets that server's root; otherwise it targets a public
        // host. Any 2xx counts as connected.
        val request = Request.Builder().url(backendUrl?.let { "$it/" } ?: "https://www.google.com").build()
        val response = client.newCall(request).execute()
        // Closing before reading isSuccessful is fine because the status code is already in memory
        // and no body is read.
        response.close()
        val res = response.isSuccessful
        if (log) {
            Timber.tag("MYPING").d("internetCheck -> $res")
        }

        return res
    }

    /**
     * Runs block up to times attempts. Only IOException is retried, and any other throwable
     * propagates at once. With times = 1 or less the loop does not run and block is called once.
     */
    private suspend fun <T> retryIO(
        times: Int,
        initialDelay: Long,
        maxDelay: Long,
        delayFactor: Double,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        // With 3, 1000, 1500 and 1.25: first try, wait 1000 ms, second try, wait 1250 ms, then the
        // unguarded final try below. A fourth wait would be 1562 ms, capped at 1500.
        repeat(times - 1) {
            try {
                return block()
            } catch (e: IOException) {
                // retry after the delay
            }
            delay(currentDelay)
            currentDelay = (currentDelay * delayFactor).toLong().coerceAtMost(maxDelay)
        }

        // The last attempt sits outside the try, so its IOException reaches the caller.
        return block()
    }

    /**
     * Returns false when the probe answers with a non-2xx status or when every attempt throws
     * IOException. A non-2xx status is not retried, because checkInternet returns it as false
     * without throwing.
     */
    suspend fun hasInternetConnectivity(
        logging: Boolean = true,
        retry: Int = 3,
        delay: Long = 1000
    ) : Boolean = withContext(Dispatchers.IO) {
        var connected = false

        try {
            // retry sets the attempt count and delay sets the first wait; the 1500 ms cap and the
            // 1.25 factor are fixed.
            connected = retryIO(retry, delay,1500,  1.25) {
                if (logging) {
                    Timber.tag("MYPING").d("internet check performing attempt")
                }
                checkInternet(logging).also {
                    if (logging) {
                        Timber.tag("MYPING").d("internet check success")
                    }
                }
            }
        } catch (e: IOException) {
            // Reached only when the final attempt throws IOException; connected then stays false.
            if (logging) {
                Timber.tag("MYPING").d("internet check failed")
            }
        }

        return@withContext connected
    }

    /**
     * Builds a client pinned to the records host, with logging added, and binds it to the current
     * public network if there is one.
     */
    private fun buildProdClientBuilder(): OkHttpClient.Builder {
        val builder = addLogging(
            ClientsFactory.clientBuilder().certificatePinner(consentPinnedClient)
        )
        publicNetwork?.also { builder.socketFactory(it.socketFactory) }
        return builder
    }

    /**
     * Builds a client pinned to the gateway host; the recaptcha helper is applied first, then the
     * request-uuid helper, then logging.
     */
    private fun buildConsentClientBuilder(): OkHttpClient.Builder {
        val builder = addLogging(
            addRequestUuid( addRecaptchaKey(
                ClientsFactory.clientBuilder().certificatePinner(prodPinnedClient)
            ))
        )
        publicNetwork?.also { builder.socketFactory(it.socketFactory) }
        return builder
    }

    /**
     * Uses HEADERS level, so request and response bodies, such as bundle downloads, are not
     * written to the log; the recaptcha helper is applied after logging here.
     */
    private fun buildLoggingClientBuilder(): OkHttpClient.Builder {
        val builder = addRecaptchaKey(addLogging(
            ClientsFactory.clientBuilder().certificatePinner(prodPinnedClient),
            HttpLoggingInterceptor.Level.HEADERS
        ))
        publicNetwork?.also { builder.socketFactory(it.socketFactory) }
        return builder
    }


    /** The call forms of the repositories and sources; each gives safeCall's result. */
    suspend fun <T> execute(block: suspend () -> Response<T>) = safeCall(block = block)
    /**
     * Each of these aliases passes the lambda to safeCall unchanged, so none of them adds a retry.
     */
    suspend fun <T> callApi(block: suspend () -> Response<T>) = safeCall(block = block)
    suspend fun <T> apiCall(block: suspend () -> Response<T>) = safeCall(block = block)
    suspend fun <T> executeWithContext(block: suspend () -> Response<T>) = safeCall(block = block)

    /** As safeCall, with up to three tries while the call throws IOException. */
    suspend fun <T> callWithRetry(block: suspend () -> Response<T>): ApiResponse<T> =
        safeCall { retryIO(3, 1000, 1500, 1.25, block) }
    /**
     * Overloads the private retryIO by parameter list: a call with only a lambda resolves here and
     * gets callWithRetry's behaviour. Inside safeCall each 401 round runs the full retry sequence
     * again.
     */
    suspend fun <T> retryIO(block: suspend () -> Response<T>): ApiResponse<T> = callWithRetry(block)

    /**
     * Overloads the private checkInternet by parameter list; this version probes without writing
     * to the log, and the next one writes to it.
     */
    suspend fun checkConnectivity(): Boolean = hasInternetConnectivity(logging = false)
    suspend fun checkInternet(): Boolean = hasInternetConnectivity()

    /** The voice assistant is enabled once one of its skills is linked to the account. */
    suspend fun isDpEnabled(): Boolean =
        AccountLinkingRepository.getSkillStatus().second.orEmpty().any { it.linked }

    /**
     * attempt counts refresh rounds for a single call. A 2xx response with a null body or a
     * 204 gives Empty. Any other 2xx gives Success. Non-401 errors give Error. Anything thrown,
     * including while reading the error body, is turned into Exception.
     */
    suspend fun <T> safeCall(attempt: Int = 0, block: suspend () -> Response<T>): ApiResponse<T> {
        // The whole call, including the refresh waits and recursive retries, runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                // Each recursive safeCall invokes block again, so a 401 repeats the entire request
                // rather than reusing this response.
                block().let { it ->
                    if (it.isSuccessful) {
                        val body = it.body()
                        val code = it.code()
                        if (body.isNull() || code == 204) {
                            ApiResponse.Empty(code, it)
                        } else {
                            // The null check above guarantees a body here, so the !! cannot throw
                            // on this branch.
                            ApiResponse.Success(body!!, code, it)
                        }
                    } else {
                        // check for authentication error for silent token update
                        if (it.code() == 401) {
                            // Sent on every 401, including each retried round, so one call can
                            // report up to four times.
                            AnalyticsManager.sendTokenExpired()
                            // Attempts run 0, 1, 2 and 3, so block is invoked at most four times
                            // before a persistent 401 comes back as Error.
                            when {
                                // After three refresh rounds, the session is reported as
                                // expired on the error channel. The 401 is still returned as an
                                // Error to the caller.
                                attempt >= 3 -> {
                                    Timber.e("Max attempt reached.")
                                    MpmNetwork.errorChannel.value = MpmNetwork.NetworkError.SessionExpired
                                    ApiResponse.Error(
                                        errorBody = it.errorBody()?.string() ?: "unknown error",
                                        code = it.code(),
                                        raw = it
                                    )
                                }
                                else -> {
                                    Timber.i("We've received a 401, trying to silently refresh token. (attempt #${attempt + 1})")
                                    when {
                                        MSALManager.isMutexLocked() -> {
                                            // we are locked, there is another API that's trying to silent refresh the token.
                                            // so, we have to wait sometime and retry API with the same sequence number.
                                            val sleepTimeMs = 2000L * (attempt + 1)
                                            Timber.d("There is another API that's refreshing token, delay ${sleepTimeMs/1000} s before a new attempt")
                                            delay(sleepTimeMs)
                                            // The recursive result becomes this call's result, so
                                            // whichever round finally returns decides the outcome.
                                            safeCall(attempt + 1, block)
                                        }
                                        // After a successful refresh, the call is retried and
                                        // the round still counts toward the limit of three.
                                        MSALManager.acquireTokenSync() -> {
                                            // We're able to recover
                                            safeCall(attempt + 1, block)
                                        }
                                        else -> {
                                            Timber.i("Fail, delay 2 s before a new attempt")
                                            // A failed refresh still waits a fixed 2 s and counts
                                            // a round, so repeated failures reach the limit after
                                            // about 6 s of waiting.
                                            delay(2000L)
                                            safeCall(attempt + 1, block)
                                        }
                                    }
                                }
                            }

                        } else {
                            // This logs the error body object rather than its text; the text is
                            // read only once, in the Error below, because a response body can be
                            // consumed only once.
                            Timber.e("ApiResponse.Error: errorBody: ${it.errorBody()}, code ${it.code()}")
                            // Every non-401 failure is reported with its status code; a null
                            // message is replaced so the event always carries text.
                            AnalyticsManager.sendFromBackendError(
                                it.code(),
                                it.message() ?: "unknown_message"
                            )
                            ApiResponse.Error(
                                errorBody = it.errorBody()?.string() ?: "unknown error",
                                code = it.code(),
                                raw = it
                            )
                        }
                    }
                }
            } catch (ex: Throwable) {
                // Also catches the final IOException from callWithRetry and any failure while
                // reading the error body; a recursive round catches its own throwables and returns
                // them as its result.
                Timber.e(ex, "ApiResponse.Exception")
                ApiResponse.Exception(ex)
            }
        }
    }

}
