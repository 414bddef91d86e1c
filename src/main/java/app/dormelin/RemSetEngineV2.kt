/*
 * Subscribes to climate and charging status over MpmNetwork sockets and fetches the remote
 * configuration, all under the remset/v1 base path. Each subscribe method returns a callbackFlow
 * that refuses to start while its socket field is set. Otherwise it stores the id returned by
 * MpmNetwork.subscribe and routes messages through a collector class into the flow. When the flow
 * closes, it unsubscribes and clears the field. Both flows are wrapped with onPcmSocketLifecycle.
 * The configuration is fetched once on the application scope at construction and falls back to the
 * default on any failure.
 */
package app.dormelin

import app.data.repository.ClimateChargingStatusSource
import app.lifecycle.flow.onPcmSocketLifecycle
import logging.Logger
import app.network.NetworkException
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import meltaren.reply.eu.factory_engines.model.remset.RemoteConfiguration
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle
import meltaren.reply.eu.models.charging.ChargingStatus
import meltaren.reply.eu.models.climate.ClimateStatus

class RemSetEngineV2(
    private val pcmSocketLifecycle: PcmSocketLifecycle,
    private val defaultHeaders: Map<String, String>,
    private val applicationScope: CoroutineScope
) : ClimateChargingStatusSource {

    val basePath = "remset/v1"
    /**
     * Id of the active climate subscription, or null; a non-null value blocks further climate
     * subscriptions.
     */
    private var climateSocket: String? = null
    /**
     * Same guard role for the charging subscription.
     */
    private var chargingSocket: String? = null
    internal val gson = Gson()
    /**
     * Holds the default until the fetch launched in init completes and replaces it.
     */
    private var configuration: RemoteConfiguration = RemoteConfiguration.default()

    init {
        applicationScope.launch {
            configuration = getConfiguration()
        }
    }

    override fun subscribeClimateStatus(): Flow<ClimateStatus?> = callbackFlow {
        if (climateSocket != null) {
            Logger.withTag("RemSetEngineV2").warning("Failed to subscribe on climate status, another socket already active")
            // Closing the channel ends only this new flow; the already active socket is left
            // untouched.
            close()
            return@callbackFlow
        }
        val closeClimateSocket = {
            val socket = climateSocket
            if (socket != null) {
                MpmNetwork.unsubscribe(listOf(socket))
                climateSocket = null
            }
        }

        climateSocket = MpmNetwork.subscribe(
            path = "$basePath/${RemSetEndpoint.ClimateStatus.value}",
            header = defaultHeaders,
            scope = this,
            onMessage = ClimateStatusCollector(
                engine = this@RemSetEngineV2,
                collector = this,
            ),
            onClose = ClimateStatusCloseLogger()
        )

        // Suspends until the flow is cancelled or closed. It then unsubscribes and resets
        // climateSocket, so a later subscribeClimateStatus can open a new socket.
        awaitClose(closeClimateSocket)
    }.onPcmSocketLifecycle(pcmSocketLifecycle)

    override fun subscribeChargingStatus(): Flow<ChargingStatus?> = callbackFlow {
        if (chargingSocket != null) {
            Logger.withTag("RemSetEngineV2")
                .warning("Failed to subscribe on charging status, another socket already active")
            close()
            return@callbackFlow
        }

        val closeChargingSocket = {
            val socket = chargingSocket
            if (socket != null) {
                MpmNetwork.unsubscribe(listOf(socket))
                chargingSocket = null
            }
        }

        chargingSocket = MpmNetwork.subscribe(
            path = "$basePath/${RemSetEndpoint.ChargingStatus.value}",
            header = defaultHeaders,
            scope = this,
            onMessage = ChargingStatusCollector(
                engine = this@RemSetEngineV2,
                collector = this,
            ),
            onClose = ChargingStatusCloseLogger(),
        )

        // Suspends until the flow is cancelled or closed. It then unsubscribes and resets
        // chargingSocket, so a later subscribeChargingStatus can succeed.
        awaitClose(closeChargingSocket)
    }.onPcmSocketLifecycle(pcmSocketLifecycle)

    /**
     * Sends a GET to remset/v1/configuration. A non-success status is thrown as NetworkException
     * and caught together with JSON errors. Every failure therefore logs a warning and returns
     * RemoteConfiguration.default(). An empty body, which Gson parses to null, also falls back to
     * the default.
     */
    suspend fun getConfiguration(): RemoteConfiguration {
        val (status, bytes) = MpmNetwork.performRequest(
            "$basePath/${RemSetEndpoint.Configuration.value}",
            MpmNetwork.RequestMethod.GET,
            defaultHeaders
        )
        val configuration = try {
            if (status != MpmNetwork.NetworkError.Success) {
                throw NetworkException(status)
            }
            gson.fromJson(String(bytes, Charsets.UTF_8), RemoteConfiguration::class.java)
        } catch (e: Exception) {
            Logger.warning("Failed to retrieve RemoteConfiguration from pcm, cause: $e")
            null
        }
        return configuration ?: RemoteConfiguration.default()
    }

    /**
     * Relative paths appended to basePath. In this class only Configuration, ChargingStatus and
     * ClimateStatus are used, giving for example remset/v1/clima/status.
     */
    enum class RemSetEndpoint(val value: String) {
        Configuration("configuration"),
        ChargingStatus("charging/status"),
        ChargingSetSchedule("charging/setSchedule"),
        ChargingEditScheduleStatus("charging/editScheduleStatus"),
        ChargingCommand("charging/command"),
        ClimateStatus("clima/status"),
        ClimateSetSchedule("clima/setSchedule"),
        ClimateEditScheduleStatus("clima/editScheduleStatus"),
        ClimateCommand("clima/command"),
        ClimateDeactivatePto("parameters/deactivationPto"),
    }
}
