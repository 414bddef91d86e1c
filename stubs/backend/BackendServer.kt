// A working replacement of the app's back-end servers (the gateway host and the records host), for
// runs and tests on this machine. okhttp3's MockWebServer does the serving on the loopback address;
// this file holds only the logic of the endpoints that the app's Retrofit interfaces call
// (app.network.api), over state kept in memory. start() points the app at it by setting the
// backend.url system property, which NetworkManager reads when it is first used.
package backend

import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.util.Locale
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendServer : Dispatcher() {

    /** A vehicle as the back-end knows it; status holds the charging and climate parts. */
    class Vehicle(val vin: String, var pairingCode: String, var online: Boolean = true) {
        var name = vin
        var plate = ""
        var authInfo: String? = null
        val charging = linkedMapOf<String, Any?>(
            "plugged" to false, "soc" to 50.0, "autonomyKm" to 150.0, "isCharging" to false,
            "chargingType" to "AC", "nextScheduleTimestamp" to null, "remainingTimeMin" to 0
        )
        val clima = linkedMapOf<String, Any?>(
            "externalTemperatureC" to 20.0, "ecoMode" to false, "isHeaterOn" to false,
            "isCoolerOn" to false, "desiredTemperatureC" to 21.0, "nextScheduleTimestampHeater" to null,
            "nextScheduleTimestampCooler" to null, "remainingTimeMin" to 0, "keyStatus" to null
        )
        var bundle: Bundle? = null
    }

    class Bundle(val bundleId: String, val name: String, val bytes: ByteArray)

    class Campaign(val id: Int, val countries: List<String>, val categories: List<Pair<String, Int>>) {
        /** username to the countries it joined */
        val subscribers = HashMap<String, MutableSet<String>>()
    }

    private class Pairing(val vin: String, val code: String?, var status: String, val email: String?)

    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** By email, each in the JSON names of the user info. */
    val users = LinkedHashMap<String, MutableMap<String, Any?>>()
    private val passwords = HashMap<String, String>()
    /** Bearer token to email; a registered user's email is also its token. */
    val tokens = HashMap<String, String>()
    val disabled = HashSet<String>()
    val passwordResets = HashMap<String, String>()
    /** email to VIN to the paired vehicle as the app sent it */
    val pairedVins = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    val vehicles = LinkedHashMap<String, Vehicle>()
    private val pairings = HashMap<String, Pairing>()
    private val bundleOperations = HashMap<String, Pair<String, String>>()
    /** email to skill to linked */
    val linkedSkills = HashMap<String, LinkedHashMap<String, Boolean>>()
    /** VIN to the e-mails of its fleet's managers, and VIN to each user and fleet manager invited to grant that user permissions */
    val fleetManagers = HashMap<String, MutableSet<String>>()
    val fleetInvitations = HashMap<String, MutableSet<Pair<String, String>>>()
    /** user id to its notifications, in the JSON names of UserNotification */
    val notifications = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    val notificationSubscriptions = HashSet<String>()
    val campaigns = LinkedHashMap<Int, Campaign>()
    /** email and country to acquired points, used points and kilometres */
    val points = HashMap<Pair<String, String>, IntArray>()
    /** reward platform token to the email and country it was issued for */
    val rewardPrograms = HashMap<String, Pair<String, String>>()
    var micFirmware: Pair<String, ByteArray>? = null
    /** false while the service is under maintenance, as its health check reports it */
    var serviceActive = true
    /** VIN to its driving-style scores, in the JSON names of GetDseScoresResponse */
    val dseScores = HashMap<String, Map<String, Any?>>()
    /** app module (the ACL token) to the consents last sent */
    val gdprConsents = HashMap<String, Any?>()
    val countries: Map<String, String> = Locale.getISOCountries().associateWith { Locale("", it).displayCountry }

    var gdprForm: Map<String, Any?> = mapOf(
        "version" to "1", "title" to "Privacy", "description" to "Your data and how it is used",
        "policies" to listOf(
            policy(1, "privacy", true, "Privacy policy", "I have read the privacy policy"),
            policy(2, "marketing", false, "Marketing", "Offers and news about your vehicle")
        ),
        "submit_button" to "Confirm", "cancel_button" to "Cancel"
    )

    var labels: Map<String, Any?> = mapOf(
        "Things_MyIveco" to mapOf("1" to "Ask for the fuel level", "2" to "Ask for the next service"),
        "Things_MyCommunity" to mapOf("1" to "Ask for the weather", "2" to "Ask for the news"),
        "Video" to mapOf("Video1" to "https://video.example/watch?v=intro", "VideoEWA1" to null, "VideoEDA1" to null),
        "Disabler" to null,
        "PrivacyPolicy" to mapOf("Url" to "https://records.example/privacy")
    )

    /** Starts serving and points the app at this server; gives the base URL. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        val url = server.url("/").toString().trimEnd('/')
        System.setProperty("backend.url", url)
        return url
    }

    fun stop() = server.shutdown()

    fun addVehicle(vin: String, pairingCode: String, online: Boolean = true) =
        Vehicle(vin, pairingCode, online).also { synchronized(this) { vehicles[vin] = it } }

    /** buttons: each action id that the notification offers to its title; iconId: its NotificationIconId value, 0 for none */
    @JvmOverloads
    fun addNotification(userId: String, title: String, description: String, vin: String? = null, buttons: Map<String, String> = emptyMap(), iconId: Int = 0) =
        synchronized(this) {
            val id = UUID.randomUUID().toString()
            notifications.getOrPut(userId) { mutableListOf() }.add(0, mutableMapOf(
                "notificationId" to id, "title" to title, "description" to description, "iconId" to iconId,
                "severity" to 0, "receiveDate" to System.currentTimeMillis(),
                "buttons" to buttons.map { (action, label) -> mapOf("id" to action, "title" to label) },
                "vin" to vin, "user" to userId, "action" to null
            ))
            id
        }

    private class Call(val method: String, val path: List<String>, val url: HttpUrl, val body: Map<*, *>?, val token: String?) {
        fun on(m: String, pattern: String): List<String>? {
            val p = pattern.split('/')
            if (m != method || p.size != path.size) return null
            val vars = ArrayList<String>()
            for (i in p.indices) if (p[i].startsWith('{')) vars += path[i] else if (p[i] != path[i]) return null
            return vars
        }

        fun query(name: String) = url.queryParameter(name)
        fun str(name: String) = body?.get(name) as String?
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) { answer(request) }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return reply(400)
        val text = request.body.readUtf8()
        val call = Call(
            request.method ?: "GET", url.pathSegments.filter { it.isNotEmpty() }, url,
            if (text.isBlank()) null else json.fromJson(text) as? Map<*, *>,
            request.getHeader("Authorization")?.removePrefix("Bearer ")
        )
        if (call.path.isEmpty()) return reply(200)
        return route(call) ?: reply(404, mapOf("error" to "no such endpoint: ${call.method} ${url.encodedPath}"))
    }

    private fun reply(code: Int, body: Any? = null) = MockResponse().setResponseCode(code).apply {
        if (body != null) setHeader("Content-Type", "application/json").setBody(json.toJson(body))
    }

    private fun bytes(data: ByteArray) = MockResponse().setHeader("Content-Type", "application/octet-stream")
        .setBody(Buffer().write(data))

    /** The signed-in user's email, from the bearer token. */
    private fun Call.email(): String? = token?.let { tokens[it] }?.takeIf { it in users && it !in disabled }

    private fun route(c: Call): MockResponse? {
        c.on("GET", "v2/api/countries")?.let {
            return reply(200, countries.map { mapOf("Id" to it.key, "Value" to it.value) })
        }
        c.on("POST", "v2/api/users")?.let { return register(c) }
        c.on("POST", "v2/api/users/{emailOrPhone}/password/forgot")?.let {
            val who = c.str("email")
            val user = users.values.find { it["Email"] == who || it["Phone"] == who } ?: return reply(404, mapOf("Status" to 1))
            passwordResets[user["Email"] as String] = UUID.randomUUID().toString()
            return reply(200, mapOf("Status" to 0))
        }
        if (c.path.take(3) == listOf("v2", "api", "users") && c.path.getOrNull(3) == "me") {
            val email = c.email() ?: return reply(if (c.token == null) 401 else 404, mapOf("error" to "unknown user"))
            return userMe(c, email)
        }
        c.on("GET", "v2/api/users/{email}/vins")?.let { (email) ->
            return reply(200, pairedVins[email]?.values?.toList().orEmpty())
        }
        c.on("POST", "v2/api/users/{email}/vins")?.let { (email) ->
            val vin = c.str("VIN") ?: return reply(400)
            pairedVins.getOrPut(email) { LinkedHashMap() }.apply { remove(vin) }[vin] = c.body!!.mapKeys { it.key.toString() }
            return reply(201)
        }
        c.on("DELETE", "v2/api/users/{email}/vins/{vin}")?.let { (email, vin) ->
            return reply(if (pairedVins[email]?.remove(vin) != null) 204 else 404)
        }
        c.on("GET", "v2/api/vehicles/{vin}/online")?.let { (vin) ->
            // unknown VIN: 409, the app's invalid VIN; offline: 406, not verifiable; online: no content
            val vehicle = vehicles[vin] ?: return reply(409, mapOf("error" to "unknown vehicle"))
            return if (vehicle.online) reply(204) else reply(406, mapOf("error" to "vehicle offline"))
        }
        c.on("POST", "v2/api/pairing/{vin}")?.let { (vin) ->
            // the app sends the VIN in the path and, from a scanned code, its scanId in the body
            val vehicle = vehicles[vin] ?: return reply(404, mapOf("error" to "unknown vehicle"))
            val id = UUID.randomUUID().toString()
            pairings[id] = Pairing(vehicle.vin, c.str("scanId"), if (vehicle.online) "SentToDevice" else "UnableToSendToDevice", c.email())
            return reply(200, mapOf("CUPOperationId" to id))
        }
        c.on("GET", "v2/api/vehicles/{vin}/pairing/{operationId}")?.let { (vin, id) ->
            val pairing = pairings[id]?.takeIf { it.vin == vin } ?: return reply(404)
            val vehicle = vehicles.getValue(vin)
            if (pairing.status == "SentToDevice") {
                pairing.status = if (pairing.code == null || pairing.code == vehicle.pairingCode) "Completed" else "DeviceNotReadyToPair"
            }
            return reply(200, mapOf(
                "Status" to pairing.status,
                "ErrorDescription" to if (pairing.status == "DeviceNotReadyToPair") "{'keyOn':true,'engineOn':false,'pairingStarted':false,'defaultDescription':'wrong scan','validScan':false}" else null,
                "AuthInfo" to if (pairing.status == "Completed") vehicle.authInfo else null
            ))
        }
        c.on("POST", "v2/api/vehicles/{vin}/pairing/stop")?.let { (vin) ->
            val pairing = pairings[c.str("cupOperationId")]?.takeIf { it.vin == vin } ?: return reply(404)
            pairing.status = "InterruptedByUser"
            return reply(200, mapOf("Status" to pairing.status))
        }
        return mobile(c) ?: managements(c) ?: notification(c) ?: others(c)
    }

    private fun register(c: Call): MockResponse {
        val email = c.str("Email") ?: return reply(400)
        if (email in users) return reply(200, mapOf("Status" to 1))
        if (c.str("Password") != c.str("Repassword")) return reply(400, mapOf("error" to "passwords differ"))
        users[email] = linkedMapOf(
            "GdprId" to UUID.randomUUID().toString(), "CompanyName" to c.str("CompanyName"),
            "Country" to c.str("Country"), "Email" to email, "GdprPolicies" to c.body!!["GdprPolicies"],
            "Language" to c.str("Language"), "Name" to c.str("Name"), "Phone" to c.str("Phone"),
            "Surname" to c.str("Surname"), "DriverCard" to null
        )
        passwords[email] = c.str("Password")!!
        tokens[email] = email
        return reply(200, mapOf("Status" to 0))
    }

    private fun userMe(c: Call, email: String): MockResponse? {
        val user = users.getValue(email)
        c.on("GET", "v2/api/users/me")?.let { return reply(200, user) }
        c.on("PUT", "v2/api/users/me")?.let {
            for (key in listOf("CompanyName", "Country", "GdprPolicies", "Language", "Name", "Phone", "Surname")) {
                user[key] = c.body?.get(key)
            }
            // accepted policies sent with their version: the user's GDPR record, as at a registration
            if (c.body?.get("NewGdprPolicies") == true && c.str("GdprVersion") != null && (user["GdprId"] as String?).isNullOrEmpty()) {
                user["GdprId"] = UUID.randomUUID().toString()
            }
            return reply(200, mapOf("Status" to 0))
        }
        c.on("PUT", "v2/api/users/me/password")?.let {
            if (c.str("Oldpassword") != passwords[email]) return reply(400, mapOf("Status" to 1))
            if (c.str("Password") != c.str("Repassword")) return reply(400, mapOf("Status" to 2))
            passwords[email] = c.str("Password")!!
            return reply(200, mapOf("Status" to 0))
        }
        return null
    }

    private fun mobile(c: Call): MockResponse? {
        if (c.path.take(2) != listOf("mobile", "v2")) return null
        val email = c.email()
        c.on("POST", "mobile/v2/drivercards")?.let {
            val card = c.str("driverCard") ?: return reply(400)
            if (email == null) return reply(401)
            if (users.any { it.key != email && it.value["DriverCard"] == card }) return reply(409)
            users.getValue(email)["DriverCard"] = card
            return reply(200)
        }
        c.on("DELETE", "mobile/v2/drivercards/{driverCard}")?.let { (card) ->
            val user = users[email]?.takeIf { it["DriverCard"] == card } ?: return reply(404)
            user["DriverCard"] = null
            return reply(204)
        }
        c.on("GET", "mobile/v2/accountlinking")?.let {
            if (email == null) return reply(401)
            return reply(200, mapOf("accountLinking" to linkedSkills[email].orEmpty().map { mapOf("skill" to it.key, "linked" to it.value) }))
        }
        c.on("GET", "mobile/v2/bundles/last")?.let {
            val vin = c.query("vin") ?: return reply(400)
            val bundle = vehicles[vin]?.bundle ?: return reply(404)
            return reply(200, mapOf("vin" to vin, "bundleId" to bundle.bundleId, "size" to bundle.bytes.size, "bundleName" to bundle.name))
        }
        c.on("POST", "mobile/v2/bundles/{vin}/{bundleId}/operation")?.let { (vin, bundleId) ->
            if (vehicles[vin]?.bundle?.bundleId != bundleId) return reply(404)
            val id = UUID.randomUUID().toString()
            bundleOperations[id] = vin to bundleId
            return reply(200, mapOf("operationId" to id))
        }
        c.on("GET", "mobile/v2/bundles/{vin}/operation/{operationId}")?.let { (vin, id) ->
            val (opVin, bundleId) = bundleOperations[id] ?: return reply(404)
            return reply(200, mapOf("ready" to (opVin == vin && vehicles[vin]?.bundle?.bundleId == bundleId)))
        }
        c.on("GET", "mobile/v2/bundles/{vin}/{bundleId}/file")?.let { (vin, bundleId) ->
            val bundle = vehicles[vin]?.bundle?.takeIf { it.bundleId == bundleId } ?: return reply(404)
            if (bundleOperations.values.none { it == vin to bundleId }) return reply(409, mapOf("error" to "no download operation"))
            return bytes(bundle.bytes)
        }
        return fidelity(c, email)
    }

    private fun fidelity(c: Call, email: String?): MockResponse? {
        c.on("GET", "mobile/v2/fidelity/v1/campaigns")?.let {
            if (email == null) return reply(401)
            return reply(200, campaigns.values.map { campaign ->
                mapOf("campaignId" to campaign.id, "preferredCountry" to users.getValue(email)["Country"],
                    "countries" to campaign.countries.map { mapOf("country" to it, "subscribed" to (it in campaign.subscribers[email].orEmpty())) })
            })
        }
        c.on("POST", "mobile/v2/fidelity/v1/campaigns/{campaignId}/subscribe")?.let { (id) ->
            val campaign = campaigns[id.toIntOrNull()] ?: return reply(404)
            val username = c.str("username")?.takeIf { it in users } ?: return reply(400)
            val wanted = (c.body!!["countries"] as List<*>).map { it.toString() }
            if (!campaign.countries.containsAll(wanted)) return reply(400, mapOf("error" to "country not in campaign"))
            campaign.subscribers.getOrPut(username) { HashSet() }.addAll(wanted)
            return reply(200)
        }
        c.on("POST", "mobile/v2/fidelity/v1/unsubscribe")?.let {
            val username = c.str("username") ?: return reply(400)
            val left = (c.body!!["countries"] as List<*>).map { it.toString() }
            campaigns.values.forEach { it.subscribers[username]?.removeAll(left.toSet()) }
            return reply(200)
        }
        c.on("POST", "mobile/v2/fidelity/v1/rewards/token")?.let {
            val user = users[c.str("email")] ?: return reply(404)
            val country = c.str("country") ?: return reply(400)
            if (user["DriverCard"] != c.str("driverCard")) return reply(403, mapOf("error" to "driver card not associated"))
            if (campaigns.values.none { country in it.subscribers[user["Email"]].orEmpty() }) return reply(403, mapOf("error" to "not subscribed"))
            val token = UUID.randomUUID().toString()
            rewardPrograms[token] = (user["Email"] as String) to country
            return reply(200, mapOf("token" to token, "expiration" to java.time.Instant.now().plusSeconds(3600).toString()))
        }
        c.on("GET", "mobile/v2/fidelity/v1/programs/{programId}/points")?.let { (id) ->
            // the id is a reward token or the member's driver card
            val (owner, country) = rewardPrograms[id] ?: users.values.find { it["DriverCard"] == id }?.let { user ->
                val email = user["Email"] as String
                email to (campaigns.values.firstNotNullOfOrNull { it.subscribers[email]?.firstOrNull() } ?: return reply(404))
            } ?: return reply(404)
            val (acquired, used, kms) = points[owner to country] ?: intArrayOf(0, 0, 0)
            val categories = campaigns.values.firstOrNull { country in it.countries }?.categories.orEmpty()
            return reply(200, listOf(mapOf(
                "country" to country, "totalAcquiredPoints" to acquired, "totalUsedPoints" to used,
                "lastUpdatedPoints" to acquired - used, "totalKms" to kms,
                "currentCategory" to (categories.firstOrNull { acquired <= it.second } ?: categories.lastOrNull())?.first,
                "categories" to categories.map { mapOf("name" to it.first, "max" to it.second) }
            )))
        }
        return null
    }

    private fun managements(c: Call): MockResponse? {
        c.on("GET", "managements/v1/users/{userId}/vins/last")?.let {
            val email = c.email() ?: return reply(401)
            return reply(200, pairedVins[email]?.keys?.reversed().orEmpty().map {
                mapOf("user" to email, "vin" to it, "state" to "ASSOCIATED", "online" to (vehicles[it]?.online == true))
            })
        }
        c.on("GET", "managements/v1/vehicles/status")?.let {
            val vehicle = vehicles[c.query("vin")] ?: return reply(404)
            if (c.query("refresh") == "true") {
                val now = (System.currentTimeMillis() / 1000).toInt()
                vehicle.charging["actionTimestamp"] = now
                vehicle.clima["actionTimestamp"] = now
            }
            val schedules = mapOf("totalElements" to 0, "rows" to emptyList<Any>())
            return reply(200, mapOf(
                "vin" to vehicle.vin, "vehicleName" to vehicle.name, "vehiclePlate" to vehicle.plate,
                "vehicleChargingStatus" to mapOf("actionTimestamp" to 0) + vehicle.charging + ("schedules" to schedules),
                "vehicleClimaStatus" to mapOf("actionTimestamp" to 0) + vehicle.clima + ("schedules" to schedules)
            ))
        }
        c.on("GET", "managements/v2/microphone/firmware")?.let {
            val (name, _) = micFirmware ?: return reply(404)
            return reply(200, mapOf("microphoneVersion" to name))
        }
        c.on("GET", "managements/v2/microphone/firmware/{fileName}")?.let { (name) ->
            val firmware = micFirmware?.takeIf { it.first == name } ?: return reply(404)
            return bytes(firmware.second)
        }
        return null
    }

    private fun notification(c: Call): MockResponse? {
        c.on("GET", "notification/v1/users/{userId}/notifications")?.let { (userId) ->
            val all = notifications[userId].orEmpty()
            val size = c.query("size")?.toIntOrNull()?.coerceAtLeast(1) ?: all.size.coerceAtLeast(1)
            val page = all.take(size)
            return reply(200, mapOf(
                "content" to page, "totalPages" to (all.size + size - 1) / size, "totalElements" to all.size,
                "size" to size, "numberOfElements" to page.size, "pageNumber" to 0
            ))
        }
        c.on("PUT", "notification/v1/notifications/status")?.let {
            val id = c.query("id")
            val item = notifications.values.flatten().find { it["notificationId"] == id } ?: return reply(404)
            item["action"] = c.str("selectedAction")
            return reply(200, mapOf("errorCode" to null, "errorDescription" to null, "errorTrace" to null))
        }
        c.on("POST", "notification/v1/notifications/{notificationId}/subscribe")?.let { (id) ->
            notificationSubscriptions += id
            return reply(200, mapOf("errorCode" to null, "errorDescription" to null, "errorTrace" to null))
        }
        return null
    }

    private fun others(c: Call): MockResponse? {
        c.on("GET", "translation/v1/labels")?.let { return reply(200, labels) }
        c.on("GET", "wdg/v1/vehicles/{vin}/dse/scores")?.let { (vin) ->
            return dseScores[vin]?.let { reply(200, it) } ?: reply(404, mapOf("error" to "no scores for $vin"))
        }
        c.on("GET", "acl/v1/health")?.let { return reply(200, mapOf("active" to serviceActive)) }
        c.on("POST", "acl/v1/users/{userId}/fleetmanagers/invitations")?.let {
            val vin = c.str("vin") ?: return reply(400)
            val user = c.str("targetUsername") ?: return reply(400)
            val invited = (c.body!!["fleetManagerList"] as List<*>).map { it.toString() }
            if (!fleetManagers[vin].orEmpty().containsAll(invited)) return reply(400, mapOf("error" to "not a fleet manager of $vin"))
            fleetInvitations.getOrPut(vin) { HashSet() }.addAll(invited.map { user to it })
            return reply(200)
        }
        c.on("GET", "acl/v1/users/{userId}/fleetmanagers")?.let {
            val managers = fleetManagers[c.query("vin")] ?: return reply(404, mapOf("error" to "no fleet of this vehicle"))
            return reply(200, managers.mapNotNull { users[it] }.map {
                mapOf("firstName" to it["Name"], "lastName" to it["Surname"], "username" to it["Email"])
            })
        }
        c.on("DELETE", "acl/v1/users/{userId}")?.let {
            disabled += c.email() ?: return reply(401)
            return reply(200)
        }
        c.on("PUT", "acl/v1/gdpr/consents")?.let {
            gdprConsents[c.str("appModule") ?: return reply(400)] = c.body!!["policies"]
            return reply(202)
        }
        c.on("GET", "records/gdpr/form")?.let { return reply(200, gdprForm) }
        c.on("GET", "records/gdpr/descriptor")?.let { return reply(200, gdprForm) }
        return null
    }

    private fun policy(id: Int, name: String, required: Boolean, title: String, description: String) = mapOf(
        "id" to id, "type" to "checkbox", "name" to name, "required" to required, "title" to title,
        "description" to description, "accept_label" to "Accept", "deny_label" to "Deny"
    )
}
