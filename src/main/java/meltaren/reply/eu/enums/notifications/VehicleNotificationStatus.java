/*
 * Vehicle notification states, each holding a wire string equal to its constant name.
 */
package meltaren.reply.eu.enums.notifications;

public enum VehicleNotificationStatus {
    DETAILED("DETAILED"), READ("READ"), CLOSED("CLOSED"), REVOKED("REVOKED"), SNOOZED("SNOOZED");
    /**
     * Because the value equals name(), valueOf(getValue()) maps the string back to the same
     * constant.
     */
    private final String value;

    VehicleNotificationStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
