/*
 * Performs user logout by tearing down, on the IO dispatcher, the push registration, the vehicle
 * link, authentication and the stored local state. doLogout runs its steps in sequence and
 * optionally resets the target vehicle and removes the saved Wi-Fi networks through
 * removeCurrentVehicleWifi. The cache and cookie clearing alone is started on the injected
 * appScope and is not awaited.
 */
package app.middleware

import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import app.prefs.Storage
import app.repository.FeaturesLabelsCache
import app.repository.VehicleRepository
import app.repository2.FidelityProgramStore
import auth.msal.MSALManager
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.auth.EcgAuthenticationManager
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import com.dorvera.moblibexcomgateway.wifi.utils.EcgStorage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fcm.FcmHandler
import meltaren.reply.eu.SUPApplication
import meltaren.reply.eu.data_storage.Db
import meltaren.reply.eu.enums.DeepLink
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.eu.services.PcmBundleUpdateService
import meltaren.reply.help.utils.isTrue
import survey.SurveyManager
import logging.Logger
import app.logout.LogoutHandler

class MpmUser(
    private val fcmHandler: FcmHandler,
    private val userRepo: FidelityProgramStore,
    private val appScope: CoroutineScope
) : LogoutHandler, CoroutineScope {
    /**
     * A SupervisorJob keeps a failing child coroutine from cancelling its siblings.
     */
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = supervisorJob + Dispatchers.IO

    private fun clearLocalSession() {
        Storage.clearSecureData()
        Storage.clearVehiclePrefs()
    }

    /**
     * The logout without an activity: the vehicle is cleared too, and it is not user initiated.
     */
    override suspend fun doLogout() = doLogout(null, true, false)

    /**
     * A null activity skips stopping the bundle update service. clearVehicle decides whether the
     * vehicle and its Wi-Fi are dropped.
     */
    override suspend fun doLogout(activity: Activity?, clearVehicle: Boolean, userInitiated: Boolean) {
        withContext(Dispatchers.IO) {
            Logger.tag("LOGOUT").info("start logout")
            fcmHandler.unregister()

            activity?.also {
                PcmBundleUpdateService.stopUpdate(it)
            }

            // The logout event is sent only when connection info exists. It is read ahead of the
            // clearing steps further down.
            userRepo.getCurrentConnectionInfo()?.let {
                AnalyticsManager.sendLogout(it.email, userInitiated)
            }

            if (clearVehicle.isTrue()) {
                EcgStorage.INSTANCE.setTargetVehicle(null)
                EcgConnectionService.resetService()
                removeCurrentVehicleWifi()
            }

            MpmNetwork.wakeUpActive.set(false)

            // This is launched on appScope, so doLogout returns without waiting for it to finish.
            appScope.launch {
                MSALManager.clearCacheAndCookies()
            }

            Db.clearAllSensitiveTables()
            EcgAuthenticationManager.setAuthToken(null)
            SUPApplication.deepLinkUrl = null
            SUPApplication.deepLink = DeepLink.NA
            SUPApplication.instance.launchFlag = false
            clearLocalSession()
            SurveyManager.clearCounters()
            FeaturesLabelsCache.instance.clearAll()
            Storage.clearDranoBexStatus()

            // This is the last clearing step, so the "end logout" log marks full completion apart
            // from the appScope job.
            userRepo.clearSelectedVehicle()
            Logger.tag("LOGOUT").info("end logout")
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun removeCurrentVehicleWifi() {
        VehicleRepository.getCurrentVehicle()?.also {
            Logger.info("Removing user vehicle wifi network")
            if (!EcgWiFiManager.removeWiFi(it.ssid)) {
                Logger.info("Failed to remove user vehicle wifi network")
            }
            // On Android 9 and lower it pauses 1200 ms after each removal attempt before
            // continuing.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                delay(1200)
            }
        } ?: Logger.warn("Failed to remove wifi network, lastPairedVehicle is null")

        // The guest removal is still attempted when no current vehicle was found.
        SUPApplication.vehicleId?.also {
            Logger.info("Removing guest vehicle wifi network")
            if (!EcgWiFiManager.removeWiFi(it)) {
                Logger.info("Failed to remove guest vehicle wifi network")
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                delay(1200)
            }
        }
    }
}
