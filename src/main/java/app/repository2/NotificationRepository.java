/*
 * Fetches user and vehicle notifications, marks single notifications read and registers an FCM
 * token with language, VIN and URL. It also accepts incoming n0_2.b_2 messages through
 * handleFcmMessage. Observers follow three flows: notification events wrapped in Event2, lists of
 * user notifications and single vehicle notifications. Fetch and mark calls complete with
 * kotlin.Result, while fetchVehicleNotifications completes with a plain list. DefaultImpls
 * supplies the default arguments of fetchUserNotifications to callers that leave them out.
 */
package app.repository2;

import com.google.firebase.messaging.n0_2;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import app.flow.Event2;

import meltaren.reply.eu.models.notification.UserNotification;
import meltaren.reply.eu.models.notification.VehicleNotification;

public interface NotificationRepository {
  Object fetchUserNotifications(boolean markAsReadOnLoad, int response, Continuation<? super Result<? extends List<UserNotification>>> $completion);

  Object markNotificationRead(String id, Continuation<? super Result<Unit>> $completion);

  Object fetchVehicleNotifications(Continuation<? super List<VehicleNotification>> $completion);

  Object registerFcmToken(String token, String language, String vin, String url, Continuation<? super Result<Unit>> $completion);

  void handleFcmMessage(n0_2.b_2 message);

  Flow<Event2<n0_2.b_2>> getNotificationEvents();

  Flow<List<UserNotification>> getUserNotificationsFlow();

  Flow<VehicleNotification> getVehicleNotificationFlow();

  final class DefaultImpls {
    /**
     * Each set bit in defaultsMask marks an argument the caller left out. For example, mask 3
     * calls fetchUserNotifications(true, 10, continuation), while mask 2 keeps the caller's flag
     * and uses 10 for the second argument.
     */
    public static /* synthetic */ Object fetchUserNotifications$default(NotificationRepository notificationRepository, boolean markAsReadOnLoad, int limit, Continuation continuation, int defaultsMask, Object superCall) {
      // A non-null superCall means a super call with default arguments, which this target rejects.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUserNotifications-0E7RQCE");
      } else {
        // Bit 0 set means markAsReadOnLoad was left out, so it becomes true.
        if ((defaultsMask & 1) != 0) {
          markAsReadOnLoad = true;
        }
        // Bit 1 set means the second argument was left out, so it becomes 10.
        if ((defaultsMask & 2) != 0) {
          limit = 10;
        }
        return notificationRepository.fetchUserNotifications(markAsReadOnLoad, limit, continuation);
      }
    }
  }
}
