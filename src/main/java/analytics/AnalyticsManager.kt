/*
 * Sends app usage events to Firebase Analytics and exceptions to Crashlytics. Each public send
 * method builds an Event2 subclass that carries a fixed event name and a few nullable fields, then
 * hands it to the private logEvent. logEvent runs on a background IO coroutine, checks the enabled
 * flag and a duplicate marker, and fills in email, vin and device id from the repositories and
 * storage. It then turns every non-null field into a parameter named by a ParamKey code.
 * EventValue and ScreenSection supply the string codes used as parameter values. The only state
 * shared between calls is the enabled flag and the last vehicle connectivity event, which is used
 * to drop repeats.
 */
package analytics

import logging.Logger
import app.prefs.Storage
import app.repository.UserRepository
import app.repository.VehicleRepository
import session.AppSession
import app.units.MeasureUnitPrefs
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meltaren.reply.eu.enums.HvacType
import meltaren.reply.eu.enums.bem.DoorAction
import meltaren.reply.eu.enums.bem.LightAction
import meltaren.reply.eu.enums.bem.LightType
import meltaren.reply.eu.enums.bem.WindowAction
import meltaren.reply.eu.enums.bem.WindowType

object AnalyticsManager {
    /**
     * Obtained once, when the object is first initialized, and reused for every event afterwards.
     */
    private val firebaseAnalytics = Firebase.analytics

    /**
     * A plain getter over firebaseAnalytics. It adds no behaviour of its own.
     */
    private val analytics get() = firebaseAnalytics

    /**
     * Fire-and-forget: it returns the launched Job, and no send method waits on it. Because each
     * call gets its own coroutine on the IO dispatcher, events sent close together can reach
     * Firebase in any order. The enabled flag is read when the coroutine runs, not when the send
     * method is called. Duplicate events are logged as skipped and never reach Firebase.
     */
    private fun logEvent(event : Event2, isDuplicateEvent: Boolean = false) = GlobalScope.launch(Dispatchers.IO) {
        if (!analyticsEnabled || isDuplicateEvent) {
            Logger.info("Skipping event: $event")
            return@launch
        }
        Logger.debug("Sending event: $event")

        // An email set on the event wins. Otherwise the repository value is used, and any
        // exception from that lookup becomes "n/a" so the event is still sent.
        val email = event.email ?: try { UserRepository.getUserEmail() } catch (e: Exception) { "n/a" }
        // Login, registration and logout events never carry a vin, even if a vehicle is selected.
        // Every other event uses its own vin, then the current vehicle's vin, then "n/a".
        val vin = if (event is Event2.LoginEvent || event is Event2.RegistrationEvent || event is Event2.LogoutEvent) null
        else event.vin ?: VehicleRepository.getCurrentVehicle()?.vin ?: "n/a"
        val param = ParametersBuilder().apply {
            param(ParamKey.DeviceIdKey.code, Storage.getDeviceId())
            param(ParamKey.EmailKey.code, email)
            // Booleans are sent as 1L or 0L, so success=true becomes success=1. Every optional
            // field below is added only when it is non-null, which means an event's shape is
            // decided by which constructor slots its subclass filled.
            event.success?.let { param(ParamKey.SuccessKey.code, if (it) 1L else 0L) }
            event.method?.let { param(ParamKey.MethodKey.code, it.code) }
            vin?.let { param(ParamKey.VinKey.code, it) }
            event.screenView?.let { param(ParamKey.ScreenNameKey.code, it.code) }
            event.status?.let { param(ParamKey.StatusKey.code, it.code) }
            // The Int status code is widened to Long, so a 401 is sent as code=401L.
            event.code?.let { param(ParamKey.CodeKey.code, it.toLong()) }
            event.fromScan?.let { param(ParamKey.FromScanKey.code, if (it) 1L else 0L) }
            event.thingsToTry?.let { param(ParamKey.ThingsToTryKey.code, it.code) }

            // Only HVAC and login events add parameters beyond the shared fields.
            if (event is Event2.HvacInteractionEvent) {
                event.getTemperature()?.let { param(ParamKey.TemperatureKey.code, it.toLong()) }
                event.getDuration()?.let { param(ParamKey.DurationKey.code, it.toLong()) }
            } else if (event is Event2.LoginEvent) {
                // Each login also reports the session language and the name of each of the four
                // measurement unit preferences, under keys built from the map below.
                param(ParamKey.LanguageUsedKey.code, AppSession.getInstance().getLanguage())
                mapOf(
                    ParamKey.DistanceUnitKey.code to MeasureUnitPrefs.INSTANCE.getDistanceUnit(),
                    ParamKey.GasUnitKey.code to MeasureUnitPrefs.INSTANCE.getMassUnit(),
                    ParamKey.TemperatureUnitKey.code to MeasureUnitPrefs.INSTANCE.getTemperatureUnit(),
                    ParamKey.LiquidUnitKey.code to MeasureUnitPrefs.INSTANCE.getVolumeUnit()
                ).forEach { (key, unitPref) -> param(key, unitPref.name) }
                // Account-link flags follow the same 1L/0L encoding as success.
                event.myIvecoAccountLinked?.let { param(ParamKey.MyIvecoAccountLinkedKey.code, if (it) 1L else 0L) }
                event.myCommunityAccountLinked?.let { param(ParamKey.MyCommunityAccountLinkedKey.code, if (it) 1L else 0L) }
                event.startVersion?.let { param(ParamKey.StartVersionKey.code, it) }
                event.endVersion?.let { param(ParamKey.EndVersionKey.code, it) }
            }
        }

        // event.name is the fixed string chosen by the subclass. Different subclasses can share a
        // name: both screen view classes send "screen_view".
        analytics.logEvent(event.name, param.bundle)
    }

