/*
 * Loads notifications when created and, while the activity is started, reacts to two flows from
 * one notifications view model. Each vehicle notification emission closes the current dialog
 * before showing a new one, so at most one tagged dialog stays open. Each push event becomes a
 * system notification that opens the main activity. Subclasses reach the same view model through
 * notificationsViewModel.
 */
package app.permission

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment as e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialogs.NotificationDialog
import app.flow.collectEvent
import com.google.firebase.messaging.n0_2
import com.dorvera.easyway.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import meltaren.reply.eu.activity.MainActivity
import meltaren.reply.eu.models.notification.Notification
import meltaren.reply.help.utils.getAppString
import meltaren.reply.eu.view_models.BaseViewModel
import meltaren.reply.eu.view_models.NotificationsVM
import uj.a_2 as Logger

abstract class NotificationActivity<T : BaseViewModel>: BasePermissionActivity<T>() {

    companion object {
        private const val NOTIFICATION_DIALOG_TAG = "NOTIFICATION_DIALOG_TAG"
    }

    /**
     * Notifications ViewModel
     */
    private val viewModel2: NotificationsVM by viewModels<NotificationsVM>()
    /**
     * Read-only alias that gives subclasses the activity-scoped instance, which viewModels()
     * creates lazily on first access.
     */
    protected val notificationsViewModel: NotificationsVM
        get() = viewModel2

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before registerObservers, so the refresh is requested even before the activity
        // becomes started and collection begins.
        notificationsViewModel.refreshNotifications()
        this.registerObservers()
    }
    // endregion

    // region Listeners
    private fun registerObservers() {
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on every start, so both collectors run
            // again after the activity returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Notice we are using "onEach" to show logs but we can collect anywhere in this coroutine
                    this@NotificationActivity.notificationsViewModel.getVehicleNotification()
                        .onEach { Logger.g("NotificationActivity").a("vehicleNotificationState emit $it") }
                        .collectLatest { notification ->
                            // Close the old one
                            this@NotificationActivity.dismissNotificationDialog()
                            // A null emission only closes the current dialog, so null works as a
                            // hide signal.
                            if (notification != null) {
                                this@NotificationActivity.showVehicleNotificationDialog(notification)
                            }
                        }
                }

                launch {
                    // Notice we are using "onEach" to show logs but we can collect anywhere in this coroutine
                    val fcmNotification = this@NotificationActivity.notificationsViewModel.getFcmNotificationState()
                        .onEach { Logger.g("NotificationActivity").a("fcmNotificationState emit $it") }
                    collectEvent(fcmNotification) { notification ->
                        this@NotificationActivity.showFcmNotification(notification)
                    }
                }
            }
        }
    }
    // endregion

    // region Helpers
    private fun dismissNotificationDialog() {
        (this.supportFragmentManager.findFragmentByTag(NOTIFICATION_DIALOG_TAG) as e_2?)?.dismiss()
    }

    private fun showVehicleNotificationDialog(notification: Notification) {
        NotificationDialog(notification).apply {
            // The shared tag lets dismissNotificationDialog find this instance when the next
            // emission arrives.
            show(this@NotificationActivity.supportFragmentManager, NOTIFICATION_DIALOG_TAG)
        }
    }

    private fun showFcmNotification(fcmNotification: n0_2.b_2) {
        val vehicleNoticationId = "123"
        val vehicleNotificationChannelId = "general_notifications"

        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The extra holds a deep-link string built from a string resource with the
            // notification id filled in.
            putExtra("NOTIFICATION_FCM_ID", Uri.parse(getAppString(R.string.deep_link_notifications_section, vehicleNoticationId)).toString())
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call updates the extras of the
        // existing pending intent instead of creating a new one.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, vehicleNotificationChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(fcmNotification.c())
            .setContentText(fcmNotification.a())
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id 0 makes each new push replace the previous system notification rather than
        // add another.
        NotificationManagerCompat.from(this).notify(0, notification)
    }
    // endregion
}
