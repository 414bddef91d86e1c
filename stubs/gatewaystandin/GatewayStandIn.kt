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
            // a call or status stream of a capability denied to the app (bedmodule/Doors, bedmodule/DoorsStatus) is refused
            if (deniedCapabilities[path.substringBefore('/')]?.contains(path.substringAfter('/').removeSuffix("Status")) == true) return MockResponse().setResponseCode(401)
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
                    json(JSONObject().put("result", if (firmwareBytes > 0) "INSTALLATION_STARTED" else "IDLE").toString())
                path == "ras/apiclient" -> json(Ras.handle(body))
                path.startsWith("ans/v1/") -> json(Ans.handle(path.removePrefix("ans/v1/"), body))
                path == "notificationsmgr/v1/notification/delete" -> deleteNotification(body)
                path.startsWith("bedmodule/") && request.method == "POST" -> json(bedModuleCommand(path.removePrefix("bedmodule/"), body))
                path.startsWith("vei/driverCard/") && request.method == "POST" -> json(DriverCard.command(path.removePrefix("vei/driverCard/")))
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

    /**
     * The vehicle's assistance application (ANS): its steps 0 to 4 go out on ans/v1/assistance_status.
     * A request is started, its phone number confirmed, the assistance confirmed (which opens a
     * dossier with the service centre, read on ans/v1/dossier_status) and closed.
     */
    object Ans {
        private var state = JSONObject()
        private var dossier: JSONObject? = null
        private var dossiers = 0

        @Synchronized
        fun handle(action: String, body: String): String {
            val params = JSONObject(body.ifEmpty { "{}" })
            when (action) {
                "start" -> step(1)
                "confirm_phone" -> { state.put("phone_number", params.optString("phone_number")); step(2) }
                "confirm_assistance" -> if (params.optBoolean("confirm")) {
                    step(3)
                    val now = System.currentTimeMillis() / 1000
                    val opened = JSONObject().put("dossier_id", "ANS-" + ++dossiers).put("dossier_status", "NEW")
                        .put("dossier_creation", now).put("dossier_update", now).put("phone_number", state.optString("phone_number"))
                    dossier = opened
                    state.put("dossier_id", opened.getString("dossier_id")).put("dossier_status", "NEW")
                    step(4)
                }
                "assistance_close" -> { dossier = null; state = JSONObject(); step(0) }
                "dossier_status" -> return dossier?.toString() ?: ""
            }
            return "{}"
        }

        private fun step(status: Int) {
            state.put("status", status).put("error", 0).put("is_dossier_open", dossier != null).put("notification", org.json.JSONArray())
            publish("ans/v1/assistance_status", state.toString())
        }
    }

    /**
     * The vehicle's remote assistance application (RAS): its api client on ras/apiclient answers each
     * request {method, id, params} with {id, errorcode, result}; its connection status goes out on
     * ras/ws. A dealer joins on the remote side with the access code that the app shows.
     */
    object Ras {
        private var code: String? = null
        private var dealer: String? = null

        @Synchronized
        fun handle(body: String): String {
            val request = JSONObject(body.ifEmpty { "{}" })
            val result: Any = when (request.optString("method")) {
                "getrecentjobslist" -> org.json.JSONArray(runs.filter { it.optString("jobStatus") == "Terminated" })
                "getrunningjobslist" -> org.json.JSONArray(runs.filter { it.optString("jobStatus") == "Running" })
                "startrequestaccesscode" -> {
                    status("RequestingAccessCode")
                    code = (100000 + java.util.Random().nextInt(900000)).toString()
                    status("WaitingForTechnicianToJoin")
                    true
                }
                "requestcurrentaccesscode" -> JSONObject().put("_pairingCode", code).put("_pairingCodeTimeout", 300)
                "getdealerinfo" -> JSONObject().put("dealerName", dealer)
                "acceptdealerconnection" -> { status("SessionRunning"); true }
                "refusedealerconnection", "disconnect" -> { code = null; dealer = null; status("NoConnection"); true }
                "getunattendedjoblist" -> org.json.JSONArray(packages)
                "getunattendedjobstatus" -> unJob ?: JSONObject()
                "checkinitialconditions" -> initialConditions
                "startunattendedjob" -> start(request.optJSONObject("params")?.optString("jobID"), null)
                "restartjob" -> runs.firstOrNull { it.optInt("jobID") == request.optInt("params") }?.let { start(it.optString("package"), it) } ?: false
                else -> true
            }
            return JSONObject().put("id", request.optInt("id")).put("errorcode", 0).put("result", result).toString()
        }

        /** A dealer named [name] enters [accessCode]; only the code last given to the app lets the dealer ask to connect. */
        @Synchronized
        fun dealerJoins(name: String, accessCode: String): Boolean {
            if (code == null || accessCode != code) return false
            dealer = name
            status("AcceptOrDenyDealer")
            return true
        }

        /** The packages that the vehicle may install unattended, each a job as the api client lists it (tests seed them). */
        val packages = CopyOnWriteArrayList<JSONObject>()

        /** The unattended job that runs or ran last. */
        private var unJob: JSONObject? = null

        /** Each run of an unattended job as the jobs lists give it (its jobID counts the runs); the last started is the one that runs or ran last. */
        private val runs = CopyOnWriteArrayList<JSONObject>()
        private var run: JSONObject? = null

        /** What checkinitialconditions answers: 0 while the vehicle may be updated, else the failing condition's exit code (12 a low battery). */
        @Volatile var initialConditions = 0

        /** Runs the unattended job of package [jobID], as a new run or [again] as an earlier one; false for a package the vehicle doesn't offer. */
        private fun start(jobID: String?, again: JSONObject?): Boolean {
            val pkg = packages.firstOrNull { it.optString("jobID") == jobID } ?: return false
            unJob = JSONObject(pkg.toString()).put("jobStatus", "Running").put("progress", 0)
            run = (again ?: JSONObject().put("jobID", runs.size + 1).put("package", jobID).also { runs.add(it) })
                .put("displayText", pkg.optString("displayName")).put("jobStatus", "Running").put("jobResult", "notApplicable").put("dateStarted", now())
                .apply { remove("dateFinished") }
            unattendedChanged()
            runsChanged()
            return true
        }

        private fun now() = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date())

        /** The vehicle reports the running unattended job at [task] with [progress] percent done. */
        @Synchronized
        fun unattendedProgress(task: String, progress: Int) {
            unJob?.put("taskID", task)?.put("progress", progress) ?: return
            unattendedChanged()
        }

        /** The running unattended job ends: exit code 0 is a success (its package is then installed), any other a failure with that code. */
        @Synchronized
        fun unattendedEnds(exitCode: Int) {
            val job = unJob ?: return
            job.put("jobStatus", "Terminated").put("taskID", "TERMINATED").put("jobResult", if (exitCode == 0) "Success" else "Failed")
            if (exitCode != 0) job.put("exitCode", exitCode).put("exitCodeDisplay", exitCode.toString())
            else packages.firstOrNull { it.optString("jobID") == job.optString("jobID") }?.put("jobStatus", "Terminated")
            run?.put("jobStatus", "Terminated")?.put("jobResult", if (exitCode == 0) "Success" else "Failed")?.put("dateFinished", now())
            unattendedChanged()
            runsChanged()
        }

        /** Job events go to the subscribers only: the last connection status stays what a new subscriber gets. */
        private fun jobEvent(name: String, data: JSONObject) {
            val event = JSONObject().put("type", "event").put("name", name).put("data", data)
            subscribers["ras/ws"]?.forEach { it.send(event.toString().encodeUtf8()) }
        }

        private fun unattendedChanged() = jobEvent("unattendedjobinfochanged", JSONObject(unJob.toString()))

        /** A run started or ended: the subscribers read the jobs lists again. */
        private fun runsChanged() = jobEvent("runningjobslistchanged", JSONObject())

        private fun status(value: String) {
            val data = JSONObject().put("ras_status", value).put("ras_status_changedReason", "NotApplicable").put("rte_connected", true)
            publish("ras/ws", JSONObject().put("type", "event").put("name", "connectionstatuschanged").put("data", data).toString())
        }
    }

    init {
        Ans.handle("assistance_close", "")
        Ras.handle("""{"method":"disconnect"}""")
        DriverCard.command("closeAssociation")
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

    /**
     * The vehicle's driver card reader (vei/driverCard): an association that the app starts waits for a
     * card; a card put in is read (status 1), its id shown for the driver to accept on the vehicle (2), and
     * once accepted handed to the app to upload (3). Closing the association makes the reader ready (0).
     */
    object DriverCard {
        private var started = false
        private var card: String? = null

        @Synchronized
        fun command(action: String): String {
            when (action) {
                "startAssociation" -> started = true
                "closeAssociation" -> { started = false; card = null; status(0) }
            }
            return "{}"
        }

        /** The driver puts a card in the vehicle's reader; false while no association waits for one. */
        @Synchronized
        fun insert(id: String): Boolean {
            if (!started) return false
            card = id
            status(1)
            status(2)
            return true
        }

        /** The driver accepts the card's id on the vehicle. */
        @Synchronized
        fun accept(): Boolean {
            if (card == null) return false
            status(3)
            return true
        }

        private fun status(value: Int) {
            val state = JSONObject().put("status", value).put("error", 0)
            card?.let { state.put("id", it) }
            publish("vei/driverCard/status", state.toString())
        }
    }
}
