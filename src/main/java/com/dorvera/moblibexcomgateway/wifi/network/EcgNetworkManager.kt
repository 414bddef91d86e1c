/*
 * Sends the gateway's REST requests, WebSocket subscriptions and firmware transfers through shared
 * Retrofit and OkHttp clients, and turns every outcome into an EcgResult. createServices must run
 * first; until it does, both performRequest overloads answer NotReady, so callers need no separate
 * check. Each request passes through addAuthHeader and then one of the two safeApiCall overloads,
 * which map exceptions and non-2xx responses to typed failures. Open sockets live in webSocketMap,
 * keyed by the listener tag returned from subscribeListener, and both subscribing and
 * unsubscribing hold webSocketLock as well as this object's monitor.
 */
package com.dorvera.moblibexcomgateway.wifi.network

import androidx.annotation.Keep
import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.auth.EcgAuthenticationManager
import com.dorvera.moblibexcomgateway.wifi.models.EcgRequest
import entities.EcgResult
import entities.ProgressRequestBody
import entities.WebSocketRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import okhttp3.WebSocket
import providers.RetrofitProvider
import websocket.WebSocketEvent
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import services.FileTransferService
import services.NetworkService
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.random.Random

@Keep
object EcgNetworkManager {

    /**
     * Maps a listener tag to its socket and listener so a later unsubscribe can close the socket
     * and drop it; the concurrent map allows lock-free reads from outside this object.
     */
    internal val webSocketMap = ConcurrentHashMap<String, Pair<WebSocket, EcgWebSocketListener>>()
    /**
     * Taken around every add and remove in webSocketMap, so a batch unsubscribe cannot interleave
     * with a new subscription.
     */
    private val webSocketLock = ReentrantLock()

    /**
     * Being an IOException, this lands in the Network branch of safeApiCall, so a missing Wi-Fi
     * link reports the same result as a failed connection.
     */
    private class NotConnectedException : IOException()

    /**
     * Set an API token to be used as Header for each request.
     * Couple pairs key-value: Pair(Authorization, <your_token>).
     * You can set your specific [token] if you have one.
     */
    fun initialize(token: String? = null) {

        // A null token leaves any token set earlier untouched; this call never clears it.
        token?.let {
            EcgAuthenticationManager.authToken = it
            WifiLogger.debug("A token has been set")
        }
    }

    private lateinit var fileTransferService: FileTransferService
    /**
     * Must run before any request, since both services are lateinit and the request paths rely on
     * them being assigned.
     */
    internal fun createServices() {
        networkService = RetrofitProvider.baseRetrofit.create(NetworkService::class.java)
        fileTransferService = RetrofitProvider.ftRetrofit.create(FileTransferService::class.java)
    }


    // ================================================================================
    // Rest API
    // ================================================================================

    private lateinit var networkService: NetworkService

    /**
     * Execute a specific [EcgRequest].
     * The caller will be notified through [completion].
     * By default, every request is [synchronized].
     *
     * @param request request key-value
     * @param completion callback
     */
    @Synchronized
    fun performRequest(request: EcgRequest, completion: (EcgResult) -> Unit) {
        // Returns through the callback instead of throwing, so callers always get exactly one
        // completion.
        if (!this::networkService.isInitialized) {
            WifiLogger.debug("performRequest: not ready")
            return completion.invoke(EcgResult.Failure.NotReady)
        }

        val requestBody = request.requestBody
        val url = request.url
        val queryParams = request.queryParams ?: emptyMap()
        // Copied, so the added Authorization header never changes the caller's request object.
        val headers = request.headers.toMutableMap()

        addAuthHeader(headers)
        val call = when (request.method) {
            EcgRequest.Method.POST -> networkService.postCall(url, queryParams,headers, requestBody)
            EcgRequest.Method.GET -> networkService.getCall(url, queryParams, headers)
        }
        // Runs the call with execute(), blocking the calling thread; together with @Synchronized
        // this allows only one such request at a time. Unlike the suspend overload, this path does
        // not check the Wi-Fi link.
        val result = safeApiCall(call)
        WifiLogger.debug("Result of ${request.url} >>> $result")
        completion(result)
    }

    /**
     * Suspending variant: it hands each call to the coroutine safeApiCall, which switches to the
     * IO dispatcher and checks the Wi-Fi link first.
     */
    suspend fun performRequest(request: EcgRequest): EcgResult {
        if (!this::networkService.isInitialized) {
            WifiLogger.debug("performRequest: not ready")
            return (EcgResult.Failure.NotReady)
        }
        val headers = request.headers.toMutableMap()
        addAuthHeader(headers)
        WifiLogger.debug("Calling ${request.requestId}")
        val result = when(request.method){
            EcgRequest.Method.GET -> safeApiCall {
                networkService.get(request.url, request.queryParams ?: emptyMap(), headers)
            }

            EcgRequest.Method.POST -> safeApiCall {
               networkService.post(request.url, request.queryParams ?: emptyMap(), headers, request.requestBody)
            }
        }
        WifiLogger.debug("Result of ${request.requestId} >>> $result")
        return result
    }