    /**
     * The starting value is read from Storage when the object initializes. The setter only logs
     * the change and keeps the new value in memory; it does not write it back to Storage.
     */
    var analyticsEnabled: Boolean = Storage.isFirebaseAnalyticsEnabled()
        set(value) {
            Logger.debug("isAnalyticsEnabled from $field to $value ")
            field = value
        }

    /**
     * The last connectivity event built, whether or not it was actually sent. It is compared by
     * value, so a repeat of the same outcome, vin and direction is treated as a duplicate.
     */
    private var lastVehicleConnectivityEvent: Event2.VehicleConnectivityEvent? = null

    /**
     * The status is null, so schedule events carry no status parameter. The constructor order is
     * method, status, duration, temperature, which is the reverse of this method's own parameter
     * order.
     */
    fun sendScheduleSet(duration: Int, temperature: Int) { logEvent(Event2.HvacInteractionEvent(EventValue.ScheduleSetValue, null, duration, temperature)) }

    /**
     * A null method name becomes "n/a", and any name is cut to 40 characters. The name travels in
     * the status slot, so it is sent under the status key.
     */
    fun sendJsonParsingError(method: String?) = logEvent(Event2.JsonParsingErrorEvent(EventValue.MethodNameValue("${method ?: "n/a"}".take(40))))

    /**
     * Only the three mapped light types and the on/off actions produce an event. Any other enum
     * value is dropped silently, with no log entry.
     */
    fun sendLightInteraction(lt: LightType, la: LightAction) {
        val value = when (lt) {
            LightType.MAIN_RED -> EventValue.MainValue
            LightType.AMBIENCE_WHITE -> EventValue.AmbienceValue
            LightType.ALL -> EventValue.AllLightsValue
            else -> null
        }
        val status = when (la) {
            LightAction.OFF -> EventValue.LightOffValue
            LightAction.ON -> EventValue.LightOnValue
            else -> null
        }

        if (value != null && status != null)
            logEvent(Event2.LightInteractionEvent(value, status))
    }

    /**
     * The background flag is passed as the duplicate marker, so background logouts are logged
     * locally and never sent.
     */
    fun sendLogout(email: String, isBackgroundLogout: Boolean) = logEvent(Event2.LogoutEvent(email), isBackgroundLogout)

