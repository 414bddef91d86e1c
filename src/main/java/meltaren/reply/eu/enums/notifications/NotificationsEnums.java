/*
 * Notification paths, each constant holding a string under notification/ that getValue returns.
 */
package meltaren.reply.eu.enums.notifications;

public enum NotificationsEnums {
    NOTIFICATION_STATUS("notification/status"),
    NOTIFICATION_RESPONSE("notification/response"),
    NOTIFICATION_LIST("notification/list"),
    NOTIFICATION_DELETE("notification/delete");
    /**
     * Returned unchanged, so NOTIFICATION_LIST gives notification/list and NOTIFICATION_DELETE
     * gives notification/delete.
     */
    private final String value;

    NotificationsEnums(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
