/*
 * Keys for JSON fields exposed through getValue; DRIVER_CARD_ID uses the plain key id, not a
 * card-specific name.
 */
package meltaren.reply.eu.enums.vei;

public enum VEIJsonKeys {
    COMMAND("command"),
    RESULT("result"),
    STATUS("status"),
    ERROR("error"),
    DRIVER_CARD_ID("id");

    private final String value;

    VEIJsonKeys(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
