/*
 * Talks to the vehicle's notification manager through MpmNetwork, using one GET, two POSTs and one
 * socket subscription under a shared base path. Each request method adds the current auth token
 * and language to defaultHeaders, appends an Endpoint path to basePath, and reads the returned
 * body. The subscription method wraps MpmNetwork.startSubscription in a callbackFlow and keeps the
 * returned id in the subscription field, so a second collection while one is active closes at
 * once. Each socket message is decoded with Gson and its first valid notification is emitted.
 * Cancelling the flow unsubscribes and clears the field, and the flow is also bound to the PCM
 * socket lifecycle.
 */
package app.dormelin

import com.google.gson.Gson
import com.dorvera.moblibexcomgateway.wifi.auth.EcgAuthenticationManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.lifecycle.flow.onPcmSocketLifecycle
import logging.Logger
import app.mapping.NotificationStatusMapperKt
import org.json.JSONException
import org.json.JSONObject
import app.data.repository.VehicleNotificationRepository
import session.AppSession
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.middlewares.socket_lifecycle.PcmSocketLifecycle
import meltaren.reply.eu.models.notification.NotificationStatus
import meltaren.reply.eu.models.notification.VehicleNotification
import meltaren.reply.eu.models.notification.VehicleNotificationsResponse

/**
 * Engine responsible for handling notifications from vehicle PCM via MpmNetwork.
 *
 * Handles:
 * - Notification status (SOCKET: receive notifications from vehicle)
 * - Notification response (POST: send user selection to vehicle)
 * - Notification list (GET) and notification delete (POST)
 */
