/*
 * Sends commands to a vehicle's bed module over HTTP and keeps live status from a single streaming
 * subscription, publishing results through the status fields inherited from BemStatusHolder. Each
 * perform*Action method builds a JSON body and passes it to performBemRequest. When the session
 * has expired, that method renews the token (switching an access point on first if the device has
 * no internet) and retries, then hands the reply to parseResponse, and analytics is sent only on
 * error code 0. registerStatus opens at most one subscription at a time, tracked by
 * subscriptionToken, and its handler writes parsed payloads into the matching status value and
 * maps close errors to bemErrors. unregisterAll ends that subscription and clears the status
 * values, while getVehicleConfiguration derives feature flags and stores them in preferences.
 */
package app.dormelin

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dorvera.easyway.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONException
import org.json.JSONObject
import app.prefs.Storage
import survey.SurveyManager
import survey.SurveyManager.ActionKind
import survey.SurveyManager.ParameterKey
import auth.msal.MSALManager
import analytics.AnalyticsManager
import app.dialogs.MessageDialog
import app.network.NetworkManager
import logging.Logger
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.enums.BemWindowsConfig
import meltaren.reply.eu.enums.ConfigureAPResult
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.LightsConfig
import meltaren.reply.eu.enums.bem.BEMError
import meltaren.reply.eu.enums.bem.CabinType
import meltaren.reply.eu.enums.bem.ClimaType
import meltaren.reply.eu.enums.bem.DoorAction
import meltaren.reply.eu.enums.bem.HTTPService
import meltaren.reply.eu.enums.bem.HeaterType
import meltaren.reply.eu.enums.bem.JSONKeys
import meltaren.reply.eu.enums.bem.LightAction
import meltaren.reply.eu.enums.bem.LightType
import meltaren.reply.eu.enums.bem.RadioAction
import meltaren.reply.eu.enums.bem.ScheduleType
import meltaren.reply.eu.enums.bem.StatusService
import meltaren.reply.eu.enums.bem.WindowAction
import meltaren.reply.eu.enums.bem.WindowType
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.bem.BemConfig
import meltaren.reply.eu.models.bem.DoorStatus
import meltaren.reply.eu.models.bem.LightStatus
import meltaren.reply.eu.models.bem.MediaStatus
import meltaren.reply.eu.models.bem.Response
import meltaren.reply.eu.models.bem.TemperatureStatus
import meltaren.reply.eu.models.bem.VehicleConfig
import meltaren.reply.eu.models.bem.WindowStatus
import meltaren.reply.help.utils.LoadingViewManager
import meltaren.reply.help.utils.LoadingViewManager.LoadingEvent
import meltaren.reply.help.utils.setValueSafe
import meltaren.reply.eu.view_models.BaseViewModel

/**
 * As an object, its subscription token and status values are shared by every caller, so any
 * caller's unregisterAll ends the subscription that another caller registered.
 */
object BemEngine : BemStatusHolder() {

