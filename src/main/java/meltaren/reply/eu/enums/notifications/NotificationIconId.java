/*
 * Notification icon kinds, each bound to a fixed integer code from 1 to 13 that getValue returns.
 */
package meltaren.reply.eu.enums.notifications;

public enum NotificationIconId {
    INFO(1), ADVERTISEMENT(2), WARNING(3), CRITICAL_WARNING(4), UPDATE(5), UPLOAD(6), DOWNLOAD(7),
    DP_MYIVECO(8), DP_MYCOMMUNITY(9), CONTROL_ROOM(10), MAINTENANCE(11), TRAFFIC(12), METEO(13);

    /**
     * Codes follow declaration order, so the code equals ordinal() + 1: INFO is ordinal 0 with
     * code 1, and METEO is ordinal 12 with code 13.
     */
    private final int value;

    NotificationIconId(int States) {
        this.value = States;
    }

    public final int getValue() {
        return value;
    }
}
