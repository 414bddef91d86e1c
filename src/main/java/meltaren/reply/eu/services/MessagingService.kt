/*
 * Receives push messages and new tokens and forwards the work to NotificationRepository. A message
 * with a notification part goes straight to handleFcmMessage, and then a notification fetch is
 * launched in the injected applicationScope. onNewToken passes the token to markNotificationRead
 * in that scope and reports only failures.
 */
package meltaren.reply.eu.services

import app.repository2.NotificationRepository
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.i1_2 as Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessagingService : HiltMessagingService() {

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var notificationRepo: NotificationRepository

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        uj.a_2.g("MessagingService").a("onMessageReceived, data payload: ${message.l()}")
        uj.a_2.g("MessagingService").a(
            "onMessageReceived, notification payload: ${message.notification?.c()}, " +
                    "${message.notification?.a()}"
        )
        // Data-only messages stop after the two calls above.
        message.notification?.let {
            notificationRepo.handleFcmMessage(it)
            // The launch is asynchronous, so this method returns before the fetch finishes.
            applicationScope.launch(Dispatchers.b()) {
                notificationRepo.fetchUserNotifications(true, 10)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        uj.a_2.g("MessagingService").a("onNewToken")
        applicationScope.launch(Dispatchers.b()) {
            val result = notificationRepo.markNotificationRead(token)
            // A successful result is not acted on.
            result.exceptionOrNull()?.let {
                uj.a_2.g("MessagingService").b("subscribeToken failed: $it")
            }
        }
    }
}
