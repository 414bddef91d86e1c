/*
 * Maps each popup state to a string equal to its own constant name, which getValue returns
 * unchanged.
 */
package meltaren.reply.eu.enums.vei;

/**
 * Fota Status.
 */
public enum FotaPopupStatus {
    READ("READ"),
    NOT_AVAILABLE("NOT_AVAILABLE"),
    INSTALLATION_READY("INSTALLATION_READY"),
    UPDATE_ERROR("UPDATE_ERROR"),
    UPDATE_COMPLETED("UPDATE_COMPLETED"),
    ;

    private final String value;

    FotaPopupStatus(String value) {
        this.value = value;
    }


    public final String getValue() {
        return value;
    }
}
