/*
 * Wraps the Medallia Digital SDK: it starts the SDK and applies the session language once start-up
 * succeeds, shows forms, switches intercept on and off, and sends custom parameters. Per-event
 * counters, the current VIN and the last action are kept in SharedPreferences. Each event raises
 * its counter by one, saves it and pushes it to the SDK. At login the guest flag is cleared,
 * profile fields are pushed, and stored values are sent again. The guest and intercept flags are
 * shared by the toggle and counter methods, and most SDK updates run in GlobalScope coroutines on
 * the IO dispatcher.
 */
package survey

import android.content.Context
import android.content.SharedPreferences
import session.AppSession
import app.model.User
import com.medallia.digital.mobilesdk.MDCallback
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meltaren.reply.eu.SUPApplication
import logging.Logger

/**
 * Manages Medallia survey
 */
object SurveyManager {

    /**
     * Starts as true. The enable and disable methods call the SDK only when the change would flip
     * this flag, and the flag is updated inside the coroutine after the SDK call.
     */
    private var interceptEnabled : Boolean = true

    /**
     * Constant pushed as the GAMMA parameter at login.
     */
    private val gammaValue : String= "Heavy"

    /**
     * While true, intercept toggling and counter updates are skipped. It is set through
     * setGuestUser and reset to false at login.
     */
    private var guestUser = false

    /**
     * Each key string is stored and pushed as the last-action value by saveAndPushParameter.
     */
    enum class ActionKind(val key: String) {
        PAIRING("Pairing"),
        MIC_ASSOCIATED("MicAssociated"),
        OVER_AIR_UPDATE("OverTheAirUpdate"),
        CABIN_ACTION("CabinAction"),
        LAST_TRIP("LastTrip"),
        ANS_DOSSIER("AnsDossier"),
        AMAZON_ACCOUNT_LINKED("AmazonAccountLinked")
    }

    /**
     * Each key is used both as the SDK parameter name and as the preference key. Declaration order
     * matters: the login loop re-pushes the first eleven entries, from PAIRING_FAILED through
     * CURRENT_VIN.
     */
    enum class ParameterKey(val key: String) {
        PAIRING_FAILED("medalliaIvecoOnVars.PairingFailed"),
        PAIRING_COMPLETED("medalliaIvecoOnVars.PairingCompleted"),
        MIC_ASSOCIATED("medalliaIvecoOnVars.MicAssociated"),
        OVER_AIR_UPDATE_FAILED("medalliaIvecoOnVars.OverTheAirFailed"),
        OVER_AIR_UPDATE_COMPLETED("medalliaIvecoOnVars.OverTheAirCompleted"),
        CABIN_ACTION_FAILED("medalliaIvecoOnVars.CabinActionFailed"),
        CABIN_ACTION_PERFORMED("medalliaIvecoOnVars.CabinActionPerformed"),
        ANS_DOSSIER_FAILED("medalliaIvecoOnVars.AnsDossierFailed"),
        ANS_DOSSIER_OPENED("medalliaIvecoOnVars.AnsDossierOpened"),
        LAST_TRIP_VISUALIZED("medalliaIvecoOnVars.LastTrip"),
        CURRENT_VIN("medalliaIvecoOnVars.Vin"),
        LAST_ACTION_PERFORMED("medaliaMyIvecoVars.LastActionPerformed"),
        COMPANY("medalliaIvecoOnVars.Company2"),
        NAME("medalliaIvecoOnVars.Name"),
        SURNAME("medalliaIvecoOnVars.Surname"),
        TELEPHONE("medalliaIvecoOnVars.Telephone"),
        COUNTRY("medaliaMyIvecoVars.Country"),
        GAMMA("medaliaMyIvecoVars.Gamma"),
        USER_ROLE("medaliaMyIvecoVars.UserRole"),
        AMAZON_ACCOUNT_LINK_COMPLETED("medalliaIvecoOnVars.AmazonAccountLinked"),
        EMAIL("medalliaIvecoOnVars.RegistrationEmail")
    }


    /**
     * Created on first use from the application context. This private store holds the counters,
     * the VIN and the last action.
     */
    val preferences: SharedPreferences by lazy {
        SUPApplication.appContext.getSharedPreferences("medalliaCustomParameters", Context.MODE_PRIVATE)
    }

    /**
     * Inits the Medallia lib
     */
     fun init(application: SUPApplication){
        // The language is read before init so the success callback can apply it as the SDK locale.
        val language = AppSession.instance.language
        MedalliaDigital.init(
            application,
            "YOUR_MEDALLIA_API_TOKEN",
            object: MDResultCallback{

                override fun onError(e: MDExternalError?) {
                    Logger.getLogger("Init Medallia").log("Failed due to: ${e?.message}")
                }

                override fun onSuccess() {
                    Logger.getLogger("Init Medallia").log("Success")
                    // The locale is only pushed after the SDK has started successfully.
                    updateLocale(language)
                }

            })
    }

    fun showForm(formID : String) {
        MedalliaDigital.showForm(formID, object : MDResultCallback {
            override fun onSuccess() {
                Logger.getLogger("Show form Medallia").log("Success")
            }

            override fun onError(error: MDExternalError) {
                Logger.getLogger("Show form Medallia").log("failed due to ${error.message}")
            }
        })
    }

