/*
 * Keeps two live subscriptions to the engine output services and republishes each parsed message
 * through the inherited observable streams: the first subscription feeds outputStream and
 * errorStream, the second feeds pendingOutputStream and secondaryErrorStream. One-off requests
 * fetch the last trip, reset the second output and toggle cluster notifications. Subscription ids
 * are stored in fields so that clearEcoRequests can cancel them, and onViewModelCleared chooses
 * what to clear based on the view model's type. A ConnectionStatus observer, attached at
 * initialisation, empties both outputs when the connection status reports false.
 */
package app.dormelin

import androidx.lifecycle.ViewModel
import app.middleware.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.dse.DseJsonKeys
import meltaren.reply.eu.enums.dse.Error
import meltaren.reply.eu.enums.dse.Services
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.dse.EngineOutput
import meltaren.reply.eu.view_models.mya.SettingsViewModel
import logging.Logger
import java.io.IOException
import java.util.Observable
import java.util.Observer

object DseEngine : EngineStatusHolder() {

    init {
        // Registering here means connection changes are observed from the object's first use,
        // before register is called.
        ConnectionStatus.addObserver(this)
    }

    /**
     * Ids returned by startSubscription, held so clearEcoRequests can unsubscribe them; an empty
     * string means no id is held.
     */
    private var ecoAJob = ""
    private var ecoBJob = ""
    private val headers = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json",
        "Accept-Charset" to "utf-8",
    )

    /**
     * Cancelled and reset to empty by clearSettingsRequests.
     */
    private var pendingRequestId = ""

    override fun register(scope: CoroutineScope, status: Boolean) {

        // The first message after a retry turns RETRYING back into NONE. An empty body publishes
        // null. A parse failure is only logged, so the previous output stays published. onClose
        // sets RETRYING for WaitingRetry and DSE_APP_NOT_AVAILABLE for any other close reason.
        ecoAJob = MpmNetwork.startSubscription(
            "dse/" + Services.FULL_ENGINE_OUTPUT_ECO_A.value,
            headers,
            completion = { _, response ->
                if (errorStream.value == Error.RETRYING) errorStream.value = Error.NONE
                val jsonString = String(response)

                if (jsonString.isEmpty()) {
                    Logger.debug("registerEcoA: EMPTY response")
                    outputStream.value = null
                } else {
                    try {
                        val e = parseEngineOutput(jsonString, true)
                        outputStream.value = e
                    } catch (e: Exception) {
                        Logger.error(e, "registerEcoA: error parsing JSON: ${e.message}")
                    }
                }
            },
            onClose = {
                outputStream.value = null
                errorStream.value =
                    if (it == MpmNetwork.NetworkError.WaitingRetry) Error.RETRYING else Error.DSE_APP_NOT_AVAILABLE
                Logger.warn("registerEcoA: onClose")
            },
            scope = scope
        )
        // Same handling as the first subscription, but it writes to the pending and secondary
        // streams and parses with ecoA false, so each output records which stream produced it.
        ecoBJob = MpmNetwork.startSubscription(
            "dse/" + Services.FULL_ENGINE_OUTPUT_ECO_B.value,
            headers,
            completion = { _, response ->
                if (secondaryErrorStream.value == Error.RETRYING) secondaryErrorStream.value =
                    Error.NONE
                val jsonString = String(response)
                if (jsonString.isEmpty()) {
                    Logger.debug("registerEcoB: EMPTY response")
                    pendingOutputStream.value = null
                } else {
                    try {
                        val e = parseEngineOutput(jsonString, false)
                        pendingOutputStream.value = e
                    } catch (e: Exception) {
                        Logger.error(e, "registerEcoA: error parsing JSON: ${e.message}")
                    }
                }

            },
            onClose = {
                pendingOutputStream.value = null
                secondaryErrorStream.value =
                    if (it == MpmNetwork.NetworkError.WaitingRetry) Error.RETRYING else Error.DSE_APP_NOT_AVAILABLE
                Logger.warn("registerEcoB: onClose")
            },
            scope = scope
        )
    }

    /**
     * Counterpart of addObservers, which attaches to the primary streams; detach with the matching
     * remove function.
     */
    fun addEcoBObserver(o: Observer) {
        pendingOutputStream.addObserver(o)
        secondaryErrorStream.addObserver(o)
    }

    fun removeEcoAObserver(o: Observer) {
        outputStream.deleteObserver(o)
        errorStream.deleteObserver(o)
    }

    fun removeEcoBObserver(o: Observer) {
        pendingOutputStream.deleteObserver(o)
        secondaryErrorStream.deleteObserver(o)
    }

    /**
     * Returns the error state, the parsed output and the raw JSON it came from; the last two are
     * non-null only on success.
     */
    suspend fun getLastTrip(): Triple<Error, EngineOutput?, String?> {
        val resp = MpmNetwork.performRequest(
            "dse/" + Services.LAST_OUTPUT.value,
            MpmNetwork.RequestMethod.GET,
            headers
        )
        val data = resp.second
        // An empty body is treated as the service being unreachable, not as a missing trip.
        if (data.isEmpty()) return Triple(Error.DSE_APP_NOT_AVAILABLE, null, null)
        try {
            val e = parseEngineOutput(String(data), true)
            // Both checks must pass: for example, a valid trip whose time is 0 still yields
            // LAST_MISSION_NOT_AVAILABLE.
            if (e.isTripValid() && e.time > 0) {
                return Triple(Error.NONE, e, String(data))
            }
        } catch (e: Exception) {
            Logger.exception(e)
            return Triple(Error.LAST_MISSION_NOT_AVAILABLE, null, null)
        }
        return Triple(Error.LAST_MISSION_NOT_AVAILABLE, null, null)
    }

    suspend fun resetEcoB(): Boolean {
        val body = JSONObject().apply { put(DseJsonKeys.COMMAND.name, "reset") }
        val resp = MpmNetwork.performRequest(
            "dse/" + Services.RESET_ENGINE_OUTPUT_ECO_B.value,
            MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = body
        )
        // Yields true only if the body is non-empty, parses as JSON and holds a true RESET flag.
        // optBoolean gives false when the key is absent, and malformed JSON is logged and yields
        // false.
        return if (resp.second.isNotEmpty()) {
            kotlin.runCatching { JSONObject(String(resp.second)).optBoolean(DseJsonKeys.RESET.value) }
                .onFailure { Logger.exception(it) }
                .getOrDefault(false)

        } else false
    }

    suspend fun setClusterNotification(status: Boolean) {
        val b = JSONObject().apply {
            put(DseJsonKeys.IS_POPUP_ENABLED.value, status)
        }
        val resp = MpmNetwork.performRequest(
            "dse/" + Services.CLUSTER_NOTIFICATION.value,
            MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = b
        )
        // The response is only logged; the caller gets no indication of success.
        runCatching {
            Logger.debug("Resp ---->  ${String(resp.second)}")
        }.onFailure { Logger.exception(it) }

    }


    /**
     * requireNotNull throws IllegalArgumentException if the adapter yields null (for example for
     * the JSON literal null). IOException is rethrown as JSONException. Both reach callers as
     * Exception, which the subscription handlers catch.
     */
    fun parseEngineOutput(jsonString: String, ecoA: Boolean): EngineOutput {
        try {
            return requireNotNull(outputAdapter.fromJson(jsonString)).apply {
                // Tags the output with its source stream, because both subscriptions share this
                // parser.
                this.isEcoA = ecoA
            }
        } catch (e: IOException) {
            throw org.json.JSONException(e.message)
        }
    }

    override fun addObservers(o: Observer, status: Boolean) {
        outputStream.addObserver(o)
        errorStream.addObserver(o)
    }

    fun onViewModelAttached(viewModel: ViewModel) {
        return
    }

    /**
     * A settings view model only cancels the settings request. Any other view model cancels both
     * subscriptions and resets both error streams to NONE, so stale errors are not shown later.
     */
    fun onViewModelCleared(viewModel: ViewModel) {
        if (viewModel is SettingsViewModel) clearSettingsRequests(viewModel)
        else {
            clearEcoRequests()
            errorStream.value = Error.NONE
            secondaryErrorStream.value = Error.NONE
        }
    }

    fun clearSettingsRequests(viewModel: ViewModel) {
        if (viewModel !is SettingsViewModel) return
        MpmNetwork.unsubscribe(listOf(pendingRequestId))
        pendingRequestId = ""
        flagStream.value = null
    }

    /**
     * Nulling both outputs notifies observers that no data is current.
     */
    fun clearEcoRequests() {
        MpmNetwork.unsubscribe(listOf(ecoAJob, ecoBJob))
        ecoAJob = ""
        ecoBJob = ""
        outputStream.value = null
        pendingOutputStream.value = null
    }

    // Drops the current outputs when the connection is lost
    override fun update(o: Observable?, arg: Any?) {
        if (o !is ConnectionStatus) return
        // Only a Boolean false matches; true or null leaves the outputs as they are, and the error
        // streams are never touched here.
        if (arg == false) {
            outputStream.value = null
            pendingOutputStream.value = null
        }
    }
}
