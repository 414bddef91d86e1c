package net.ellazo;

import eb.p_2;
import eb.y_2;
import coroutines.d_2;

import java.util.List;

import meltaren.reply.eu.models.notification.UserNotification;

public interface UserNotificationApi {
    /**
     * The page is the page number; forceRefresh asks for fresh data rather than cached data.
     */
    Object fetchUserNotifications(boolean forceRefresh, int page, d_2<? super p_2<? extends List<UserNotification>>> continuation);

    Object markNotificationRead(String id, d_2<? super p_2<y_2>> continuation);

    /**
     * All four strings are sent together when the device registers for push.
     */
    Object registerPushToken(String notificationToken, String pushType, String appLanguage, String notificationAppName, d_2<? super p_2<y_2>> continuation);
}
