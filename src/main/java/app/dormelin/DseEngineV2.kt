/*
 * Streams DSE scores from a socket subscription to the EcoA full output of the "dse" engine. Each
 * UTF-8 JSON payload is decoded with Gson into EngineOutput and mapped to DseScores. The
 * callbackFlow subscribes when collected, stores the subscription id in shared instance state, and
 * unsubscribes when the flow closes. Only one subscription per instance can be active, and the
 * flow is wrapped by onPcmSocketLifecycle.
 */
package app.dormelin

import app.data.repository.DseScoresSource
import app.lifecycle.flow.onPcmSocketLifecycle
import app.mapping.DseScoresMapperKt
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle
import meltaren.reply.eu.models.dse.DseScores
import meltaren.reply.eu.models.dse.EngineOutput

class DseEngineV2(private val pcmSocketLifecycle: PcmSocketLifecycle,  private val defaultHeaders: Map<String, String>) : DseScoresSource {

    override val engineName = "dse"

    /**
     * Id of the live subscription; while it is non-null, any further collection of getDseScores is
     * refused.
     */
    private var subscriptionId: String? = null
    private val gson = Gson()

    /**
     * Relative paths that go after engineName, so EcoAFull gives the topic
     * "dse/EngineOutput/EcoA/full".
     */
    enum class OutputPath(val path: String){
        LastOutput("EngineOutput/EcoA/lastOutput"),
        EcoAFull("EngineOutput/EcoA/full")
    }

    override fun getDseScores(): Flow<DseScores?> {
        return callbackFlow {
            // A second collector closes at once, with no emissions, instead of opening a parallel
            // subscription.
            if (subscriptionId != null) {
                Logger.tag("DseEngineV2").error("Failed to subscribe on dse eco A, another socket already active")
                close()
                return@callbackFlow
            }
            Logger.tag("DseEngineV2").debug("Subscribing on $engineName eco A")

            // The producer scope is passed in so that messages can be emitted into this flow
            // through trySend.
            subscriptionId = MpmNetwork.subscribe("$engineName/${OutputPath.EcoAFull.path}", defaultHeaders, this,
                onMessage = { success, payload ->
                    val jsonString = String(payload, Charsets.UTF_8)
                    Logger.tag("DseEngineV2").debug("$engineName eco A from socket: $jsonString")
                    if (!success || jsonString.isEmpty()) return@subscribe
                    val engineOutput = try {
                        gson.fromJson(jsonString, EngineOutput::class.java)
                    } catch (e: Exception) {
                        Logger.tag("DseEngineV2").error(e)
                        // Malformed JSON is logged and skipped, and the subscription stays open
                        // for later messages.
                        null
                    }
                    engineOutput?.let { trySend(DseScoresMapperKt.toDseScores(it)) }
                },
                onClose = { websocketErr ->
                    Logger.tag("DseEngineV2").debug("Subscribe $engineName eco A onClose: $websocketErr")
                }
            )
            // Suspends until the collector cancels or the channel closes, then unsubscribes and
            // clears the id so a later collection can subscribe again.
            awaitClose {
                subscriptionId?.let { id ->
                    MpmNetwork.unsubscribe(listOf(id))
                    subscriptionId = null
                }
            }
        }.onPcmSocketLifecycle(pcmSocketLifecycle)
    }
}
