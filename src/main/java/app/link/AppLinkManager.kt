/*
 * Opens other apps and web pages from the application context through ACTION_VIEW or launch
 * intents flagged FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs. goToAlexaOrMarketApp
 * checks whether the voice-assistant package is installed, then opens that app, opens its skill
 * account-linking page, or falls back to its store listing. openEasyGuideApp tries a custom-scheme
 * deep link and opens a store page through openUrl when starting the link throws. The object keeps
 * no state.
 */
package app.link

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import meltaren.reply.eu.SUPApplication
import survey.SurveyManager

object AppLinkManager {
    private suspend fun openAlexaApp(deviceId: String? = null) {
        var url = "https://alexa.amazon.com/?fragment=v2/accessory-settings/gateway"
        if (deviceId != null) {
            // With an id, the URL ends in "gateway?deviceid=<id>".
            url = "$url?deviceid=$deviceId"
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Callers run this from a background coroutine, so startActivity is switched to the main
        // thread.
        withContext(Dispatchers.Main) {
            SUPApplication.appContext.startActivity(intent)
        }

    }

    fun isAppInstalled(packageName: String): Boolean {
        return try {
            // The call's result is unused; a missing package is detected only through
            // NameNotFoundException.
            SUPApplication.appContext.packageManager?.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e)
            false
        }
    }
    fun openEasyGuideApp(deviceId: String?) {
        var deeplinkIntent: Intent? = null
        if (deviceId != null) {
            // The device id becomes the vin query parameter of the deep link.
            val deepLink = "app://com."+"c"+"nhi.i"+"veco.easygu"+"ide?vin=" + deviceId
            deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))

        }
        if (deeplinkIntent == null) {
            deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse("app://com."+"c"+"nhi.i"+"veco.easygu"+"ide"))
        }
        deeplinkIntent.flags = deeplinkIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        // If no app handles the scheme, startActivity throws and the store page opens instead.
        try {
            SUPApplication.appContext.startActivity(deeplinkIntent)
        } catch (e: Exception) {
            openUrl("https://play.google.com/store/apps/details?id=com."+"c"+"nhi.i"+"veco.easygu"+"ide")
        }
    }

    fun openUrl(appUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(appUrl)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        SUPApplication.appContext.startActivity(intent)
    }

    private fun openAlexaSkill(isDev: Boolean) {
        // isDev picks the skill id in the path. The query parameters below form an OAuth
        // authorization-code request for account linking.
        var skillURL = "https://alexa.amazon.com/?fragment=skills/dp/${if (isDev) "YOUR_DEV_SKILL_ID" else "YOUR_SKILL_ID"}"
        val uri = Uri.parse(skillURL).buildUpon()
            .appendQueryParameter("client_id", "YOUR_ALEXA_CLIENT_ID")
            .appendQueryParameter("skill_stage", "development")
            .appendQueryParameter("redirect_uri", "https://app.example/alexa")
            .appendQueryParameter("scope", "alexa::skills:account_linking")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("state", "test")
            .build()

        skillURL = uri.toString()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(skillURL)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        SUPApplication.appContext.startActivity(intent)
    }

    fun goToAlexaOrMarketApp(accountLinking: Boolean, isDev: Boolean) {
        // Try open alexa app
        if (isAppInstalled("com.amazon.dee.app")) {
            if (!accountLinking) {
                SurveyManager.setCompletedParameter(true, SurveyManager.ParameterKey.MIC_ASSOCIATED, lastAction = SurveyManager.ActionKind.MIC_ASSOCIATED)
                // The survey parameter is recorded at once, but the app opens 2000 ms later on a
                // GlobalScope coroutine that is not tied to any screen; openAlexaApp moves itself
                // to the main thread.
                GlobalScope.launch {
                    delay(2000)
                    openAlexaApp()
                }
            } else {
                openAlexaSkill(isDev)
            }
        } else {
            openUrl("https://play.google.com/store/apps/details?id=com.amazon.dee.app")
        }

    }
    fun openSmartRoutingApp() {
        // getLaunchIntentForPackage returns null when the package has no launch activity.
        val launchIntent = SUPApplication.appContext.packageManager.getLaunchIntentForPackage("com.dorvera.smartrouting")
        SUPApplication.appContext.startActivity(launchIntent)
    }
}
