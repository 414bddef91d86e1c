/*
 * Stand-in for the vehicle's gateway, a device that the app reaches over the vehicle's Wi-Fi (REST
 * and WebSocket at a fixed address). This is a plain stand-in on 127.0.0.1, served by OkHttp's
 * MockWebServer: it keeps what the app sends (the token, the access point, the resources that the
 * engines post, an uploaded firmware) and answers the reads with it, and it pushes the state of a
 * service to the sockets subscribed to it. start() points the app's gateway address at it.
 */
package gatewaystandin

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import providers.RetrofitProvider
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object GatewayStandIn {

    private var server: MockWebServer? = null

    /** The gateway's sign-in; the login checks these. */
    @Volatile var username = "admin"
    @Volatile var password = "admin"

    /** The session given at login, and the app's token sent to ExComGw/v1/sendToken. */
    @Volatile var session: String? = null
    @Volatile var appToken: String? = null
    @Volatile var accessPointEnabled = false
    @Volatile var firmwareBytes = 0L

    /** Each resource's last JSON, by path without the leading slash and query. */
    val resources = ConcurrentHashMap<String, String>()

    /** Denied capabilities per application, as the gateway lists them. */
    val deniedCapabilities = ConcurrentHashMap<String, List<String>>()

    private val subscribers = ConcurrentHashMap<String, CopyOnWriteArrayList<WebSocket>>()

    /** Starts the server on 127.0.0.1 and points the app at it; gives its address. */
    @Synchronized
    fun start(): String {
        server?.let { return it.url("/").toString() }
        val s = MockWebServer()
        s.dispatcher = GatewayDispatcher
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        val url = s.url("/").toString()
        System.setProperty(RetrofitProvider.GATEWAY_URL_PROPERTY, url)
        RetrofitProvider.baseUrl = url
        return url
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        subscribers.clear()
    }

    /** Sets a service's state and sends it to every socket subscribed to that service. */
    fun publish(service: String, json: String) {
        val key = service.trim('/')
        resources[key] = json
        subscribers[key]?.forEach { it.send(json.encodeUtf8()) }
    }

    private fun path(request: RecordedRequest): String =
        (request.requestUrl?.encodedPath ?: "/").trim('/')

    private object GatewayDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val path = path(request)
            if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
                return MockResponse().withWebSocketUpgrade(Subscription(path))
            }
            val body = request.body.readUtf8()
            return when {
                path == "ExComGw/connection_status" -> json("""{"connected":true}""")
                path == "ExComGw/login" -> login(body)
                path == "ExComGw/logout" -> { session = null; json("{}") }
                path == "ExComGw/denied_capabilities" -> json(denied())
                path == "ExComGw/v1/sendToken" -> {
                    appToken = request.getHeader("Authorization")?.removePrefix("Bearer ")
                    json("{}")
                }
                path == "WirelessManager/status_ap" -> json(JSONObject().put("enabled", accessPointEnabled).toString())
                path == "WirelessManager/configure_ap" -> {
                    accessPointEnabled = JSONObject(body.ifEmpty { "{}" }).optBoolean("enabled")
                    json(JSONObject().put("enabled", accessPointEnabled).toString())
                }
                path == "firmware/update" -> { firmwareBytes = request.bodySize; json("{}") }
                path == "firmware/update_status" ->
                    json(JSONObject().put("status", if (firmwareBytes > 0) "SUCCESS" else "IDLE").toString())
                path == "notificationsmgr/v1/notification/delete" -> deleteNotification(body)
                request.method == "POST" -> {
                    val stored = body.ifEmpty { "{}" }
                    publish(path, stored)
                    json(stored)
                }
                else -> resources[path]?.let { json(it) } ?: MockResponse().setResponseCode(404)
            }
        }

        private fun login(body: String): MockResponse {
            val credentials = JSONObject(body.ifEmpty { "{}" })
            if (credentials.optString("username") != username || credentials.optString("password") != password) {
                return MockResponse().setResponseCode(401)
            }
            val token = "Bearer " + UUID.randomUUID()
            session = token
            return json("{}").addHeader("Authorization", token)
        }

        private fun denied(): String =
            deniedCapabilities.entries.joinToString(",", "[", "]") { (app, caps) ->
                JSONObject().put("Application", app).put("Capabilities", org.json.JSONArray(caps)).toString()
            }

        private fun json(text: String) =
            MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(text)

        /** The notifications manager drops the notification from its list; an empty body tells the app it is gone. */
        private fun deleteNotification(body: String): MockResponse {
            val id = JSONObject(body.ifEmpty { "{}" }).optString("notificationId")
            resources.computeIfPresent("notificationsmgr/v1/notification/list") { _, list ->
                val all = JSONObject(list).optJSONArray("notifications") ?: org.json.JSONArray()
                val kept = org.json.JSONArray()
                for (i in 0 until all.length()) {
                    if (all.getJSONObject(i).optString("notificationId") != id) kept.put(all.get(i))
                }
                JSONObject().put("notifications", kept).toString()
            }
            return MockResponse().setResponseCode(200)
        }
    }

    /** A socket subscribed to [service]: it gets the service's state now and at each change. */
    private class Subscription(private val service: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            subscribers.getOrPut(service) { CopyOnWriteArrayList() }.add(webSocket)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text == "__HEARTBEAT__") return
            resources[service]?.let { webSocket.send(it.encodeUtf8()) }
        }

        /** The app sends its subscription body as a binary frame. */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            subscribers[service]?.remove(webSocket)
            webSocket.close(code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            subscribers[service]?.remove(webSocket)
        }
    }
}
