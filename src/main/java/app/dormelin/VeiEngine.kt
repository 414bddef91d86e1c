/*
 * Talks to the vehicle in two ways. One-shot requests go through performRequest, which gives back
 * an error and a body. Subscriptions go through startSubscription, whose returned id is kept in a
 * field and passed to unsubscribe. Payloads are parsed with Gson or JSONObject and published to
 * the inherited LiveData or to a callback. Every register call first cancels the subscription it
 * replaces, so this object holds at most one subscription per service.
 */
package app.dormelin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.Storage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import meltaren.reply.eu.enums.vei.DcStatus
import meltaren.reply.eu.enums.vei.Error
import meltaren.reply.eu.enums.vei.FotaPopupStatus
import meltaren.reply.eu.enums.vei.Services
import meltaren.reply.eu.enums.vei.VEIJsonKeys
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.vei.DranoBexInfo
import meltaren.reply.eu.models.vei.DriverCardStatusOld
import meltaren.reply.eu.models.vei.FotaStatusOld
import meltaren.reply.eu.models.vei.VehicleInfoOld
import org.json.JSONObject

/**
 * Vehicle information engine: vehicle info, FOTA popup status, driver card association,
 * driver-pal status and PCM reset, all served by the vehicle under "vei/".
 */
object VeiEngine : VehicleStateHolder() {
    /**
     * path() prefixes every service value with this, giving "vei/" plus the service's value.
     */
    private const val BASE_PATH = "vei/"
    private val gson = Gson()
    /**
     * With a SupervisorJob, one failed child does not cancel the others. startEngine and
     * requestVehicleInfo use this scope, while the driver-pal and driver card subscriptions run in
     * the caller's scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Guarded by synchronizing on the set itself. onViewModelCleared removes an entry the same way
     * unregisterViewModel does.
     */
    private val viewModels = mutableSetOf<ViewModel>()
    private var dranoBexJob = ""
    private var driverCardJob = ""
    private var infoJob = ""

    /** The last FOTA status read by [startEngine]; null until the vehicle answered. */
    var fotaStatusOld: FotaStatusOld? = null
        /**
         * Only startEngine writes it, and only after a successful parse.
         */
        private set

    private fun path(service: Services) = BASE_PATH + service.value

    fun registerViewModel(viewModel: ViewModel) {
        synchronized(viewModels) { viewModels.add(viewModel) }
    }

    fun unregisterViewModel(viewModel: ViewModel) {
        synchronized(viewModels) { viewModels.remove(viewModel) }
    }

    fun onViewModelCleared(viewModel: ViewModel) = unregisterViewModel(viewModel)

    /** Reads the FOTA popup status once and publishes it. */
    fun startEngine() {
        // MpmNetwork is first touched here, on the caller's main thread: it registers for the process lifecycle.
        val network = MpmNetwork
        // The request runs on the IO scope, so startEngine returns at once and fotaStatusOld stays
        // as it was until the vehicle answers.
        scope.launch {
            val (error, body) = network.performRequest(path(Services.FOTA_POPUP_STATUS), MpmNetwork.RequestMethod.GET)
            // A failed request or an empty body publishes nothing and leaves the previous status
            // in place.
            if (error == MpmNetwork.NetworkError.Success && body.isNotEmpty()) {
                try {
                    val status = gson.fromJson(String(body), FotaStatusOld::class.java)
                    fotaStatusOld = status
                    fotaStatus.postValue(status)
                } catch (e: Exception) {
                    // A malformed body is only logged; neither fotaStatusOld nor the LiveData
                    // changes.
                    Logger.error(e, "startEngine: ${e.message}")
                }
            }
        }
    }

    /**
     * The network result is ignored, so the caller cannot tell whether the vehicle recorded the
     * popup as read.
     */
    suspend fun markFotaShown() {
        MpmNetwork.performRequest(
            path(Services.FOTA_POPUP_ACCEPTED), MpmNetwork.RequestMethod.POST,
            body = JSONObject().put(VEIJsonKeys.STATUS.value, FotaPopupStatus.READ.value)
        )
    }

    fun observeVehicleInfo(): MutableLiveData<VehicleInfoOld> = vehicleInfo