    fun updateLocale(language: String) {
        MedalliaDigital.updateCustomLocale(
            language,
            object : MDCallback {
                override fun onSuccess(message: String) {
                    Logger.getLogger("Update Locale").log("Success $language $message")
                }

                override fun onError(error: MDExternalError) {
                    Logger.getLogger("Update Locale").log("failed due to ${error.message}")
                }
            }
        )
    }

    /**
     * Removes every stored counter, the VIN and the last action locally. Values already sent to
     * the SDK are not reset here.
     */
    fun clearCounters() {
        preferences.edit().clear().apply()
        Logger.getLogger("Medallia").log("Clear custom parameters counters")
    }

    fun disableIntercept() {
        if (!guestUser && interceptEnabled) {
            GlobalScope.launch(Dispatchers.IO) {
                MedalliaDigital.disableIntercept()
                interceptEnabled = false
                Logger.getLogger("Medallia").log("Disabled Intercept")
            }
        }
    }

    fun enableIntercept() {
        if (!guestUser && !interceptEnabled) {
            GlobalScope.launch(Dispatchers.IO) {
                MedalliaDigital.enableIntercept()
                interceptEnabled = true
                Logger.getLogger("Medallia").log("Enabled Intercept")
            }
        }
    }

    fun setCustomParameter(event: ParameterKey, value: Any) {
            MedalliaDigital.setCustomParameter(event.key, value)
            Logger.getLogger("Medallia").log("SetCustomParameter ${event.key} $value")
    }

    fun setGuestUser(guest: Boolean) {
        Logger.getLogger("Medallia").log("GuestUser : " + guest +" ")
        guestUser = guest
    }

    /**
     * Clears the guest flag first so later counter updates proceed. It calls the SDK's
     * enableIntercept directly, regardless of interceptEnabled. With a null user, nothing else is
     * pushed.
     */
    fun setCustomParameterAtLogin(user: User?) {
        setGuestUser(false)
        MedalliaDigital.enableIntercept()
        GlobalScope.launch(Dispatchers.IO) {
            user?.let {
                setCustomParameter(ParameterKey.NAME, user.name)
                setCustomParameter(ParameterKey.SURNAME, user.surname)
                setCustomParameter(ParameterKey.COMPANY, user.companyName)
                setCustomParameter(ParameterKey.EMAIL, user.email)
                setCustomParameter(ParameterKey.TELEPHONE, user.phoneNumber)
                setCustomParameter(ParameterKey.COUNTRY, user.countryCode)
                setCustomParameter(ParameterKey.GAMMA, gammaValue)
                setCustomParameter(ParameterKey.USER_ROLE, "Driver")
                setCustomParameter(ParameterKey.AMAZON_ACCOUNT_LINK_COMPLETED, false)
                // Only the stored values up to and including the VIN are pushed again
                for (key in ParameterKey.values()) {
                    // getValue falls back to 0 for counters and "NA" for the VIN, so every key in
                    // the range is pushed. For example, a counter that was never set pushes 0.
                    getValue(key)?.let {
                        setCustomParameter(key, it)
                    }
                    if (key == ParameterKey.CURRENT_VIN)
                        break
                }
            }
        }

    }


    /**
     * Picks the completed key on success and the failed key otherwise, then saves and pushes the
     * stored count plus one. For example, PAIRING_COMPLETED stored as 2 becomes 3, with last
     * action "Pairing". A failure call needs parameterFailed, and nothing happens for guests.
     */
    fun setCompletedParameter(isCompleted: Boolean, completed: ParameterKey, parameterFailed : ParameterKey? = null, lastAction: ActionKind) {
        if (!guestUser) {
            GlobalScope.launch(Dispatchers.IO) {
                val parameter : ParameterKey? = when(isCompleted) {
                    true -> completed
                    else -> parameterFailed
                }
                val value = getValue(parameter!!)
                saveAndPushParameter(parameter, value as Int, lastAction.key, isCompleted)
            }
        }
    }

    /**
     * CURRENT_VIN is the only key read as a string. Every other key is read as an int.
     */
    private fun getValue(key: ParameterKey) : Any? {
        return when (key) {
            ParameterKey.CURRENT_VIN -> preferences.getString(key.key, "NA")
            else -> preferences.getInt(key.key, 0)
        }
    }

    /**
     * The incremented count and the action are written in a single asynchronous apply. The last
     * action is stored even on failure but is sent to the SDK only when success is true.
     */
    private fun saveAndPushParameter(key: ParameterKey, value: Int, action: String, success: Boolean) {
        val editor = preferences.edit()
        editor.putInt(key.key, value + 1)
        editor.putString(ParameterKey.LAST_ACTION_PERFORMED.key, action)
        editor.apply()
        MedalliaDigital.setCustomParameter(key.key, value + 1)
        if (success) MedalliaDigital.setCustomParameter(ParameterKey.LAST_ACTION_PERFORMED.key, action)
        Logger.getLogger("Medallia").log("SetCustomParameter ${key.key} ${value + 1}, Last Action: $action")

    }

    /**
     * Only stored locally. The VIN reaches the SDK through the re-push loop at the next login.
     */
    fun saveVin(lastVin: String) {
        val editor = preferences.edit()
        editor.putString(ParameterKey.CURRENT_VIN.key, lastVin)
        editor.apply()
    }


}
