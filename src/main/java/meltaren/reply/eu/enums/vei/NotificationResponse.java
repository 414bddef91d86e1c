/*
 * Possible answers to a notification, each carrying a lowercase snake_case string that getValue
 * returns.
 */
package meltaren.reply.eu.enums.vei;

public enum NotificationResponse {
    SNOOZE("snooze"),
    OK("ok"),
    REMIND_ME_LATER("remind_me_later");

    private final String value;

    NotificationResponse(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
