package launcher

import android.content.Intent
import android.net.Uri
import meltaren.reply.eu.SUPApplication

/**
 * Opens another app of the vehicle (the user manual) when the phone has it, or its store page.
 * openApp starts the app that the last isAppInstalled found, with the VIN as an extra.
 */
object PlayStoreLauncher {
    private var installedPackage: String? = null

    fun isAppInstalled(packageName: String): Boolean {
        val installed = SUPApplication.appContext.packageManager.getLaunchIntentForPackage(packageName) != null
        installedPackage = packageName.takeIf { installed }
        return installed
    }

    fun openApp(vin: String?) {
        val packageName = installedPackage ?: return
        SUPApplication.appContext.packageManager.getLaunchIntentForPackage(packageName)?.let {
            start(it.putExtra("vin", vin))
        }
    }

    fun openStorePage(url: String) {
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun start(intent: Intent) {
        SUPApplication.appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
