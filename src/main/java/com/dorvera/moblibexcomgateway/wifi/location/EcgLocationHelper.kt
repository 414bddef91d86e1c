/*
 * Tracks whether the device's GPS, network and passive location providers are enabled, and
 * publishes each new status to Observable observers. init stores the context, takes a first
 * reading and registers a broadcast receiver. Each provider-change broadcast re-reads the
 * providers, replaces the status and then asks EcgConnectionStatus to re-check the connection.
 * Every status assignment goes through a synchronized setter that notifies observers while holding
 * a lock.
 */
package com.dorvera.moblibexcomgateway.wifi.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

import androidx.annotation.Keep

import com.dorvera.moblibexcomgateway.wifi.WifiLogger
import com.dorvera.moblibexcomgateway.wifi.models.LocationProviderStatus
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus

import helpers.ContextChecks

import java.util.Observable
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

@Keep
internal object EcgLocationHelper : Observable() {

    private var context: Context? = null

    /**
     * When true, assigning a status equal to the current one is ignored. Data class equality also
     * compares the LocationManager reference. When false, every assignment notifies.
     */
    var notifyChangesOnly: Boolean = true

    var locationStatus: LocationProviderStatus = LocationProviderStatus()
        @Synchronized
        set(value) {
            if (notifyChangesOnly && field == value) return
            notificationLock.withLock {
                field = value

                // setChanged must come before notifyObservers, or Observable sends nothing to
                // observers.
                @Suppress("DEPRECATION")
                setChanged()

                @Suppress("DEPRECATION")
                notifyObservers(field)
            }
        }

    private val notificationLock = ReentrantLock()

    /**
     * Returns an all-false status with no manager when the location service cannot be obtained as
     * a LocationManager.
     */
    private fun checkProviders(context: Context) =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let {
            LocationProviderStatus(
                isGpsEnabled = it.isProviderEnabled(LocationManager.GPS_PROVIDER),
                isNetworkEnabled = it.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
                isPassiveEnabled = it.isProviderEnabled(LocationManager.PASSIVE_PROVIDER),
                locationManager = it,
            )
        } ?: LocationProviderStatus()

    private fun registerProviderChanges(context: Context) {
        val locationChange = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            // The filter also accepts ACTION_PROVIDER_CHANGED, but onReceive acts only on
            // PROVIDERS_CHANGED_ACTION.
            addAction(Intent.ACTION_PROVIDER_CHANGED)
        }
        // Each call registers a new receiver instance.
        context.registerReceiver(ProvidersChangedReceiver(), locationChange)
    }

    private class ProvidersChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION && !ContextChecks.shouldSkip(context)) {
                val status = checkProviders(requireNotNull(context))
                WifiLogger.d("isGpsEnabled $status", TAG)

                // Observers are notified here, before the connection re-check below runs.
                locationStatus = status

                EcgConnectionStatus.checkStatus(
                    "location provider changes",
                    currentPcmNetwork = EcgConnectionStatus.currentPcmNetwork,
                )
            }
        }
    }

    internal fun init(context: Context) {
        this.context = context
        locationStatus = checkProviders(context)
        registerProviderChanges(context)
    }

    private const val TAG = "EcgLocationHelper"
}
