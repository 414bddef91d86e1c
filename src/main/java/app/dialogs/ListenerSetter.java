/*
 * Assigns the given repository to the dialog's notificationEngine field; a null repository is
 * stored as it is.
 */
package app.dialogs;

import app.data.repository.VehicleNotificationRepository;

public final class ListenerSetter {
    public static void assign(NotificationDialog dialog, VehicleNotificationRepository repository) {
        dialog.notificationEngine = repository;
    }
}
