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
            if (path.startsWith("bedmodule/") && !bedModuleRunning) return MockResponse().setResponseCode(502)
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
                path.startsWith("bedmodule/") && request.method == "POST" -> json(bedModuleCommand(path.removePrefix("bedmodule/"), body))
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

    /** Whether the gateway's bed-module application runs; while it does not, its calls and streams get 502. */
    @Volatile var bedModuleRunning = true

    /** The bed module's state, each by the status stream that carries it (bedmodule/<Name>Status). */
    private val bedModule = mapOf(
        "LightsStatus" to JSONObject("""{"main":{"status":"OFF","value":50},"ambience":{"status":"OFF","value":50}}"""),
        "DoorsStatus" to JSONObject("""{"driver":"LOCK","passenger":"LOCK"}"""),
        "WindowsStatus" to JSONObject("""{"left":"CLOSE","right":"CLOSE","roof":"CLOSE"}"""),
        "MediaStatus" to JSONObject("""{"mediaON":false,"isMute":false,"isPlaying":false,"volume":10,"source":"FM","name":"Radio 1"}"""),
        "HeaterStatus" to JSONObject("""{"isON":false,"externalTemperature":8.5,"desiredTemperature":20,"scheduleTemperature":-1,"scheduleTimestamp":-1,"scheduleDuration":-1}"""),
        "CoolerStatus" to JSONObject("""{"isON":false,"externalTemperature":8.5,"desiredTemperature":20,"scheduleTemperature":-1,"scheduleTimestamp":-1,"scheduleDuration":-1}"""),
        "VentilationStatus" to JSONObject("""{"isON":false,"externalTemperature":8.5}"""),
    )
    private val mediaSources = listOf("FM", "AM", "DAB", "USB", "BT", "AUX", "SD")

    init {
        resources["bedmodule/VehicleConfiguration"] = JSONObject().put("heaterType", "INDEP_HEAT_4KW")
            .put("climaType", "COOL_AUT_PARK").put("cabinType", "ASLOW").put("automaticRoof", true)
            .put("mediaAvailable", true).put("ambientLight", true).toString()
        bedModule.forEach { (stream, state) -> resources["bedmodule/$stream"] = state.put("batteryOK", true).put("engineON", false).toString() }
    }

    /** Carries out a bed-module command on its state, pushes the new state on the service's stream, and gives the answer. */
    @Synchronized
    private fun bedModuleCommand(service: String, body: String): String {
        val command = JSONObject(body.ifEmpty { "{}" })
        val action = command.optString("command")
        val stream = if (service == "SetSchedule") command.optString("type").lowercase().replaceFirstChar { it.uppercase() } + "Status" else service + "Status"
        val state = bedModule[stream] ?: return """{"errorCode":1,"description":"unknown service $service"}"""
        when (service) {
            "Lights" -> for (light in if (command.optString("light") == "ALL") listOf("main", "ambience") else listOf(command.optString("light").lowercase())) {
                val lamp = state.getJSONObject(light)
                when (action) {
                    "ON", "OFF" -> lamp.put("status", action)
                    "UP" -> lamp.put("value", minOf(100, lamp.getInt("value") + command.optInt("value")))
                    "DOWN" -> lamp.put("value", maxOf(0, lamp.getInt("value") - command.optInt("value")))
                }
            }
            "Doors" -> state.put("driver", action).put("passenger", action)
            "Windows" -> for (window in if (command.optString("window") == "ALL") listOf("left", "right", "roof") else listOf(command.optString("window").lowercase())) {
                state.put(window, action)
            }
            "Media" -> when (action) {
                "ON", "OFF" -> state.put("mediaON", action == "ON").put("isPlaying", action == "ON")
                "MUTE_ON", "MUTE_OFF" -> state.put("isMute", action == "MUTE_ON")
                "PLAY", "PAUSE" -> state.put("isPlaying", action == "PLAY")
                "VOLUME" -> state.put("volume", (state.getInt("volume") + command.optInt("deltaVolume")).coerceIn(0, 38))
                "SOURCE_UP", "SOURCE_DOWN" -> state.put("source", mediaSources[(mediaSources.indexOf(state.getString("source")) +
                    (if (action == "SOURCE_UP") 1 else mediaSources.size - 1)) % mediaSources.size])
            }
            "SetSchedule" -> {
                // a schedule of the other climate component over the same time is refused
                val start = command.optInt("startTime")
                val end = start + command.optInt("duration")
                val other = bedModule.getValue(if (stream == "HeaterStatus") "CoolerStatus" else "HeaterStatus")
                val otherStart = other.optInt("scheduleTimestamp", -1)
                if (otherStart >= 0 && start < otherStart + other.optInt("scheduleDuration") && otherStart < end) {
                    return """{"errorCode":-1,"description":"schedule conflict"}"""
                }
                state.put("scheduleTemperature", command.optInt("temperature")).put("scheduleTimestamp", start)
                    .put("scheduleDuration", command.optInt("duration"))
            }
            else -> {
                // Heater, Cooler, Ventilation: autostop is the running time in minutes, 0 switches off
                val minutes = command.optInt("autostop")
                state.put("isON", minutes != 0).put("autoStopRemainingTime", minutes)
                if (command.has("desiredTemperature")) state.put("desiredTemperature", command.getDouble("desiredTemperature"))
            }
        }
        publish("bedmodule/$stream", state.toString())
        return """{"errorCode":0,"description":"OK"}"""
    }
}
