/*
 * Static setters that store each given dependency directly in a MainActivity field, for callers
 * outside the class; setNavigationHandler writes fcmHandler and setSessionManager writes
 * notificationPcm.
 */
package meltaren.reply.eu.activity;

import fcm.FcmHandler;

import app.notifications2.NotificationPcm;

import app.repository2.ItemSubmitter;

public final class MainActivityFieldSetters {
    public static void setNavigationHandler(MainActivity instance, FcmHandler fcmHandler) {
        instance.fcmHandler = fcmHandler;
    }

    public static void setSettingsStore(MainActivity instance, ItemSubmitter settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void setSessionManager(MainActivity instance, NotificationPcm sessionManager) {
        instance.notificationPcm = sessionManager;
    }
}
