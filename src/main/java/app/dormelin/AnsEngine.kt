/*
 * Talks to the assistance service under "ans/v1/" through MpmNetwork: one-shot calls start,
 * confirm or close an assistance, confirm a phone number, mark notifications read and fetch the
 * dossier status, while one long-lived subscription streams assistance status. Most one-shot calls
 * only log the response body, confirmAssistance also reports success to analytics, and
 * dossierStatus parses the body into a DossierStatus. The subscription token is shared state:
 * getAssistanceStatus refuses a second subscription while it is set, and cancelStatusSubscription
 * or unbindViewModel clear it. Failures reach callers as Error codes inside result objects, not as
 * exceptions.
 */
package app.dormelin

import androidx.lifecycle.ViewModel
import analytics.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject
import meltaren.reply.eu.enums.ans.Error
import meltaren.reply.eu.enums.ans.JSONKeys
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.models.ans.DossierStatus
import meltaren.reply.eu.models.ans.StatusANS
import logging.Logger

object AnsEngine : StatusBase(){
    private var viewModel: ViewModel? = null
    private val headers = mapOf<String,String>("Accept" to "application/json", "Content-Type" to "application/json","Accept-Charset" to "utf-8")

    /**
     * An empty token means no subscription is active, and getAssistanceStatus checks this before
     * subscribing.
     */
    private var token = ""

    /**
     * For example, apiPath("start") gives "v1/start", so the service becomes "ans/v1/start".
     */
    private fun apiPath(path: String) = "v1/" + path

    /**
     * Starts a new assistance request.
     */
    override suspend fun startNewAssistance() {
        // The network result is ignored here, and only the response body is logged.
        val (_, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("start"),
            method = MpmNetwork.RequestMethod.GET,
            headers = headers
        )
        Logger.info("startNewAssistance resp: ${String(resp)}")
    }

    /**
     * Confirms the assistance request.
     */
    override suspend fun confirmAssistance() {
        // Analytics gets true only when the result equals NetworkError.Success.
        val (result, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("confirm_assistance"),
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = JSONObject().apply {
                put(JSONKeys.PARAM_CONFIRM.value, true)
                put(JSONKeys.PARAM_DESCRIPTION.value, "")
            }
        )
        //LOAD analytics
        AnalyticsManager.sendAnsConfirmStep(result == MpmNetwork.NetworkError.Success)

        Logger.info("confirmAssistance resp: ${String(resp)}")
    }

    /**
     * Closes the assistance request without confirming it.
     */
    override suspend fun closeAssistance() {
        val (_, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("assistance_close"),
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = JSONObject().apply {
                // This uses the same confirm key as confirmAssistance, but with false.
                put(JSONKeys.PARAM_CONFIRM.value, false)
            }
        )
        Logger.info("closeAssistance resp: ${String(resp)}")
    }

    override suspend fun confirmPhoneNumber(plainNumber: String) {
        val (_, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("confirm_phone"),
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = JSONObject().apply {
                put(JSONKeys.PARAM_PHONE_NUMBER.value, plainNumber)
                put(JSONKeys.PARAM_SKIP.value, false)
            }
        )
        Logger.info("confirmPhoneNumber resp: ${String(resp)}")
    }

    override suspend fun dossierStatus(): DossierStatus {
        val (_, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("dossier_status"),
            method = MpmNetwork.RequestMethod.GET,
            headers = headers
        )

        val strResp = String(resp)
        // The network result is ignored, so a failed request shows up only as an empty body and
        // maps to GENERAL_ANS_EXCEPTION.
        if(strResp.isEmpty()){
            Logger.warning("dossierStatus: response is empty")
            return DossierStatus(Error.GENERAL_ANS_EXCEPTION)
        }
        // Malformed JSON gives a DossierStatus carrying JSON_PARSING_ERROR instead of throwing.
        try {
            return DossierStatus(JSONObject(strResp))
        }
        catch (e:JSONException){
            Logger.error(e, "dossierStatus: JsonParseException")
            return DossierStatus(Error.JSON_PARSING_ERROR)
        }
    }


    /**
     * Subscribes to assistance status updates; only one subscription is kept at a time.
     */
    override fun getAssistanceStatus(scope: CoroutineScope, resolve: (StatusANS) -> Unit){
        // A second call made while a token is held gets ASSISTANCE_ALREADY_SUBSCRIBED and does not
        // subscribe.
        if(token.isNotEmpty()){
            Logger.debug("getAssistanceStatus: TOKEN not empty!!! SKIP subscription")
            resolve(StatusANS(error = Error.ASSISTANCE_ALREADY_SUBSCRIBED))
            return
        }
        // Each message is parsed in completion. On close with WaitingRetry the token is kept, so
        // new calls stay refused, and resolve gets RETRYING. Any other close clears the token and
        // reports GENERAL_ANS_EXCEPTION with -1.
        token = MpmNetwork.startSubscription(
            service = "ans/" + apiPath("assistance_status"),
            headers = headers,
            scope,
            completion = { result, response ->
                val strResp = String(response)

                if(result) {
                    try {
                        // A parse failure is passed to resolve as JSON_PARSING_ERROR and does not
                        // end the subscription from here.
                        resolve(StatusANS(JSONObject(strResp)))
                    }catch (e: JSONException) {
                        Logger.error(e, "getAssistanceStatus: JsonParseException")
                        resolve(StatusANS(error = Error.JSON_PARSING_ERROR))
                    }
                } else {
                    resolve(StatusANS(error = Error.GENERAL_ANS_EXCEPTION))
                }
            },
            onClose = {
                Logger.debug("getAssistanceStatus: onClose callback")
                if(it != MpmNetwork.NetworkError.WaitingRetry) token = ""
                resolve(StatusANS(-1, if(it == MpmNetwork.NetworkError.WaitingRetry) Error.RETRYING else Error.GENERAL_ANS_EXCEPTION))
            }
        )
    }

    fun cancelStatusSubscription(){
        // The current token is passed even if it is empty, and it is always cleared afterwards.
        MpmNetwork.unsubscribe(listOf(token))
        token = ""
    }

    override suspend fun notificationRead(notificationId: String){
        val (_, resp) = MpmNetwork.performRequest(
            service = "ans/" + apiPath("notification_read"),
            method = MpmNetwork.RequestMethod.POST,
            headers = headers,
            body = JSONObject().apply {
                put(JSONKeys.PARAM_NOTIFICATION.value, notificationId)
            }
        )
        Logger.info("notificationRead resp: ${String(resp)}")
    }

    override fun unbindViewModel(viewModel: ViewModel){
        // The passed view model is not compared with the bound one, so any unbind cancels the
        // subscription.
        cancelStatusSubscription()
        this.viewModel = null
    }

    override fun bindViewModel(viewModel: ViewModel){
        this.viewModel = viewModel
    }

}
