/*
 * Bootstraps the gateway library when the process starts. onCreate stores the application context
 * in the companion and initializes the Wi-Fi manager, the interface listener, connectivity,
 * status, location and the connection service in a fixed order. It then builds the gateway clients
 * through EnvironmentManager. The provider serves no data: every query and change returns null or
 * 0.
 */
package com.dorvera.moblibexcomgateway.wifi

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.dorvera.moblibexcomgateway.wifi.location.EcgLocationHelper
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectionStatus
import com.dorvera.moblibexcomgateway.wifi.network.EcgConnectivityManager
import com.dorvera.moblibexcomgateway.wifi.network.EcgNetFacesListener
import com.dorvera.moblibexcomgateway.wifi.services.EcgConnectionService
import environment.EnvironmentManager

/**
 * Starts the gateway library with the application: the manifest registers it, so it runs before
 * Application.onCreate. It keeps the application context and starts each part in turn.
 */
class EcgInitProvider : ContentProvider() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
            private set

        fun appContext(): Context = context
    }

    override fun onCreate(): Boolean {
        // The provider's context is non-null by the time onCreate runs. Its application context is
        // kept, not the provider's own, so the static field refers to the process-wide context.
        val appContext = getContext()!!.applicationContext
        // Assigned before the init calls so that appContext() is ready for code that reads it,
        // such as EcgWakeupService.
        Companion.context = appContext
        EcgWiFiManager.init(appContext)
        EcgNetFacesListener.INSTANCE.init()
        EcgConnectivityManager.init()
        EcgConnectionStatus.init(appContext)
        EcgLocationHelper.init(appContext)
        EcgConnectionService.init(appContext)
        // Builds the REST clients and services only after every part above has been initialized.
        EnvironmentManager.onEnvironmentChanged()
        // Returning true reports that the provider loaded.
        return true
    }

    /**
     * Not a real data source, so queries return no cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