class NotificationEngine(
    private val pcmSocketLifecycle: PcmSocketLifecycle,
    private val defaultHeaders: Map<String, String>
) : VehicleNotificationRepository {
    /**
     * Shared decoder reused by the socket callback for every incoming message.
     */
    private val gson = Gson()
    /**
     * Id returned by startSubscription; it is non-null only while a status socket is open, and it
     * guards against opening a second one.
     */
    private var subscription: String? = null
    val basePath = "notificationsmgr/v1"

    /**
     * Paths are relative to basePath; for example, NotificationList resolves to
     * "notificationsmgr/v1/notification/list".
     */
    enum class Endpoint(val path: String) {
        NotificationStatus("notification/status"),
        NotificationResponse("notification/response"),
        NotificationList("notification/list"),
        NotificationDelete("notification/delete")
    }

    // region Public APIs

    /**
     * Fetch the notifications from vehicle PCM, keeping only those with valid content.
     */
    override suspend fun getNotificationsList(): List<VehicleNotification> {
        // With map plus map, the right-hand entries win, so these two values replace any
        // same-named keys already in defaultHeaders.
        val headers = defaultHeaders + mapOf(
            "Authorization" to "${EcgAuthenticationManager.authToken}",
            "Content-Language" to AppSession.getInstance().languageCode()
        )
        val fullPath = "$basePath/${Endpoint.NotificationList.path}"

        // The first element of the result pair is discarded, so network errors surface only as an
        // unparseable or empty body.
        val (_, body) = MpmNetwork.performRequest(
            service = fullPath,
            method = MpmNetwork.RequestMethod.GET,
            headers = headers
        )

        // Any exception during decoding or filtering yields an empty list instead of propagating.
        // Notifications whose content is null or fails isValid are dropped, so three entries with
        // one null content return two.
        return try {
            Gson()
                .fromJson(
                    String(body, Charsets.UTF_8),
                    VehicleNotificationsResponse::class.java
                )
                .notifications
                .filter { it.content?.isValid() == true }
        } catch (e: Exception) {
            Logger.error("Cannot parse vehicle notifications: $e")
            emptyList()
        }
    }

    /**
     * Send notification response to vehicle PCM (POST).
     */
    override suspend fun postNotificationResponse(notificationId: String, buttonId: String) {
        val headers = defaultHeaders + mapOf(
            "Authorization" to "${EcgAuthenticationManager.authToken}",
            "Content-Language" to AppSession.getInstance().languageCode()
        )
        val fullPath = "$basePath/${Endpoint.NotificationResponse.path}"

        // The vehicle identifies the chosen action by this notification and button id pair.
        val jsonBody = JSONObject().apply {
            put("notificationId", notificationId)
            put("buttonId", buttonId)
        }

        val (_, postResponseBody) = MpmNetwork.performRequest(
            service = fullPath,
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = jsonBody
        )

        // The reply is only logged; the method returns normally whatever the outcome, so callers
        // cannot tell success from failure.
        if (postResponseBody.isNotEmpty()) {
            try {
                val json = JSONObject(String(postResponseBody, Charsets.UTF_8))
                Logger.debug("NotificationPostResponse: response: $json")
            } catch (e: JSONException) {
                Logger.error("NotificationPostResponse: error reading response: ${e.message}")
            }
        } else {
            Logger.debug("NotificationPostResponse: empty response")
        }
    }

    /**
     * Returns a Flow that emits vehicle [VehicleNotification] events received over the SOCKET subscription.
     */
    override fun subscribeNotificationStatus(): Flow<VehicleNotification> {
        return callbackFlow {
            // Only one status socket may exist per engine, so this collection ends immediately
            // without emitting anything.
            if (subscription != null) {
                Logger.tag("NotificationEngine")
                    .error("Failed to subscribe on notifications status, another socket already active")
                close()
                return@callbackFlow
            }

            Logger.tag("NotificationEngine").debug("Subscribing on pcm NotificationStatus")

            val fullPath = "$basePath/${Endpoint.NotificationStatus.path}"

            // For the socket, the language travels in the JSON payload, and the headers are
            // defaultHeaders alone, without Authorization.
            val payload = JSONObject().apply {
                put("Content-Language", AppSession.getInstance().languageCode())
            }
            val socketBody = payload.toString().toByteArray()

            // Passing the producer scope ties the subscription's work to this flow, and completion
            // runs once per socket message.
            subscription = MpmNetwork.startSubscription(
                service = fullPath,
                headers = defaultHeaders,
                scope = this,
                body = socketBody,
                completion = { success, body ->
                    val notificationStatusBody = String(body, Charsets.UTF_8)
                    Logger.tag("NotificationEngine").debug("notificationStatusBody from socket: $notificationStatusBody")

                    if (success && notificationStatusBody.isNotEmpty()) {
                        // A message that fails to decode is logged and skipped; the flow stays
                        // open for later messages.
                        val notificationStatus = try {
                            gson.fromJson(notificationStatusBody, NotificationStatus::class.java)
                        } catch (e: Exception) {
                            Logger.tag("NotificationEngine").exception(e)
                            null
                        }

                        // trySend does not suspend inside the callback, and its result is ignored,
                        // so an element the channel cannot accept is dropped.
                        notificationStatus?.let { trySend(NotificationStatusMapperKt.firstValidNotification(it)) }
                    }
                },
                onClose = { exception ->
                    Logger.tag("NotificationEngine").debug("subscribeNotificationStatus onClose: $exception")
                }
            )

            // awaitClose suspends the producer until the collector cancels or the channel closes;
            // clearing the field afterwards lets a later collection subscribe again.
            awaitClose {
                subscription?.let {
                    MpmNetwork.unsubscribe(listOf(it))
                    subscription = null
                }
            }
        }.onPcmSocketLifecycle(pcmSocketLifecycle)
    }

    /**
     * Delete a notification from the list by ID; returns true only when the request succeeds with
     * an empty response body.
     */
    override suspend fun deleteNotification(notificationId: String): Boolean {
        val headers = defaultHeaders + mapOf(
            "Authorization" to "${EcgAuthenticationManager.authToken}",
            "Content-Language" to AppSession.getInstance().languageCode()
        )
        val fullPath = "$basePath/${Endpoint.NotificationDelete.path}"

        val jsonBody = JSONObject().apply {
            put("notificationId", notificationId)
        }

        // networkError is consulted only when the body is empty.
        val (networkError, responseBody) = MpmNetwork.performRequest(
            service = fullPath,
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = jsonBody
        )

        // Success is signalled only by an empty body from a request that succeeded (a failed one
        // also comes with an empty body); any non-empty body counts as failure, whether or not it
        // parses as JSON.
        return if (responseBody.isNotEmpty()) {
            try {
                val json = JSONObject(String(responseBody, Charsets.UTF_8))
                Logger.debug("deleteNotification: response: $json")
                false
            } catch (e: JSONException) {
                Logger.error("deleteNotification: error reading response: ${e.message}")
                false
            }
        } else {
            Logger.debug("deleteNotification: empty response")
            // An empty body returns true with NetworkError.Success and false with any other error
            // value.
            networkError == MpmNetwork.NetworkError.Success
        }
    }

    // endregion
}
