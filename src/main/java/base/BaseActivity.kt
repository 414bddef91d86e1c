/*
 * Provides a generic base activity that ties a view model to dialog display, and drives location,
 * GPS, Wi-Fi, camera and Bluetooth prompts from lifecycle callbacks. Dialog requests go through
 * mViewModel. Once showAlexaAvailableDialog has been called, its observers show queued dialog
 * pairs and react to access-point status. Button presses come back through onPositive, which
 * routes by fragment tag, so the tag strings used when showing dialogs must match the ones checked
 * there. onCreate opens the vehicle-change and GPS-status subscriptions and onDestroy disposes
 * them, while onStart and onResume recheck permissions each time the screen returns, but only
 * after Storage reports the analytics popup accepted.
 */
package base

import activityresult.startActivityForResult
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.bluetooth.BluetoothState
import com.dorvera.easyway.R
import com.dorvera.moblibexcomgateway.wifi.EcgWiFiManager
import com.dorvera.moblibexcomgateway.wifi.utils.EcgGlobal
import dialogs.ApModeDialog
import app.dialogs.AppDialog
import app.dialogs.DialogMessage
import app.dialogs.MessageDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import permissions.createPermissionsBuilder
import permissions.onPermissionsDenied
import permissions.onPermissionsGranted
import permissions.onPermissionsPermanentlyDenied
import permissions.onShouldShowRationale
import app.prefs.Storage
import io.reactivex.disposables.Disposable
import rx.RxUtils
import meltaren.reply.eu.activity.WelcomeActivity
import meltaren.reply.eu.enums.ApStatus
import meltaren.reply.eu.middlewares.MpmNetwork
import meltaren.reply.help.utils.HelpManager
import meltaren.reply.help.utils.LocationSettingsManager.INSTANCE as LocationSettingsManager
import meltaren.reply.help.utils.getAppString
import meltaren.reply.help.utils.launchActivity as launchActivityWithDefaults
import meltaren.reply.eu.view_models.BaseViewModel
import app.logout.LogoutHandler

/**
 * Subclasses supply mViewModel; because it is lateinit, any path that reaches showDialogFragment
 * or onDialogDestroy before a subclass assigns it throws UninitializedPropertyAccessException.
 */
abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity(),
    AppDialog.AppDialogListener, MessageDialog.MessageDialogListener {
    protected open lateinit var mViewModel: T

    /**
     * Matches any fragment registered under the tag, not only dialogs, and only fragments the
     * manager already holds.
     */
    protected fun hasDialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) != null

    /**
     * The safe cast means a missing tag, or a non-dialog fragment under that tag, is silently
     * ignored.
     */
    private fun dismissDialogByTag(tag: String) {

        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }

    /**
     * Nothing is shown directly here; the request and its force flag are handed to the view model,
     * which decides what happens next.
     */
    protected fun showDialogFragment(dialog: AppDialog, tag: String, force: Boolean = false) {
        mViewModel.showDialogFragment(dialog, tag, force)
    }

    protected fun onSetupDefault() {}
    /**
     * Each call adds another pair of lifecycle-bound observers, so calling it more than once per
     * activity duplicates the reactions below.
     */
    protected fun showAlexaAvailableDialog() {
        mViewModel.dialogQueueLiveData.observe(this) { dialog ->
            dialog?.let{
                // The pair carries the dialog in first and its fragment tag in second.
                dialog.first.show(supportFragmentManager, dialog.second)
                mViewModel.currentDialog = dialog
                // LiveData redelivers its last value to new observers, for example after a
                // configuration change, so clearing it to null stops the same dialog from being
                // shown twice; the null then falls through the let above.
                mViewModel.dialogQueueLiveData.value = null
            }
        }

        mViewModel.apStatusLiveData.observe(this) { apOnGoing ->
            apOnGoing?.let {
                Logger.tag("MYAP").debug("Received apOnGoing livedata in BaseActivity = ${apOnGoing.name}")
                // Both transitions reuse the tag AP_MODE_ACTIVATION, which NOT_RUNNING looks up,
                // so whichever AP dialog is up gets closed when the status settles.
                when (apOnGoing) {
                    ApStatus.ACTIVATING ->
                        mViewModel.showDialogFragment(ApModeDialog.newInstance(true), "AP_MODE_ACTIVATION", true)
                    ApStatus.DEACTIVATING ->
                        mViewModel.showDialogFragment(ApModeDialog.newInstance(false), "AP_MODE_ACTIVATION", true)
                    ApStatus.NOT_RUNNING ->
                        (supportFragmentManager.findFragmentByTag("AP_MODE_ACTIVATION") as? DialogFragment)?.dismiss()
                }
            } ?: Logger.tag("MYAP").warn("Received apOnGoing livedata = null")
        }
    }

    /**
     * manage the help
     */
    protected fun observeHelpState() {
        // Only an explicit true shows help; false and null are ignored, and help attaches to
        // container_main, so a layout without that id just logs an error.
        mViewModel.busyLiveData.observe(this, { isBusy ->
            if (isBusy == true) {
                Logger.debug("HelpManager: mHelpObserver")
                findViewById<ViewGroup>(R.id.container_main)?.let{
                    HelpManager.showHelp(it)
                } ?: Logger.error("Parent view not found")
            }
        })
    }

    /**
     * Read in onCreate and again in onDestroy, so a subclass must set it before
     * BaseActivity.onCreate runs and keep it unchanged until destroy for the subscription to be
     * opened and later disposed.
     */
    var changeVehicleEnabled: Boolean = false
        protected set
    /**
     * The same disposable is also added to pcmConnection.pcmDisposables, so either side can end
     * the subscription.
     */
    private var changeVehicleDisposable: Disposable? = null
    /**
     * Assigned in onCreate and disposed in onDestroy; the lateinit relies on that pairing.
     */
    private lateinit var gpsProviderStatusDisposable: Disposable

    /**
     * Each tag maps to the dialog that uses it: the force tag opens app settings, the rationale
     * tag asks for the permission, and the GPS tag triggers a location-settings check.
     */
    override fun onPositive(dialog: DialogFragment) {
        when(dialog.tag) {
            "LOCATION_PERMISSION_FORCE_DIALOG" -> {
                openAppSettings()
            }
            "LOCATION_PERMISSION_DIALOG" -> {
                requestLocationPermission()
            }
            "RATIONALE_GPS_PERMISSION_CHECK_DIALOG" -> {
                // Both callbacks are empty, so nothing is done with the outcome of the check here.
                LocationSettingsManager.checkLocationSettings(this,
                    {},
                    {}
                )
            }
            else -> {
                Logger.debug("onPositiveClick of ${dialog.tag}")
            }
        }
    }

    override fun onNegative(dialog: DialogFragment) {
        Logger.debug("onNegativeClick of ${dialog.tag}")
    }

    /**
     * Untagged dialogs are skipped; tagged ones are reported to the view model by tag whenever
     * they are destroyed, whatever button closed them.
     */
    override fun onDialogDestroy(dialog: DialogFragment) {
        dialog.tag?.let{
            mViewModel.dismissDialog(it)
        }
    }

    /**
     * goToFunc runs immediately if Wi-Fi is on; otherwise it runs only after a successful enable
     * from the ENABLE_WIFI dialog, and cancelling leaves it uncalled.
     */
    fun ensureWifiEnabled(goToFunc: () -> Unit) {
        if(EcgWiFiManager.isWifiEnabled()) {
            // WiFi is on
            goToFunc()
        }
        else {
            val wiFiOffDialog: AppDialog
            val okCallBack: (AppDialog) -> Unit
            // Below Q the positive button asks EcgWiFiManager to switch Wi-Fi on directly; from Q
            // on the user is sent to enableWiFiIntent instead.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                //Android version below Q
                wiFiOffDialog = MessageDialog.newInstance(
                    R.string.wifi_off_title,
                    DialogMessage.ResourceBody(R.string.wifi_off_desc),
                    R.string.ok, R.string.cancel
                )
                // The boolean from turnWiFiOn alone decides whether goToFunc runs.
                okCallBack = {
                    if(EcgWiFiManager.turnWiFiOn()){
                        goToFunc()
                    }
                    else{
                        Logger.error("WiFi request failed (Android < 10")
                    }
                }
            }
            else{
                //Android version Q and above
                wiFiOffDialog = MessageDialog.newInstance(
                    R.string.wifi_off_title,
                    DialogMessage.ResourceBody(R.string.wifi_off_10_desc),
                    R.string.ok, R.string.cancel
                )
                okCallBack = {
                    startActivityForResult(EcgWiFiManager.enableWiFiIntent){ _, _ ->
                        if(EcgWiFiManager.isWifiEnabled()) {
                            goToFunc()
                        }
                        else{
                            Logger.error("WiFi request failed (Android >= 10")
                        }
                    }
                }
            }
            showDialogFragment(wiFiOffDialog.withPositiveAction(okCallBack), "ENABLE_WIFI")
        }
    }

    /**
     * Must be assigned before the user accepts the change-vehicle warning, since that action reads
     * it.
     */
    lateinit var mpmUser: LogoutHandler

    private fun subscribeToChangeVehicle() {
        // With the flag off no subscription is created and changeVehicleDisposable stays null.
        if (!changeVehicleEnabled) return
        Logger.debug("subscribeToChangeVehicle")

        // Errors and completion are swallowed, and only emissions of true show the warning.
        val subscription =
                RxUtils.subscribeAll(
                        observable = MpmNetwork.pcmConnection.observeVehicleChange(),
                        onError = {},
                        onComplete = {},
                        onNext = {
                            if (it) {
                                showDialogFragment(
                                        MessageDialog.newInstance(
                                                R.string.warning,
                                                DialogMessage.ResourceBody(R.string.settings_change_vehicle_warning),
                                                R.string.accept
                                        ).withPositiveAction {
                                            // runBlocking holds the thread until doLogout returns,
                                            // which guarantees WelcomeActivity is launched only
                                            // after logout has finished.
                                            runBlocking { mpmUser.doLogout(it.activity, true, false) }
                                            launchActivityWithDefaults(
                                                    WelcomeActivity::class.java, true)
                                        }.apply { isCancelable = false }, "CHANGE_VEHICLE_WARNING", true
                                )
                            }
                        }
                )

        MpmNetwork.pcmConnection.pcmDisposables.add(subscription)
        changeVehicleDisposable = subscription
    }

    /**
     * The flag is read at destroy time, so it must still be true here for the subscription to be
     * disposed by this method.
     */
    private fun unsubscribeFromChangeVehicle() {
        if (!changeVehicleEnabled) return
        Logger.debug("unsubscribeToChangeVehicle")
        changeVehicleDisposable?.dispose()
    }


    /**
     * Grant reports to EcgGlobal and then checks GPS, denial only reports to EcgGlobal, a
     * rationale case shows the settings dialog, and a permanent denial is only logged.
     */
    private fun requestLocationPermission() {
        Logger.tag("LOCPERM").debug("REQUESTING location permission")
        val perms = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        createPermissionsBuilder(this, *perms.toTypedArray()).build().apply {
                onPermissionsGranted {
                    Logger.tag("LOCPERM").debug("User ACCEPTED location permission request")
                    // EcgGlobal is told about both grant and denial, so it can refresh its view of
                    // the permission either way.
                    EcgGlobal.onPermissionsChange(*perms.toTypedArray())
                    showGpsRationaleDialogIfNeeded()
                }
                onPermissionsDenied {
                    Logger.tag("LOCPERM").debug("User DENIED location permission request")
                    EcgGlobal.onPermissionsChange(*perms.toTypedArray())
                }
                onShouldShowRationale { _, _ ->
                    Logger.tag("LOCPERM").debug("SHOULD SHOW RATIONALE")
                    showLocationSettingsDialog()
                }
                onPermissionsPermanentlyDenied {
                    Logger.tag("LOCPERM").debug("User PERMANENTLY DENIED location permission request")
                }
            }.send()
    }

    /**
     * resp receives true only on grant, and false on denial or permanent denial.
     */
    fun requestCameraPermission(resp: (Boolean) -> Unit) {
        Logger.tag("CAMPERM").debug("REQUESTING camera permission")
        val perms = listOf(Manifest.permission.CAMERA)
        createPermissionsBuilder(this, *perms.toTypedArray()).build().apply {
            onPermissionsGranted {
                Logger.tag("CAMPERM").debug("User ACCEPTED camera permission request")
                resp.invoke(true)
            }
            onPermissionsDenied {
                Logger.tag("CAMPERM").debug("User DENIED camera permission request")
                resp.invoke(false)
            }
            onPermissionsPermanentlyDenied {
                resp.invoke(false)
            }
        }.send()
    }

    /**
     * Requests BLUETOOTH_SCAN and BLUETOOTH_CONNECT together; in this class it is only called from
     * onStart behind the Android S check.
     */
    fun requestBluetoothPermission(resp: (Boolean) -> Unit) {
        Logger.tag("BTPERM").debug("REQUESTING BT permission")
        val perms = listOf(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT)
        createPermissionsBuilder(this, *perms.toTypedArray()).build().apply {
                onPermissionsGranted {
                    Logger.tag("BTPERM").debug("User ACCEPTED BT permission request")
                    resp.invoke(true)
                }
                onPermissionsDenied {
                    Logger.tag("BTPERM").debug("User DENIED camera permission request")
                    resp.invoke(false)
                }
                onPermissionsPermanentlyDenied {
                    resp.invoke(false)
                }
            }.send()
    }


    /**
     * Builds a package: URI from this app's packageName, so settings opens on this app's details
     * page.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri =  Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity, and returns the launched Job.
     */
    private fun showGpsRationaleDialogIfNeeded() = lifecycleScope.launch{

        if(!LocationSettingsManager.hasFineLocationPermission())
            return@launch

        // With GPS already on, any rationale dialog left over from an earlier check is closed
        // instead of shown.
        if (LocationSettingsManager.isGpsEnabled2()) {
            if(hasDialog("RATIONALE_GPS_PERMISSION_CHECK_DIALOG")) {
                dismissDialogByTag("RATIONALE_GPS_PERMISSION_CHECK_DIALOG")
            }
            return@launch
        }

        // This runs on every resume and every GPS status emission, so the check keeps a second
        // copy of the dialog from being stacked.
        if(hasDialog("RATIONALE_GPS_PERMISSION_CHECK_DIALOG")) {
            return@launch
        }

        showDialogFragment(
                MessageDialog.newInstance(
                        R.string.warning,
                        DialogMessage.ResourceBody(R.string.permission_to_turn_gps_on_desc),
                        R.string.ok
                ).apply { isCancelable = false },
                "RATIONALE_GPS_PERMISSION_CHECK_DIALOG")
    }

    /**
     * Two strings are joined with a blank line between them; its tag makes the positive button
     * open app settings.
     */
    private fun showLocationSettingsDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.warning,
                DialogMessage.TextBody("${getAppString(R.string.permission_location_popup_message_desc)}\n\n${getAppString(R.string.permission_location_settings_popup_message_desc)}"),
                R.string.wizard_open_settings
            ).apply { isCancelable = false },
            "LOCATION_PERMISSION_FORCE_DIALOG")
    }

    /**
     * Its tag routes the positive button to requestLocationPermission.
     */
    private fun showLocationRationaleDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.warning,
                DialogMessage.ResourceBody(R.string.permission_location_popup_message_desc),
                R.string.ok
            ).apply { isCancelable = false },
            "LOCATION_PERMISSION_DIALOG")
    }
    /**
     * Shares the force tag, so its positive button also opens app settings.
     */
    private fun showLocationForceDialog() {
        showDialogFragment(
            MessageDialog.newInstance(
                R.string.warning,
                DialogMessage.TextBody("${getAppString(R.string.permission_bt_popup_message_desc_android)}\n\n${getAppString(R.string.permission_location_settings_popup_message_desc)}"),
                R.string.wizard_open_settings
            ).apply { isCancelable = false },
            "LOCATION_PERMISSION_FORCE_DIALOG")
    }

    /**
     * super runs first, then the vehicle subscription, so changeVehicleEnabled must already be set
     * by this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        subscribeToChangeVehicle()

        // Gps observing
        val connection = LocationSettingsManager.gpsStatusSubject.doOnSubscribe {}.doOnDispose {}
        // The emitted value is ignored; each emission just reruns the GPS check, and only from API
        // 27 (O_MR1) upward.
        gpsProviderStatusDisposable = RxUtils.subscribeAll(
            observable = connection,
            onError = {},
            onComplete = {},
            onNext = {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    showGpsRationaleDialogIfNeeded()
                }
            }
        )
        // Registered in stateCache; onDestroy removes it there before disposing it.
        LocationSettingsManager.stateCache.add(gpsProviderStatusDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeFromChangeVehicle()
        // Removal comes before dispose so stateCache no longer holds the disposable once it is
        // dead.
        LocationSettingsManager.stateCache.remove(gpsProviderStatusDisposable)
        gpsProviderStatusDisposable.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2019 is handled, and only by logging; every other code is passed to
        // super.
        when (requestCode) {
            2019 -> when (resultCode) {
                Activity.RESULT_OK -> Logger.debug("User has turned on location")
                else -> Logger.debug("User has denied location")
            }
        }
    }

    /**
     * Runs on every return to the screen, so the location prompts reappear until the permission is
     * granted.
     */
    override fun onResume() {
        super.onResume()

        Storage.isAnalyticsPopupAccepted().let {
            if(it) {// Triggered only if user accepted the analytic settings ToS
                if (!LocationSettingsManager.hasFineLocationPermission()) {
                    Logger.tag("LOCPERM").debug("FINE LOCATION PERMISSIONS NEEDED")

                    when {
                        // Before the wizard is complete the rationale dialog offers an in-app
                        // request; afterwards the user is sent to settings.
                        !Storage.isWizardComplete() -> {
                            Logger.tag("LOCPERM").debug("WIZARD NOT COMPLETED CASE")
                            showLocationRationaleDialog()
                        }
                        else -> {
                            Logger.tag("LOCPERM").debug("LOCATION NEEDED -> USER TO SETTINGS")
                            showLocationSettingsDialog()
                        }
                    }
                } else {
                    // With permission already held, only the GPS check remains, limited to API 27
                    // and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        showGpsRationaleDialogIfNeeded()
                    }
                }
            }
        }
    }

    /**
     * Bluetooth permissions are checked only from Android S, and a denial leads to the force
     * dialog that opens app settings.
     */
    override fun onStart() {
        super.onStart()
        if(Storage.isAnalyticsPopupAccepted()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(!BluetoothState.hasScanPermissions()) {
                    requestBluetoothPermission() {
                        if(it) {
                            // BT Enabled
                            Logger.error("BT Turned on")
                        }
                        else {
                            Logger.error("User has denied BT PERMISSION")
                            showLocationForceDialog()
                        }
                    }
                }
            }
        }
    }
}