    /**
     * Generate a safe api call and return as a [EcgResult]
     */
    internal fun safeApiCall(apiCall: Call<ResponseBody>) : EcgResult {
        return try {
            val response = apiCall.execute()
            // Turns a non-2xx response into the same HttpException Retrofit uses, so it shares the
            // Http mapping below.
            if (!response.isSuccessful) throw HttpException(response)
            // A null body throws NullPointerException here, which ends up as Unknown with that
            // exception's message.
            val bytes = response.body()!!.bytes()
            EcgResult.Success.Bytes(bytes)
        } catch (throwable: Throwable) {
            when (throwable) {
                is IOException -> {
                    EcgResult.Failure.Error.Network
                }
                is HttpException -> {
                    // The Http failure carries the status code and the error body text; for
                    // example a 404 with body "missing" becomes Http(Pair(404, "missing")).
                    EcgResult.Failure.Error.Http(
                        Pair(
                            throwable.code(),
                            throwable.response()?.errorBody()?.string() ?: "ErrorBody was null"
                        )
                    )
                }
                else -> {
                    EcgResult.Failure.Error.Unknown(
                        throwable.message ?: "<No description found>")
                }
            }
        }
    }

    /**
     * With keepResponse true the untouched Response is returned as Raw and its body is left unread
     * for the caller; otherwise the whole body is read into bytes.
     */
    internal suspend fun safeApiCall(keepResponse: Boolean = false, block: suspend () -> Response<ResponseBody>) : EcgResult {
        return withContext(Dispatchers.IO) {
            try {
                // Checked on every call, before any network traffic, so requests fail fast when
                // the phone is not on the device's Wi-Fi.
                if (!EcgConnectivityManager.isCurrentConnectedToPcmWifi) {
                    throw NotConnectedException()
                }
                val response = block()
                if (response.isSuccessful()) {
                    return@withContext if (keepResponse) {
                        EcgResult.Success.Raw(response)
                    } else
                        EcgResult.Success.Bytes(response.body()!!.bytes())
                } else
                    throw HttpException(response)
            } catch (throwable: Throwable) {
                WifiLogger.errorWithCause("safeApiCall error", throwable)
                when (throwable) {
                    is IOException -> {
                        // SocketTimeoutException is tested before the general IOException case, so
                        // a timeout keeps its message as Timeout rather than collapsing into
                        // Network.
                        when (throwable) {
                            is SocketTimeoutException -> {
                                EcgResult.Failure.Error.Timeout(throwable.message?: "SocketTimeoutException")
                            }
                            else -> EcgResult.Failure.Error.Network
                        }
                    }
                    is HttpException -> {
                        EcgResult.Failure.Error.Http(
                            Pair(
                                throwable.code(),
                                throwable.response()?.errorBody()?.string() ?: "ErrorBody was null"
                            )
                        )
                    }
                    else -> {
                        EcgResult.Failure.Error.Unknown(
                            throwable.message ?: "<No description found>"
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds the Authorization header to the provided headers map if it is not already present.
     *
     * This function checks if the headers map already contains an "Authorization" key. If it does,
     * a log message is written. If it does not, and an authorization token is available from the
     * EcgAuthenticationManager, the "Authorization" header with the token value is added to the map.
     *
     * @param headers The headers map to which the Authorization header will be added if necessary.
     */
    private fun addAuthHeader(headers: MutableMap<String, String>) {
        // A header the caller set explicitly always wins over the stored token; with no stored
        // token, nothing is added.
        if (!headers.containsKey("Authorization"))
            EcgAuthenticationManager.authToken?.let {
                headers["Authorization"] = it
            }
        else
            WifiLogger.info("Already found Authorization into headers. Will not be overwritten")
    }


    // ================================================================================
    // WebSocket
    // ================================================================================

    private fun buildWsRequest(request : WebSocketRequest): Request{
        // The path is appended to the base WebSocket URL with no separator added, so any slash
        // must already be in one of the two parts.
        val wsReq = Request.Builder()
            .url("${RetrofitProvider.webSocketUrl}${request.url}")
        val headers = request.headers.toMutableMap()
        addAuthHeader(headers)

        // Adding a map to builder
        headers.entries.forEach { (key, value) ->
            wsReq.addHeader(key, value)
        }
        return wsReq.build()
    }

    /**
     * Stop listening using the [EcgWebSocketListener].
     */
    @Synchronized
    fun unsubscribeAllListener() = unsubscribeListener(*webSocketMap.keys().toList().toTypedArray())

    /**
     * Stop listening using the [EcgWebSocketListener]
     */
    @Synchronized
    fun unsubscribeListener(vararg token: String) : Map<String, Boolean> {
        val resultMap = mutableMapOf<String, Boolean>()
        // Pre-filling with false means every requested token appears in the result even if
        // unsubscribe never reaches it.
        token.forEach { resultMap[it] = false }
        webSocketLock.withLock {
            // A token listed twice is closed once, and its second pass overwrites the entry with
            // false; for example ("a", "a") with "a" open yields {a=false}.
            token.forEach { resultMap[it] = unsubscribe(it) }
        }
        WifiLogger.debug( "$token has been correctly removed: $resultMap" )
        return resultMap
    }

    @Synchronized
    fun unsubscribeListener(token: String) : Boolean {
        return webSocketLock.withLock { unsubscribe(token) }
    }

    private fun unsubscribe(token: String) : Boolean {
        val webSocket = webSocketMap[token]?.first
        val wsListener = webSocketMap[token]?.second

        // The listener's connected flag is cleared before the close request, so it is already
        // false when close callbacks arrive.
        wsListener?.connected = false
        // Code 1000 is the normal-closure status defined for WebSockets.
        webSocket?.close(1000, "unsubscribeListener")
            ?: run {
                WifiLogger.info("unsubscribeListener: webSocket with token $token not found")
            }
        // True only if an entry was actually removed, so unknown or already removed tokens report
        // false.
        return (webSocketMap.remove(token) != null).also {
            WifiLogger.debug("$token has been correctly removed: $it")
        }
    }

    @Synchronized
    fun subscribeListener(request: WebSocketRequest,
                          completion: (WebSocketEvent, request: WebSocketRequest) -> Unit): String {
        webSocketLock.withLock {
            val wsListener = EcgWebSocketListener(request, completion)
            // OkHttp opens the socket asynchronously; connection results reach the caller only
            // through the listener's completion callback.
            val ws = RetrofitProvider.okHttpClient.newWebSocket(buildWsRequest(request), wsListener)

            webSocketMap[wsListener.tag] = Pair(ws, wsListener)

            // The returned tag is the key callers must later pass to unsubscribeListener.
            return wsListener.tag
        }
    }

    /**
     * Progress states reported while polling a firmware update.
     */
    enum class FwUpdateState {
        RUNNING,
        SUCCESS,
        ERROR
    }

    suspend fun getFwUpdateStatus(
        path: String = "firmware/update_status",
        headers: MutableMap<String, String>,
        simulate: Boolean,
        timeout : Long,
        interval: Long
    ): Flow<FwUpdateState> {

        return if (simulate)
        {
            flow {
                // Simulation emits RUNNING eleven times, each followed by a pause of interval, and
                // then a random SUCCESS or ERROR; with interval 100 the final state arrives after
                // about 1100 ms.
                repeat(11) {
                    emit(FwUpdateState.RUNNING)
                    delay(interval)
                }
                val result = if (Random.nextBoolean()) FwUpdateState.SUCCESS else FwUpdateState.ERROR
                emit(result)
            }
        }
        else {
            // Mutates the caller's map right away, when the flow is built rather than when it is
            // collected.
            addAuthHeader(headers)
            channelFlow {
                val result = safeApiCall {
                    fileTransferService.fetchFwUpdateStatus(path, headers)
                }

                // Any failure is thrown into the collector as an exception whose message is the
                // failure's string form.
                if (result !is EcgResult.Success) {
                    throw Exception(result.toString())
                }

                channel.close()
            }
        }
    }

    suspend fun performFwUpdateWithProgress(
        path: String = "firmware/update",
        formName: String = "file",
        filename: String = "update.tar",
        file: File,
        headers: MutableMap<String, String>,
        simulate: Boolean,
        interval: Long
    ): Flow<Double> {

        return if (simulate) {
            flow {
                // Simulated progress runs from 0.0 to 1.0 in 101 steps of 0.01, so step 50 emits
                // 0.5.
                repeat(101) { value ->
                    emit(value.toDouble() / 100)
                    delay(interval)
                }
            }
        }
        else
        {
            channelFlow {
                // The file body is wrapped so that bytes written during upload can be reported
                // through progressFlow.
                val reqBody = file.asRequestBody().let { requestBody ->
                    ProgressRequestBody(requestBody)
                }

                val part = MultipartBody.Part.createFormData(formName, filename, reqBody)

                addAuthHeader(headers)

                // Progress is forwarded from a child coroutine so it keeps flowing while the
                // upload below suspends.
                launch {
                    reqBody.progressFlow(interval)
                        .collect { progress ->
                            try {
                                send(progress)
                            } catch (e: ClosedSendChannelException) {
                                // Once channel.close() runs after the upload, further sends fail,
                                // and the forwarding coroutine cancels itself instead of failing
                                // the flow.
                                cancel()
                            }
                        }
                }
                // Goes through the coroutine safeApiCall, so the Wi-Fi check and error mapping
                // apply to the upload as well.
                val result = safeApiCall {
                    fileTransferService.uploadFwFile(path, headers, part)
                }

                if (result !is EcgResult.Success) {
                    throw Exception(result.toString())
                }
                // Closing the channel completes the flow after a successful upload, even if the
                // progress forwarder is still running.
                channel.close()
            }
        }
    }

}
