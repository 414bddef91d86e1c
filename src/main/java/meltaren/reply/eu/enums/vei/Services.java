/*
 * Maps each service to its path string, returned by getValue; some paths nest with a slash, and
 * names can differ from paths, as DRIVER_PAL_STATUS maps to apps/status.
 */
package meltaren.reply.eu.enums.vei;

public enum Services {
    INFO("info"),
    FOTA_POPUP_STATUS("fotaPopupStatus"),
    FOTA_POPUP_ACCEPTED("fotaPopup"),
    RESET_PCM("resetPcm"),
    DRIVER_CARD_STATUS("driverCard/status"),
    DRIVER_CARD_START_ASS("driverCard/startAssociation"),
    DRIVER_CARD_CLOSE_ASS("driverCard/closeAssociation"),
    DRIVER_PAL_STATUS("apps/status"),
    NOTIFICATION_STATUS("notification/status"),
    NOTIFICATION_RESPONSE("notification/response")
    ;

    private final String value;

    Services(String value) {
        this.value = value;
    }



    public final String getValue() {
        return value;
    }
}
