/*
 * Streams the status of vehicle apps from a socket subscription as a Flow of PcmAppsStatus. Only
 * one subscription may be open at a time, and activeSocket tracks it across calls. Each
 * successful, non-empty payload is parsed with Gson into a response body and mapped before being
 * sent downstream. When the collector stops, the subscription is released, and the flow is wrapped
 * with onPcmSocketLifecycle using the injected lifecycle.
 */
package vehicle.engine

import app.data.repository.PcmAppsStatusSource
import app.lifecycle.flow.onPcmSocketLifecycle
import app.mapping.PcmAppsStatusMapperKt.toPcmAppsStatus
import app.prefs.Storage
import com.google.gson.Gson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import meltaren.reply.eu.factory_engines.model.vehicle_app.PcmAppsStatusResponseBody
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle
import meltaren.reply.eu.models.vei.PcmAppsStatus

class VehicleEngine(
    private val socketLifecycle: PcmSocketLifecycle,
    private val defaultHeaders: Map<String, String>,
): PcmAppsStatusSource {
    private val gson = Gson()
    val appPrefix = "vehicleapp"
    /**
     * Holds the id returned by MpmNetwork.subscribe. A non-null value means a subscription is
     * open, and it is cleared again in awaitClose.
     */
    private var activeSocket: String? = null

    override fun getPcmAppsStatus(): Flow<PcmAppsStatus> {
        return callbackFlow {
            // A second collector that arrives while a socket is open gets a flow that closes at
            // once without emitting.
            if (activeSocket != null) {
                Logger.tag("VehicleEngine").warn("Failed to subscribe on apps status, another socket already active")
                close()
                return@callbackFlow
            }

            Logger.tag("VehicleEngine").debug("Subscribing on apps status")
            // The path resolves to "vehicleapp/v1/apps/status". The DeviceId entry is added last,
            // so it replaces any DeviceId already present in defaultHeaders.
            activeSocket = MpmNetwork.subscribe(
                path = "${appPrefix}/${Endpoint.AppsStatus.endpoint}",
                header = defaultHeaders + mapOf("DeviceId" to Storage.getDeviceId()),
                scope = this,
                onMessage = onReceive@{ isSuccess, payload ->
                    val message = String(payload)
                    Logger.tag("VehicleEngine").debug("Apps status socket emit: $message")
                    // Failed or empty messages are only logged and produce no emission.
                    if (isSuccess && message.isNotEmpty()) {
                        val body: PcmAppsStatusResponseBody = try {
                            gson.fromJson(message, PcmAppsStatusResponseBody::class.java)
                        } catch (e: Exception) {
                            Logger.tag("VehicleEngine").error(e)
                            // A malformed payload is logged and skipped, and the flow stays open
                            // for later messages.
                            return@onReceive
                        }
                        // trySend does not suspend, and its result is ignored, so a value that
                        // cannot be sent is dropped.
                        trySend(toPcmAppsStatus(body))
                    }
                },
                onClose = { error ->
                    Logger.tag("VehicleEngine").debug("subscribeOnAppsStatus onClose: $error")
                }
            )

            // Release the socket once the collector goes away.
            awaitClose {
                // Resetting to null lets a later getPcmAppsStatus call subscribe again.
                activeSocket?.let {
                    MpmNetwork.unsubscribe(listOf(it))
                    activeSocket = null
                }
            }
        }.onPcmSocketLifecycle(socketLifecycle)
    }
    /**
     * These paths are relative to appPrefix; getPcmAppsStatus here uses only AppsStatus.
     */
    enum class Endpoint(val endpoint: String) {
        VehicleInfo("info"),
        DriverCardStatus("v1/driverCard/status"),
        DriverCardStarAssociation("v1/driverCard/startAssociation"),
        DriverCardCloseAssociation("v1/driverCard/closeAssociation"),
        AppsStatus("v1/apps/status"),
        FotaStatus("fotaPopupStatus"),
    }
}