    /**
     * Empty means no live subscription. registerStatus refuses to start another while it is
     * non-empty, and both unsubscribeStatus and a final close reset it to empty.
     */
    private var subscriptionToken = ""
    /**
     * JSON headers used for every request and subscription in this object, unless a caller of
     * performBemRequest passes its own.
     */
    private val DEFAULT_HEADERS = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json",
        "Accept-Charset" to "utf-8"
    )

    /**************************************************************
     *                   PRIVATE METHODS
     **************************************************************/

    /**
     * Update [SurveyManager]  parameter for cabin actions.
     */
    private fun notifyCabinAction(success: Boolean) {
        // Called from performBemRequest for each request that ends there, with true only when the
        // network layer reported Success.
        SurveyManager.setCompletedParameter(
            success,
            ParameterKey.CABIN_ACTION_PERFORMED,
            ParameterKey.CABIN_ACTION_FAILED,
            ActionKind.CABIN_ACTION
        )
    }

    /**
     * Shown when token renewal fails or when a session expires again after renewal, using the
     * string as the fragment tag.
     */
    private fun showVehicleNotOnlineDialog(viewModel: BaseViewModel) {
        viewModel.showDialogFragment(
            MessageDialog.newInstance(R.string.warning, R.string.vehicle_not_online_desc, R.string.cancel),
            "TOKEN_RENEWAL_FAILED"
        )
    }

    /**
     * Only the current token is sent, and clearing it lets registerStatus subscribe again.
     */
    private fun unsubscribeStatus() {
        MpmNetwork.unsubscribe(arrayListOf(subscriptionToken))
        subscriptionToken = ""
    }

    /**
     * Tries to perform [action] after acquiring a new valid token.
     *
     * @param viewModel caller instance
     * @param action action to perform
     * @param onFailure callback executed in case of an error
     * @return the result inside a [String], null if no action executed
     */
    private suspend fun doAfterTokenRenew(viewModel: BaseViewModel, action: suspend () -> String?, onFailure: () -> Unit): String? {
        Logger.d("doAfterTokenRenew: start")

        // With no connectivity, the token is fetched between toggleAP(true) and toggleAP(false),
        // and both toggles must succeed before the action runs.
        if (! NetworkManager.hasInternetConnectivity()) {
            Logger.d("Device has NOT internet connectivity, trying to activate AP")
            Logger.d("---> $this is trying to do stuff with check connectivity disabled")
            // wakeUpActive stays false for the whole access point window and is set back to true
            // on both exit paths below.
            MpmNetwork.wakeUpActive.set(false)

            val res = viewModel.toggleAP(true)
            // Analytics records whether switching the access point on succeeded, whether or not
            // the rest of the renewal works.
            AnalyticsManager.sendAccessPointToken(res == ConfigureAPResult.SUCCESS)
            if (res != ConfigureAPResult.SUCCESS) {
                Logger.d("Error while activating AP")
                onFailure()
                MpmNetwork.wakeUpActive.set(true)
                Logger.d("$this has done <---")
                return null
            }

            Logger.d("AP is ON, trying to refresh token")
            // The loading indicator is started and finished around the token fetch only, not
            // around the access point toggles.
            LoadingViewManager.startAll(LoadingEvent.RefreshMsalToken)
            val retVal = MSALManager.acquireTokenSync()
            LoadingViewManager.finishAll(LoadingEvent.RefreshMsalToken)

            // The access point is switched off whether or not the token was obtained. Reconnection
            // is checked first, so a good token still leads to onFailure if the device did not
            // reconnect.
            val res2 = viewModel.toggleAP(false)
            MpmNetwork.wakeUpActive.set(true)
            if (res2 != ConfigureAPResult.SUCCESS) {
                Logger.d("Device did not reconnect")
                onFailure()
            } else if (! retVal) {
                Logger.d("Token refreshing failed")
                onFailure()
            } else {
                Logger.d("Token refreshed successfully, return to previous action (2)")
                // The action's result becomes this method's result, which for performBemRequest is
                // the retried request's outcome.
                return action()
            }
        } else {
            Logger.d("Device has internet connectivity, trying to acquire token directly")
            if (! MSALManager.acquireTokenSync()) {
                onFailure()
            } else {
                Logger.d("Token refreshed successfully, return to previous action (1)")
                return action()
            }
        }

        // Every failure branch reaches this line after running onFailure, so null means the action
        // was never executed.
        return null
    }

    /**
     * Callers turn a null from performBemRequest into an empty string, so an empty raw value logs
     * a warning and returns null without parsing. A reply with a non-zero errorCode is still
     * returned, and callers treat only 0 as success. Malformed JSON is logged and yields null.
     */
    private fun parseResponse(caller: String, raw: String, msg: String) : Response?{
        if (raw.isEmpty()) {
            Logger.w("**** $caller($msg}): empty response... ****")
            return null
        }
        try {
            val ret = Response(JSONObject(raw))
            if (ret.errorCode == 0) Logger.i("**** $caller($msg): OK")
            else Logger.i("**** $caller($msg): ERROR -> ${ret.description}")
            return ret
        } catch (ex: JSONException) {
            Logger.e(ex, "**** $caller($msg): ${ex.message} ****")
        }
        return null
    }

    /**
     * Returns the body text on Success and an empty string once attempts are exhausted. After a
     * successful token renewal it returns the retried call's result, and null in every other case.
     * Only the SessionExpired path increments attempt. For example, attempts 0, 1 and 2 can each
     * renew, and a failure at attempt 3 gives up.
     */
    private suspend fun performBemRequest(
        viewModel: BaseViewModel,
        url: String,
        method: MpmNetwork.RequestMethod,
        headers: Map<String, String> = DEFAULT_HEADERS,
        body: JSONObject?,
        attempt: Int = 0
    ): String? {

        val ret = MpmNetwork.performRequest(
            url, method, headers, body = body, previousErrors = arrayListOf(
                MpmNetwork.NetworkError.SessionExpired
            )
        )

        // The attempt check comes first, so at attempt 3 or above even a SessionExpired ends the
        // request instead of renewing again, and that case also shows the not-online dialog.
        when {
            (ret.first != MpmNetwork.NetworkError.Success && attempt > 2) -> {
                notifyCabinAction(false)
                Logger.w("Error is ${ret.first} and max attempt reached ($attempt). Abort")
                if (ret.first is MpmNetwork.NetworkError.SessionExpired) {
                    Logger.w("Received again SessionExpired after token renewal !")
                    showVehicleNotOnlineDialog(viewModel)
                }

                return ""
            }
            ret.first is MpmNetwork.NetworkError.Success -> {
                val res = String(ret.second)
                notifyCabinAction(true)
                return res
            }

            // launchFlag acts as a process-wide guard. A request that expires while another
            // renewal is running gives up with null instead of starting a second access point
            // cycle.
            ret.first is MpmNetwork.NetworkError.SessionExpired -> {
                /* A token renewal procedure was already in progress. Abort current one */
                if (SUPApplication.instance.launchFlag) {
                    notifyCabinAction(false)
                    Logger.tag("MYAP").d("Another configure AP procedure in progress --> aborting")
                    return null
                }

                // Set before the renewal starts. Both callbacks clear it, so a later expiry can
                // renew again.
                SUPApplication.instance.launchFlag = true

                return doAfterTokenRenew(viewModel,
                    {
                        SUPApplication.instance.launchFlag = false
                        // Waits 3 seconds, then retries with attempt + 1. The retry's return value
                        // passes back up through doAfterTokenRenew.
                        delay(3000)
                        performBemRequest(viewModel, url, method, headers, body, attempt + 1)
                    }, {
                        SUPApplication.instance.launchFlag = false
                        showVehicleNotOnlineDialog(viewModel)
                        notifyCabinAction(false)
                    })
            }
            else -> {
                // Any other error is reported as a failed cabin action and yields null without a
                // retry.
                Logger.w("Error: ${ret.first} not handled!")
                notifyCabinAction(false)
            }
        }

        return null
    }

    /**************************************************************
     *                      BEMENGINE API
     **************************************************************/

    override fun onViewModelDestroy(viewModel: ViewModel) {
        // Any destroyed view model ends the shared subscription and clears status, regardless of
        // which caller registered it.
        unregisterAll()
    }


    /**
     * Performs the ->cooler<- request
     */
    suspend fun performCoolerAction(viewModel: BaseViewModel, active: Int, desiredTemp: Double) {

        // active is sent as the auto-stop value. Analytics receives active != 0 as the on flag and
        // the temperature truncated toward zero, so 21.7 becomes 21.
        val url = "bedmodule/" + HTTPService.COOLER.value

        val body = JSONObject().apply {
            put(JSONKeys.AUTO_STOP.value, active)
            put(JSONKeys.DESIRED_TEMPERATURE.value, desiredTemp)
        }

        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        // In the log label, 0 is shown as OFF and any other value as ON. For example, 2 is logged
        // as "2[ON]".
        val parse = parseResponse("performCoolerAction", response ?: "",  "$active[${if (active == 0) "OFF" else "ON"}], $desiredTemp")
        if (parse?.errorCode == 0) AnalyticsManager.sendHvacInteraction(HvacType.COOLER, active != 0, active, desiredTemp.toInt())
    }

    /**
     * Makes a request to set a new current schedule.
     */
    suspend fun setSchedule(type: ScheduleType, startTime: Int, duration: Int, tempLevel: Int): Pair<MpmNetwork.NetworkError, ByteArray> {
        // Unlike the perform* methods, this calls MpmNetwork directly, with no token renewal and
        // no cabin-action notification. The raw error and bytes pair is returned for the caller to
        // inspect.
        val url = "bedmodule/" + HTTPService.SET_SCHEDULE.value

        val body = JSONObject()
        body.put(JSONKeys.SCHEDULE_TYPE.value, type.value)
        body.put(JSONKeys.TEMPERATURE.value, tempLevel)
        body.put(JSONKeys.START_TIME.value, startTime)
        body.put(JSONKeys.DURATION.value, duration)

        return MpmNetwork.performRequest(url, MpmNetwork.RequestMethod.POST, DEFAULT_HEADERS, body = body)
    }

    /**
     * Performs the ->DOORS<- request
     */
    suspend fun performDoorAction(viewModel: BaseViewModel, command: DoorAction) {

        val url = "bedmodule/" + HTTPService.DOORS.value

        val body = JSONObject().apply {
            put(JSONKeys.COMMAND.value, command.value)
        }
        // A null or empty response only logs. Door analytics are sent when the parsed errorCode is
        // 0.
        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        val parse = parseResponse("performDoorAction", response ?: "",  command.name)
        if (parse?.errorCode == 0) AnalyticsManager.sendDoorInteraction(command)
    }

    /**
     * Performs the ->heater<- request
     */
    suspend fun performHeaterAction(viewModel: BaseViewModel, active: Int, desiredTemp: Double) {

        // Mirrors performCoolerAction, but uses the heater endpoint and the HEATER analytics type.
        val url = "bedmodule/" + HTTPService.HEATER.value

        val body = JSONObject().apply {
            put(JSONKeys.AUTO_STOP.value, active)
            put(JSONKeys.DESIRED_TEMPERATURE.value, desiredTemp)
        }

        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        val parse = parseResponse("performHeaterAction", response ?: "",  "$active[${if (active == 0) "OFF" else "ON"}], $desiredTemp")
        if (parse?.errorCode == 0) AnalyticsManager.sendHvacInteraction(HvacType.HEATER, active != 0, active, desiredTemp.toInt())
    }

    /**
     * Performs the ->lights<- request
     */
    suspend fun performLightsAction(viewModel: BaseViewModel, action: LightAction, light: LightType, value: Int) {

        val url = "bedmodule/" + HTTPService.LIGHTS.value
        val body = JSONObject().apply {
            put(JSONKeys.COMMAND.value, action.value)
            put(JSONKeys.LIGHT.value, light.value)
            put(JSONKeys.VALUE.value, value)
        }
        // Light analytics carry the light and action, but not the value.
        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        val parse = parseResponse("performLightsAction", response ?: "",  "${action.name}, ${light.name}, $value")
        if (parse?.errorCode == 0) AnalyticsManager.sendLightInteraction(light, action)
    }

    /**
     * Performs the [HTTPService.MEDIA] request
     */
    suspend fun performRadioAction(viewModel: BaseViewModel, command: RadioAction, deltaVolume: Int): String {

        // Returns the raw body without parsing it or sending analytics. Exhausted retries and null
        // results both reach the caller as an empty string.
        val url = "bedmodule/" + HTTPService.MEDIA.value
        val body = JSONObject().apply {
            put(JSONKeys.COMMAND.value, command.value)
            put(JSONKeys.DELTA_VOLUME.value, deltaVolume)
        }

        return performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body) ?: ""
    }

    /**
     * Performs the ->ventilation<- request
     */
    suspend fun performVentilationAction(viewModel: BaseViewModel, active: Int) {

        val url = "bedmodule/" + HTTPService.VENTILATION.value
        val body = JSONObject().apply {
            put(JSONKeys.AUTO_STOP.value, active)
        }
        // Ventilation has no temperature, so analytics receives null for both numeric fields.
        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        val parse = parseResponse("performVentilationAction", response ?: "",  "$active[${if (active == 0) "OFF" else "ON"}]")
        if (parse?.errorCode == 0) AnalyticsManager.sendHvacInteraction(HvacType.VENTILATION, active != 0, null, null)
    }

    /**
     * Performs the ->windows<- action
     */
    suspend fun performWindowsAction(viewModel: BaseViewModel, action: WindowAction, window: WindowType) {

        val url = "bedmodule/" + HTTPService.WINDOWS.value
        val body = JSONObject().apply {
            put(JSONKeys.COMMAND.value, action.value)
            put(JSONKeys.WINDOW.value, window.value)
        }
        // Window analytics are sent only when the parsed errorCode is 0, with the window and the
        // action.
        val response = performBemRequest(viewModel, url, MpmNetwork.RequestMethod.POST, body = body)
        val parse = parseResponse("performWindowsAction", response ?: "",  "${action.name}, ${window.name}")
        if (parse?.errorCode == 0) AnalyticsManager.sendWindowInteraction(window, action)
    }

    /**
     * Performs a GET request to retrieve the vehicle current configuration and save it inside the
     * vehicle preferences.
     *
     * @return the BEM configuration and whether the vehicle has a roof
     */
    suspend fun getVehicleConfiguration(): Pair<BemConfig, Boolean> {
        // Only the response bytes are used. A failed request is handled by the parse fallback
        // below, and there is no token renewal here.
        val url = "bedmodule/" + HTTPService.VEHICLE_CONFIG.value
        val resData = MpmNetwork.performRequest(url, MpmNetwork.RequestMethod.GET, DEFAULT_HEADERS).second

        // Gson returns null for an empty body and throws on malformed JSON. Both cases fall back
        // to the stored config with hasRoof reported as false, and nothing is saved.
        val vehicleConfig = try {
            Gson().fromJson(String(resData), VehicleConfig::class.java)
        }
        catch (s: JsonSyntaxException) {
            Logger.e(s)
            null
        }
        if (vehicleConfig == null) {
            val ret = Storage.bemConfig to false
            Logger.d("Return configuration from storage: $ret")
            return ret
        }

        // The second flag is true for either of two clima types, the third only for COOL_AUT_PARK,
        // and the last for either independent heater type.
        val bemConfig = BemConfig(vehicleConfig.hasMedia,
            vehicleConfig.climaType == ClimaType.HEAT_COOL_AUT.value || vehicleConfig.climaType == ClimaType.COOL_AUT_PARK.value,
            vehicleConfig.climaType == ClimaType.COOL_AUT_PARK.value,
            vehicleConfig.heaterType == HeaterType.INDEP_HEAT_4KW.value || vehicleConfig.heaterType == HeaterType.INDEP_HEAT_6KW.value)

        // ATMHR cabins get RED_WHITE whether or not ambience is present. ASLOW or ASHIGH cabins
        // also need hasAmbience to get MAIN_AMBIENT, and every other combination gets MAIN_ONLY.
        val lightsConfig = when {
            vehicleConfig.cabinType == CabinType.ATMHR.value -> LightsConfig.RED_WHITE
            (vehicleConfig.cabinType == CabinType.ASLOW.value || vehicleConfig.cabinType == CabinType.ASHIGH.value) && vehicleConfig.hasAmbience -> LightsConfig.MAIN_AMBIENT
            else -> LightsConfig.MAIN_ONLY
        }

        Logger.d("Saving vehicle config: $bemConfig --- has roof: ${vehicleConfig.hasRoof}")
        // The edits are committed with apply, so the method returns without waiting for the write
        // to finish.
        Storage.vehicleSharedPrefs.edit().also { spe ->
            spe.putString(Storage.PrefKey.ROOF_CONFIG.name, (if (vehicleConfig.hasRoof) BemWindowsConfig.WITH_ROOF else BemWindowsConfig.WITHOUT_ROOF).name)
            spe.putString(Storage.PrefKey.BEM_CONFIG.key, Gson().toJson(bemConfig))
            spe.putString(Storage.PrefKey.LIGHTS_CONFIG.key, lightsConfig.name)
            spe.apply()
        }

        return bemConfig to vehicleConfig.hasRoof
    }

    /**
     * A call made while a token is held is ignored, even for a different component, until
     * unregisterAll or a final close clears the token.
     */
    override fun registerStatus(scope: CoroutineScope, component: StatusService) {
        if (subscriptionToken.isNotEmpty()) {
            /* Already subscribed to an endpoint */
            Logger.d("registerStatus for ${component.name}: TOKEN not empty!!! SKIP subscription")
            return
        }

        // The handler ignores its first argument. For each component, empty data nulls that status
        // and sets GenericWsError. Non-empty data first turns a Retrying error into None and then
        // parses. A parse failure is logged and keeps the previous status value.
        val dataHandler: suspend (Boolean, ByteArray) -> Unit = { _, data ->
            when(component) {
                StatusService.HEATER_STATUS,
                StatusService.VENTILATION_STATUS,
                StatusService.COOLER_STATUS -> if (data.isEmpty()) {
                    temperatureStatus.value = null
                    bemErrors.value = BEMError.GenericWsError
                } else {
                    if (bemErrors.value == BEMError.Retrying) bemErrors.value = BEMError.None
                    try { temperatureStatus.value = TemperatureStatus(JSONObject(String(data))) }
                    catch(e: JSONException) { Logger.e(e, "Cannot parse TemperatureStatus, data received from socket: ${String(data)}") }
                }

                StatusService.DOOR_STATUS -> if (data.isEmpty()) {
                    doorStatus.value = null
                    bemErrors.value = BEMError.GenericWsError
                } else {
                    if (bemErrors.value == BEMError.Retrying) bemErrors.value = BEMError.None
                    try { doorStatus.value = DoorStatus(JSONObject(String(data))) }
                    catch(e: JSONException) { Logger.e(e, "Cannot parse DoorsStatus, data received from socket: ${String(data)}") }
                }

                StatusService.WINDOWS_STATUS -> if (data.isEmpty()) {
                    windowStatus.value = null
                    bemErrors.value = BEMError.GenericWsError
                } else {
                    if (bemErrors.value == BEMError.Retrying) bemErrors.value = BEMError.None
                    try { windowStatus.value = WindowStatus(JSONObject(String(data))) }
                    catch(e: JSONException) { Logger.e(e, "Cannot parse WindowStatus, data received from socket: ${String(data)}") }
                }

                StatusService.LIGHTS_STATUS -> if (data.isEmpty()) {
                    // lightStatus is updated through setValueSafe here and in unregisterAll, while
                    // the other statuses assign value directly.
                    setValueSafe(lightStatus, null)
                    bemErrors.value = BEMError.GenericWsError
                } else {
                    if (bemErrors.value == BEMError.Retrying) bemErrors.value = BEMError.None

                    // Unlike the other branches, a malformed light payload sets GenericWsError and
                    // clears the status instead of keeping the old value.
                    val lightStat = try { Gson().fromJson(String(data), LightStatus::class.java) }
                    catch (s: JsonSyntaxException) { bemErrors.value = BEMError.GenericWsError ; null }

                    setValueSafe(lightStatus, lightStat)
                }

                StatusService.MEDIA_STATUS -> if (data.isEmpty()) {
                    mediaStatus.value = null
                    bemErrors.value = BEMError.GenericWsError
                } else {
                    if (bemErrors.value == BEMError.Retrying) bemErrors.value = BEMError.None
                    try { mediaStatus.value = MediaStatus(JSONObject(String(data))) }
                    catch(e: JSONException) { Logger.e(e, "Cannot parse MediaStatus, data received from socket: ${String(data)}") }
                }
            }
        }

        // Unauthorized, AppNotRunning and WaitingRetry each map to their own state. Any other
        // error becomes GenericWsError and is logged.
        val onClose: suspend (wsError: MpmNetwork.NetworkError) -> Unit = {
            Logger.d("onClose for ${component.name}")
            bemErrors.value = when(it) {
                MpmNetwork.NetworkError.Unauthorized -> BEMError.Unauthorized
                MpmNetwork.NetworkError.AppNotRunning -> BEMError.AppNotRunning
                MpmNetwork.NetworkError.WaitingRetry -> BEMError.Retrying
                else -> { val x = BEMError.GenericWsError; Logger.e("Unmapped error code: $x"); x }
            }
            // A subscription closed for good is dropped, so a later registerStatus opens a new one.
            if (it != MpmNetwork.NetworkError.WaitingRetry) subscriptionToken = ""
        }

        // The returned token marks the subscription as active and is the value unsubscribeStatus
        // sends to cancel it.
        subscriptionToken = MpmNetwork.startSubscription("bedmodule/${component.value}", DEFAULT_HEADERS, scope, completion = dataHandler, onClose = onClose)
    }

    /**
     * Clears four status values, while mediaStatus and bemErrors keep their last values.
     */
    override fun unregisterAll() {
        unsubscribeStatus()
        doorStatus.value = null
        windowStatus.value = null
        temperatureStatus.value = null
        setValueSafe(lightStatus, null)
    }
}