    /**
     * Every screen view method maps enter=true to "enter" and false to "exit".
     */
    fun sendMediaScreenView(enter: Boolean) = logEvent(Event2.ScreenViewEvent(ScreenSection.MediaSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    fun sendMicGuide() = logEvent(Event2.MicGuideEvent())

    /**
     * Null versions are left out of the parameters rather than sent empty.
     */
    fun sendMicUpdate(success: Boolean, startVersion: String?, endVersion: String?) = logEvent(Event2.MicUpdateEvent(success, startVersion, endVersion))

    /**
     * Goes straight to Crashlytics on the caller's thread. It ignores analyticsEnabled and is not
     * deduplicated.
     */
    fun logError(throwable: Throwable) =
        Firebase.crashlytics.recordException(throwable)

    fun sendNotificationScreenView(enter: Boolean) = logEvent(Event2.ScreenViewEvent(ScreenSection.NotificationSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    /**
     * The message is cut to 40 characters and sent as status. The HTTP status code is omitted when
     * it is null.
     */
    fun sendUnexpectedResponse(statusCode: Int?, message: String) = logEvent(Event2.UnexpectedResponseEvent(EventValue.FromPcmValue, EventValue.MessageValue("${message.take(40)}"), statusCode))

    fun sendRasRequestCode(success: Boolean) = logEvent(Event2.RasEvent(success, EventValue.RequestCodeValue))

    fun sendRasSessionAborted(success: Boolean) = logEvent(Event2.RasEvent(success, EventValue.SessionAbortedValue))

    fun sendRasSessionActive(success: Boolean) = logEvent(Event2.RasEvent(success, EventValue.SessionActiveValue))

    fun sendRegistration(success: Boolean, email: String) = logEvent(Event2.RegistrationEvent(success, email))

    fun sendResetVehicleInformation(success: Boolean) = logEvent(Event2.ResetVehicleInformationEvent(success))

    fun sendSettingScreenView(enter: Boolean) = logEvent(Event2.ScreenViewEvent(ScreenSection.SettingSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    /**
     * Adds a things_to_try parameter naming which account type the screen was opened for.
     */
    fun sendThingsToTryScreenView(enter: Boolean, isMyIveco: Boolean) = logEvent(Event2.ScreenViewWithThingsEvent(ScreenSection.ThingsToTrySection, if (enter) EventValue.EnterValue else EventValue.ExitValue, if (isMyIveco) EventValue.MyIvecoValue else EventValue.MyCommunityValue))

    /**
     * Both token and session expiry send the same event name, told apart only by the code
     * parameter: 401 here and 419 below.
     */
    fun sendTokenExpired() = logEvent(Event2.TokenExpiredEvent(401))

    fun sendSessionExpired() = logEvent(Event2.TokenExpiredEvent(419))

    fun sendURasUpdateCompleted(success: Boolean) = logEvent(Event2.URasEvent(success, EventValue.UpdateCompletedValue))

    fun sendURasUpdateStarted(success: Boolean) = logEvent(Event2.URasEvent(success, EventValue.UpdateStartedValue))

    /**
     * A connect with the same success and vin as the previous connectivity event is marked
     * duplicate. For example, two calls of (true, "V1") in a row send only the first. A disconnect
     * in between changes the stored event, so the next connect is sent again. The check and the
     * update are not atomic.
     */
    fun sendVehicleConnected(success: Boolean, vin: String?) {
        val event = Event2.VehicleConnectivityEvent(success, vin, EventValue.ConnectionValue)
        logEvent(event, event == lastVehicleConnectivityEvent)
        lastVehicleConnectivityEvent = event
    }

    /**
     * Mirrors sendVehicleConnected with the disconnection method. Because both directions share
     * one stored event, alternating connect and disconnect calls are never deduplicated.
     */
    fun sendVehicleDisconnected(success: Boolean, vin: String?) {
        val event = Event2.VehicleConnectivityEvent(success, vin, EventValue.DisconnectionValue)
        logEvent(event, event == lastVehicleConnectivityEvent)
        lastVehicleConnectivityEvent = event
    }

    fun sendVehicleManualInteraction() = logEvent(Event2.VehicleManualInteractionEvent())

    /**
     * fromScan is sent as 1L or 0L. The online flag picks "online" or "offline" as the method.
     */
    fun sendVehiclePairing(online: Boolean, success: Boolean, vin: String, fromScan: Boolean) = logEvent(Event2.VehiclePairingEvent(success, vin, if (online) EventValue.OnlineValue else EventValue.OfflineValue, fromScan))

    /**
     * Only the four mapped window types and the open/close actions are logged. Other values send
     * nothing.
     */
    fun sendWindowInteraction(wt: WindowType, wa: WindowAction) {
        val value = when (wt) {
            WindowType.ROOF -> EventValue.RoofValue
            WindowType.LEFT -> EventValue.LeftValue
            WindowType.RIGHT -> EventValue.RightValue
            WindowType.ALL -> EventValue.AllWindowsValue
            else -> null
        }
        val status = when (wa) {
            WindowAction.OPEN -> EventValue.OpenValue
            WindowAction.CLOSE -> EventValue.CloseValue
            else -> null
        }

        if (value != null && status != null)
            logEvent(Event2.WindowInteractionEvent(value, status))
    }

    /**
     * The message is cut to 40 characters and sent as status. The code is omitted when it is null.
     */
    fun sendWebSocketError(statusCode: Int?, message: String) = logEvent(Event2.WebSocketErrorEvent(EventValue.ErrorMessageValue("${message.take(40)}"), statusCode))

    /**
     * Automatic login. A null email falls back to the repository lookup in logEvent.
     */
    fun sendLogin(success: Boolean, email: String?, myIveco: Boolean, myCommunity: Boolean) = logEvent(Event2.LoginEvent(email, success, EventValue.AutomaticValue, myIveco, myCommunity))

    /**
     * Guest logins always pass a null email, so the email comes from the repository or becomes
     * "n/a".
     */
    fun sendGuestLogin(success: Boolean, myIveco: Boolean, myCommunity: Boolean) = logEvent(Event2.LoginEvent(null, success, EventValue.GuestValue, myIveco, myCommunity))

    fun sendUserLogin(success: Boolean, email: String?, myIveco: Boolean, myCommunity: Boolean) = logEvent(Event2.LoginEvent(email, success, EventValue.UserValue, myIveco, myCommunity))

    fun sendAccountScreenView(enter: Boolean) =
        logEvent(Event2.ScreenViewEvent(ScreenSection.AccountSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    fun sendAnsConfirmStep(success: Boolean) = logEvent(Event2.AnsEvent(success, EventValue.ConfirmStepValue))

    fun sendAnsDossierOpenedStep(success: Boolean) = logEvent(Event2.AnsEvent(success, EventValue.DossierOpenedStepValue))

    /**
     * The vin defaults to null, which makes logEvent fall back to the current vehicle's vin or
     * "n/a". The same holds for the Ras and token variants below.
     */
    fun sendAccessPointLogin(success: Boolean, vin: String? = null) = logEvent(Event2.AccessPointActivationEvent(success, vin, EventValue.LoginValue))

    fun sendAccessPointRas(success: Boolean, vin: String? = null) = logEvent(Event2.AccessPointActivationEvent(success, vin, EventValue.RasValue))

    fun sendAccessPointToken(success: Boolean, vin: String? = null) = logEvent(Event2.AccessPointActivationEvent(success, vin, EventValue.TokenValue))

    /**
     * Reported as a backend unexpected_response with code 401 and message "unauthorized", not as a
     * separate event.
     */
    fun sendUnauthorized() = sendFromBackendError(401, "unauthorized")

    fun sendFromBackendError(statusCode: Int?, message: String) = logEvent(Event2.UnexpectedResponseEvent(EventValue.FromBackendValue, EventValue.MessageValue("${message.take(40)}"), statusCode))

    /**
     * success is always true for this event. Only the direction changes.
     */
    fun sendSwapBackgroundForeground(isBackgroundToForeground: Boolean) =
        logEvent(Event2.SwapBackgroundForegroundEvent(true, if (isBackgroundToForeground) EventValue.BackgroundToForegroundValue else EventValue.ForegroundToBackgroundValue))

    /**
     * Only LOCK and UNLOCK send an event. Every other DoorAction is ignored.
     */
    fun sendDoorInteraction(da: DoorAction) {
        when (da) {
            DoorAction.LOCK, DoorAction.UNLOCK -> logEvent(Event2.DoorInteractionEvent(if (da == DoorAction.LOCK) EventValue.LockValue else EventValue.UnlockValue))
            else -> Unit
        }
    }

    fun sendDpEnableSkill(isMyIveco: Boolean) = logEvent(Event2.DpEnableSkillEvent(if (isMyIveco) EventValue.MyIvecoValue else EventValue.MyCommunityValue))

    fun sendDseLastMissionScreenView(enter: Boolean) =  logEvent(Event2.ScreenViewEvent(ScreenSection.DseLastMissionSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    fun sendDseMainScreenView(enter: Boolean) = logEvent(Event2.ScreenViewEvent(ScreenSection.DseMainSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    fun sendFotaUpdate(success:Boolean, isDownload: Boolean) = logEvent(Event2.FotaUpdateEvent(success, if (isDownload) EventValue.FotaDownloadValue else EventValue.FotaUploadToPcmValue))

    fun sendHelpScreenView(enter: Boolean) = logEvent(Event2.ScreenViewEvent(ScreenSection.HelpSection, if (enter) EventValue.EnterValue else EventValue.ExitValue))

    /**
     * The when has no else branch, so it must cover every HvacType constant. Adding a constant to
     * HvacType will stop this from compiling until it is mapped here.
     */
    fun sendHvacInteraction(type: HvacType, isOn: Boolean, duration: Int?, temperature: Int?) {
        val value: EventValue = when (type) {
            HvacType.VENTILATION -> EventValue.VentilationValue
            HvacType.COOLER -> EventValue.CoolerValue
            HvacType.HEATER -> EventValue.HeaterValue
        }
        val status: EventValue = if (isOn) EventValue.OnValue else EventValue.OffValue
        logEvent(Event2.HvacInteractionEvent(value, status, duration, temperature))
    }

    /**
     * The base class for every event. A null field means the parameter is left out. Subclasses
     * pass all fourteen values by position in this order: name, email, success, vin, method,
     * status, code, screenView, fromScan, the two account flags, thingsToTry, startVersion,
     * endVersion. A shifted argument would send the value under the wrong key.
     */
    private sealed class Event2(
        val name: String,
        val email: String?,
        val success: Boolean?,
        val vin: String?,
        val method: EventValue?,
        val status: EventValue?,
        val code: Int?,
        val screenView: ScreenSection?,
        val fromScan: Boolean?,
        val myIvecoAccountLinked: Boolean?,
        val myCommunityAccountLinked: Boolean?,
        val thingsToTry: EventValue?,
        val startVersion: String?,
        val endVersion: String?
    ) {
        /**
         * The only subclass with value equality, which sendVehicleConnected and
         * sendVehicleDisconnected rely on to spot repeats. Every other event compares by identity.
         */
        class VehicleConnectivityEvent(private val _success: Boolean, private val _vin: String?, private val _method: EventValue) : Event2("vehicle_connectivity", null, _success, _vin, _method, null, null, null, null, null, null, null, null, null) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VehicleConnectivityEvent) return false

                if (_success != other._success) return false
                if (_vin != other._vin) return false
                if (_method != other._method) return false

                return true
            }

            override fun hashCode(): Int {
                // Built from the same three fields that equals checks, so equal events always hash
                // alike.
                var result = if (_success) 1 else 0
                result = 31 * result + (_vin?.hashCode() ?: 0)
                result = 31 * result + _method.hashCode()
                return result
            }

            /**
             * Used when logEvent writes this event to the log.
             */
            override fun toString(): String {
                return "VehicleConnectivity(_success=$_success, _vin=$_vin, _method=$_method)"
            }
        }

        /**
         * Duration and temperature are kept outside the base class. logEvent reads them through
         * these getters only after checking the event's type.
         */
        class HvacInteractionEvent(method: EventValue, status: EventValue?, private val duration: Int?, private val temperature: Int?) : Event2("hvac_interaction", null, null, null, method, status, null, null, null, null, null, null, null, null) {
            fun getDuration(): Int? = duration
            fun getTemperature(): Int? = temperature
        }

        /**
         * The vin slot is always null. logEvent also skips the vehicle fallback for this type, so
         * login events never carry a vin.
         */
        class LoginEvent(email: String?, success: Boolean, method: EventValue, myIvecoAccountLinked: Boolean, myCommunityAccountLinked: Boolean) : Event2("login", email, success, null, method, null, null, null, null, myIvecoAccountLinked, myCommunityAccountLinked, null, null, null)

        class RegistrationEvent(success: Boolean, email: String) : Event2("registration", email, success, null, null, null, null, null, null, null, null, null, null, null)

        class LogoutEvent(email: String) : Event2("logout", email, null, null, null, null, null, null, null, null, null, null, null, null)

        class VehiclePairingEvent(success: Boolean, vin: String, method: EventValue, fromScan: Boolean) : Event2("vehicle_pairing", null, success, vin, method, null, null, null, fromScan, null, null, null, null, null)

        class ResetVehicleInformationEvent(success: Boolean) : Event2("reset_vehicle_information_interaction", null, success, null, null, null, null, null, null, null, null, null, null, null)

        class MicGuideEvent : Event2("mic_guide", null, null, null, null, null, null, null, null, null, null, null, null, null)

        class MicUpdateEvent(success: Boolean, startVersion: String?, endVersion: String?) : Event2("mic_update", null, success, null, null, null, null, null, null, null, null, null, startVersion, endVersion)

        /**
         * The method name goes into the status slot, not into method.
         */
        class JsonParsingErrorEvent(status: EventValue) : Event2("json_parsing_error", null, null, null, null, status, null, null, null, null, null, null, null, null)

        class TokenExpiredEvent(code: Int?) : Event2("token_expired", null, null, null, null, null, code, null, null, null, null, null, null, null)

        /**
         * The error message goes into the status slot.
         */
        class WebSocketErrorEvent(status: EventValue, code: Int?) : Event2("web_socket_error", null, null, null, null, status, code, null, null, null, null, null, null, null)

        class UnexpectedResponseEvent(method: EventValue, status: EventValue, code: Int?) : Event2("unexpected_response", null, null, null, method, status, code, null, null, null, null, null, null, null)

        /**
         * Sends screen_name plus an enter or exit method under the shared "screen_view" name.
         */
        class ScreenViewEvent(screenView: ScreenSection, method:EventValue) : Event2("screen_view", null, null, null, method, null, null, screenView, null, null, null, null, null, null)

        class RasEvent(success: Boolean, method: EventValue) : Event2("ras", null, success, null, method, null, null, null, null, null, null, null, null, null)

        class URasEvent(success: Boolean, method: EventValue) : Event2("u_ras", null, success, null, method, null, null, null, null, null, null, null, null, null)

        class LightInteractionEvent(method: EventValue, status: EventValue) : Event2("light_interaction", null, null, null, method, status, null, null, null, null, null, null, null, null)

        class WindowInteractionEvent(method: EventValue, status: EventValue) : Event2("window_interaction", null, null, null, method, status, null, null, null, null, null, null, null, null)

        /**
         * The same event name as ScreenViewEvent, with a things_to_try parameter added.
         */
        class ScreenViewWithThingsEvent(screenView: ScreenSection, method: EventValue, thingsToTry: EventValue) : Event2("screen_view", null, null, null, method, null, null, screenView, null, null, null, thingsToTry, null, null)

        class AnsEvent(success: Boolean, method: EventValue) : Event2("ans", null, success, null, method, null, null, null, null, null, null, null, null, null)

        /**
         * The vin may be null here. logEvent then fills it from the current vehicle.
         */
        class AccessPointActivationEvent(success: Boolean, vin: String?, method: EventValue) : Event2("access_point_activation", null, success, vin, method, null, null, null, null, null, null, null, null, null)

        class VehicleManualInteractionEvent : Event2("vehicle_manual_interaction", null, null, null, null, null, null, null, null, null, null, null, null, null )

        class SwapBackgroundForegroundEvent(success: Boolean, method: EventValue) : Event2("swap_background_foreground", null, success, null, method, null, null, null, null, null, null, null, null, null)

        class DoorInteractionEvent(method: EventValue) : Event2("door_interaction", null, null, null, method, null, null, null, null, null, null, null, null, null)

        class DpEnableSkillEvent(method: EventValue) : Event2("dp_enable_skill", null, null, null, method, null, null, null, null, null, null, null, null, null)

        class FotaUpdateEvent(success: Boolean, method: EventValue) : Event2("fota_update", null, success, null, method, null, null, null, null, null, null, null, null, null)
    }

    /**
     * code returns the Firebase parameter name passed to the constructor.
     */
    private sealed class ParamKey(private val name: String) {
        val code
            get() = name
        object DeviceIdKey : ParamKey("device_id")
        object EmailKey : ParamKey("email")
        object VinKey : ParamKey("vin")
        object MyIvecoAccountLinkedKey : ParamKey("my_iveco_account_linked")
        object MyCommunityAccountLinkedKey : ParamKey("my_community_account_linked")
        object DistanceUnitKey : ParamKey("distance_unit")
        object GasUnitKey : ParamKey("gas_unit")
        object TemperatureUnitKey : ParamKey("temperature_unit")
        object LiquidUnitKey : ParamKey("liquid_unit")
        object LanguageUsedKey : ParamKey("language_used")
        object SuccessKey : ParamKey("success")
        object MethodKey : ParamKey("method")
        object ScreenNameKey : ParamKey("screen_name")
        object StatusKey : ParamKey("status")
        object CodeKey : ParamKey("code")
        object FromScanKey : ParamKey("from_scan")
        object ThingsToTryKey : ParamKey("things_to_try")
        object TemperatureKey : ParamKey("temperature")
        object DurationKey : ParamKey("duration")
        object StartVersionKey : ParamKey("start_version")
        object EndVersionKey : ParamKey("end_version")
    }

    /**
     * code is the string sent as a parameter value. Some objects share a string: LightOnValue and
     * OnValue both send "on", and AllWindowsValue and AllLightsValue both send "all". They remain
     * distinct objects for equality. The class-based values carry free text given by the caller
     * and do not override equals.
     */
    private sealed class EventValue(private val value: String) {
        val code
            get() = value
        object AutomaticValue : EventValue("automatic")
        object GuestValue : EventValue("guest")
        object UserValue : EventValue("user")
        class ErrorMessageValue(method: String) : EventValue(method)
        object LightOnValue : EventValue("on")
        object LightOffValue : EventValue("off")
        object OpenValue : EventValue("open")
        object CloseValue : EventValue("close")
        object RoofValue : EventValue("roof")
        object LeftValue : EventValue("left")
        object RightValue : EventValue("right")
        object AllWindowsValue : EventValue("all")
        object MainValue : EventValue("main")
        object AmbienceValue : EventValue("ambience")
        object AllLightsValue : EventValue("all")
        class MethodNameValue(method: String) : EventValue(method)
        object OnValue : EventValue("on")
        object OffValue : EventValue("off")
        object HeaterValue : EventValue("heater")
        object CoolerValue : EventValue("cooler")
        object VentilationValue : EventValue("ventilation")
        object ConnectionValue : EventValue("connection")
        object DisconnectionValue : EventValue("disconnection")
        object ScheduleSetValue : EventValue("schedule_set")
        object OnlineValue : EventValue("online")
        object OfflineValue : EventValue("offline")
        object FromPcmValue : EventValue("from_pcm")
        object MyIvecoValue : EventValue("my_iveco")
        object MyCommunityValue : EventValue("my_community")
        class MessageValue(method: String) : EventValue(method)
        object UnlockValue : EventValue("unlock")
        object LockValue: EventValue("lock")
        object ExitValue : EventValue("exit")
        object EnterValue : EventValue("enter")
        object TokenValue : EventValue("token")
        object RasValue : EventValue("ras")
        object LoginValue : EventValue("login")
        object RequestCodeValue : EventValue("request_code")
        object ConfirmStepValue: EventValue("confirm_step")
        object SessionActiveValue: EventValue("session_active")
        object SessionAbortedValue: EventValue("session_aborted")
        object DossierOpenedStepValue: EventValue("dossier_opened_step")
        object UpdateStartedValue: EventValue("update_started")
        object UpdateCompletedValue: EventValue("update_completed")
        object BackgroundToForegroundValue: EventValue("background_to_foreground")
        object ForegroundToBackgroundValue: EventValue("foreground_to_background")
        object FromBackendValue: EventValue("from_backend")
        object FotaUploadToPcmValue: EventValue("fota_upload_to_pcm")
        object FotaDownloadValue: EventValue("fota_download")
    }

    /**
     * code is the string sent under the screen_name parameter.
     */
    private sealed class ScreenSection(private val name: String) {
        val code
            get() = name
        object SettingSection : ScreenSection("setting_section")
        object MediaSection : ScreenSection("media_section")
        object ThingsToTrySection : ScreenSection("things_to_try_section")
        object NotificationSection : ScreenSection("notification_section")
        object HelpSection : ScreenSection("help_section")
        object AccountSection : ScreenSection("account_section")
        object DseMainSection: ScreenSection("dse_main_section")
        object DseLastMissionSection: ScreenSection("dse_last_mission_section")
    }
}
