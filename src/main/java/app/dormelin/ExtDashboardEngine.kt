/*
 * Fetches signal metadata over HTTP and streams realtime signal status over a socket subscription,
 * both at basePath joined with an endpoint path. getSignalsInfo makes one GET, fails on any
 * non-success result, parses the JSON body and emits one mapped list. subscribe keeps at most one
 * socket open per engine, tracked in activeSocket, and turns non-empty text frames into data
 * statuses and socket closes into error statuses. Cancelling the collector unsubscribes and clears
 * activeSocket, so a later subscribe can open a new socket.
 */
package app.dormelin

import app.network.NetworkException as NetworkErrorException
import app.lifecycle.flow.onPcmSocketLifecycle
import app.mapping.RenroDexSignalInfoMapperKt
import app.mapping.RenroDexSignalStatusMapperKt
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import meltaren.reply.eu.factory_engines.model.renrodex.ESignalsInfo
import meltaren.reply.eu.factory_engines.model.renrodex.ESignalsRealtime
import meltaren.reply.eu.factory_engines.model.socket.PcmSocketStatus
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle
import meltaren.reply.eu.models.renrodex.RenroDexSignalInfo
import meltaren.reply.eu.models.renrodex.RenroDexSignalStatus

class ExtDashboardEngine constructor(
    private val pcmSocketLifecycle: PcmSocketLifecycle,
    private val defaultHeaders: Map<String, String>,
) {
    // Subscription id of the currently open realtime socket, if any
    private var activeSocket: String? = null
    /**
     * Prefix for both endpoints, so SignalsInfo resolves to "renrodex/v1/signals/info".
     */
    private val basePath = "renrodex/v1"
    private val gson = Gson()

    fun getBasePath(): String {
        return basePath
    }

    /**
     * Cold flow: each collection makes a fresh request. The response pair holds the result code
     * first and the body bytes second.
     */
    fun getSignalsInfo(): Flow<List<RenroDexSignalInfo>> = flow {
        val response = MpmNetwork.performRequest(
            service = "${getBasePath()}/${SignalEndpoint.SignalsInfo.path}",
            method = MpmNetwork.RequestMethod.GET,
            headers = defaultHeaders
        )
        // Any code other than Success ends the flow with the code wrapped in the exception, before
        // the body is read.
        if (response.first != MpmNetwork.NetworkError.Success) {
            throw NetworkErrorException(response.first)
        }

        // A parse failure here is not caught, so it reaches the collector, unlike frames in
        // subscribe.
        val info = gson.fromJson(response.second.decodeToString(), ESignalsInfo::class.java)
        emit(RenroDexSignalInfoMapperKt.toRenroDexSignalInfoList(info))

    }

    fun subscribe(): Flow<PcmSocketStatus<List<RenroDexSignalStatus>>> =
        callbackFlow<PcmSocketStatus<List<RenroDexSignalStatus>>> {
            if (activeSocket != null) {
                uj.a_2.g("ExtDashboardEngine")
                    .b("Failed to subscribe on signals/realtime, another socket already active")
                // Only one realtime socket per engine; a second collector gets no socket and its
                // flow just ends, closed before the builder returns without calling awaitClose.
                close()
                return@callbackFlow
            }

            uj.a_2.g("ExtDashboardEngine").a("Subscribing on pcm extended dashboard signals/realtime")
            // The returned id is kept so awaitClose can unsubscribe it. The producer scope is
            // passed so callbacks can send into this flow.
            activeSocket = MpmNetwork.startSubscription(
                "${getBasePath()}/${SignalEndpoint.SignalsRealtime.path}",
                defaultHeaders,
                this,
                completion = { isTextFrame, data ->
                    if (isTextFrame && data.decodeToString().isNotEmpty()) {
                        // A malformed frame becomes null and is skipped, so the stream keeps
                        // running.
                        val signals = try {
                            gson.fromJson(
                                data.decodeToString(),
                                ESignalsRealtime::class.java
                            )
                        } catch (e: JsonSyntaxException) {
                            uj.a_2.c(e)
                            null
                        }

                        if (signals != null) {
                            // trySend does not suspend inside the callback, and its result is
                            // ignored, so a status that cannot be enqueued is dropped.
                            trySend(
                                PcmSocketStatus(
                                    data = RenroDexSignalStatusMapperKt.toRenroDexSignalStatusList(signals)
                                )
                            )
                        }
                    }
                },
                onClose = {
                    trySend(
                        PcmSocketStatus(
                            error = it
                        )
                    )
                    uj.a_2.g("ExtDashboardEngine")
                        .a("subscribe signals/realtime onClose: $it")
                }
            )

            // Runs when the collector cancels or the channel closes. Resetting to null lets a
            // later subscribe pass the activeSocket check.
            awaitClose {
                activeSocket?.let {
                    MpmNetwork.unsubscribe(listOf(it))
                    activeSocket = null
                }
            }
        }.onPcmSocketLifecycle(pcmSocketLifecycle)

    /**
     * Endpoint paths, relative to basePath; SignalsRealtime resolves to
     * "renrodex/v1/signals/realtime".
     */
    enum class SignalEndpoint(val path: String) {
        SignalsRealtime("signals/realtime"),
        SignalsInfo("signals/info");
    }
}
