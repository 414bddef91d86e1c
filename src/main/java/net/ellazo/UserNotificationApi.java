/*
 * Suspending calls for user notifications: fetch one page, with an option to force a refresh; mark
 * one notification read by id; and register a push token with its type, app language and
 * notification app name. Each call returns a Kotlin Result.
 */
package net.ellazo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import meltaren.reply.eu.models.notification.UserNotification;

public interface UserNotificationApi {
    Object fetchUserNotifications(boolean forceRefresh, int page, Continuation<? super Result<? extends List<UserNotification>>> continuation);

    Object markNotificationRead(String id, Continuation<? super Result<Unit>> continuation);

    Object registerPushToken(String notificationToken, String pushType, String appLanguage, String notificationAppName, Continuation<? super Result<Unit>> continuation);
}