    /** Subscribes to the vehicle info; each payload replaces the published value. */
    fun requestVehicleInfo(owner: Any?) {
        // Cancelling first means a second call replaces the subscription instead of adding
        // another.
        cancelRequest()
        infoJob = MpmNetwork.startSubscription(
            path(Services.INFO), scope = scope,
            completion = { ok, payload ->
                if (ok && payload.isNotEmpty()) {
                    try {
                        // postValue works from any thread, and each valid payload replaces the
                        // published vehicle info.
                        vehicleInfo.postValue(gson.fromJson(String(payload), VehicleInfoOld::class.java))
                    } catch (e: Exception) {
                        Logger.error(e, "requestVehicleInfo($owner): ${e.message}")
                    }
                }
            },
            onClose = { Logger.warn("requestVehicleInfo: onClose $it") }
        )
    }

    fun cancelRequest() {
        MpmNetwork.unsubscribe(listOf(infoJob))
        infoJob = ""
    }

    fun registerDranoBexStatus(scope: CoroutineScope) {
        unregisterDranoBexStatus()
        // When the subscription closes, observers of dranoBexInfo receive null. Payloads that fail
        // to parse are only logged and change nothing.
        dranoBexJob = MpmNetwork.startSubscription(
            path(Services.DRIVER_PAL_STATUS), scope = scope,
            completion = { ok, payload ->
                if (ok && payload.isNotEmpty()) {
                    try {
                        val info = gson.fromJson(String(payload), DranoBexInfo::class.java)
                        // the stored ANS flag, which the vehicle section reads, follows the vehicle's ANS status
                        info.appsAnsStatus?.let { Storage.setAnsEnabled(it.enable) }
                        dranoBexInfo.postValue(info)
                    } catch (e: Exception) {
                        Logger.error(e, "registerDranoBexStatus: ${e.message}")
                    }
                }
            },
            onClose = { dranoBexInfo.postValue(null) }
        )
    }

    fun unregisterDranoBexStatus() {
        MpmNetwork.unsubscribe(listOf(dranoBexJob))
        dranoBexJob = ""
    }

    suspend fun startDriverCardAssociation() {
        MpmNetwork.performRequest(path(Services.DRIVER_CARD_START_ASS), MpmNetwork.RequestMethod.POST)
    }

    suspend fun closeDriverCardAssociation() {
        MpmNetwork.performRequest(path(Services.DRIVER_CARD_CLOSE_ASS), MpmNetwork.RequestMethod.POST)
    }

    /** Calls [onStatus] with each driver card status until [unregisterDriverCardStatus]. */
    fun getDriverCardStatus(scope: CoroutineScope, onStatus: (DriverCardStatusOld) -> Unit) {
        unregisterDriverCardStatus()
        // The completion ignores the ok flag. Any payload that fails to parse, including an empty
        // one, produces the same ERROR_STATUS / NOT_CONNECTED status that onClose sends.
        driverCardJob = MpmNetwork.startSubscription(
            path(Services.DRIVER_CARD_STATUS), scope = scope,
            completion = { _, payload ->
                val status = try {
                    val json = JSONObject(String(payload))
                    // The status key is required, because getInt throws when it is missing. A
                    // missing error falls back to NO_ERROR, and a missing or empty card id becomes
                    // null.
                    DriverCardStatusOld(
                        DcStatus.fromPCMtoSUP(json.getInt(VEIJsonKeys.STATUS.value)),
                        Error.fromPCMtoSUP(json.optInt(VEIJsonKeys.ERROR.value, Error.NO_ERROR.value)),
                        json.optString(VEIJsonKeys.DRIVER_CARD_ID.value).ifEmpty { null }
                    )
                } catch (e: Exception) {
                    DriverCardStatusOld(DcStatus.ERROR_STATUS, Error.NOT_CONNECTED)
                }
                onStatus(status)
            },
            onClose = { onStatus(DriverCardStatusOld(DcStatus.ERROR_STATUS, Error.NOT_CONNECTED)) }
        )
    }

    fun unregisterDriverCardStatus() {
        MpmNetwork.unsubscribe(listOf(driverCardJob))
        driverCardJob = ""
    }

    /** True when the vehicle accepted the reset. */
    suspend fun resetPcm(): Boolean {
        // The response body is ignored; only a Success result counts as accepted.
        val (error, _) = MpmNetwork.performRequest(path(Services.RESET_PCM), MpmNetwork.RequestMethod.POST)
        return error == MpmNetwork.NetworkError.Success
    }
}
