package meltaren.reply.eu.enums;

/**
 * Each constant carries a string equal to its own name, returned by getValue. Renaming a constant
 * therefore leaves that string unchanged.
 */
public enum DeepLink {
    NA("NA"),
    ACCOUNT_LINKING("ACCOUNT_LINKING"),
    MIC_FIRMWARE_UPDATE("MIC_FIRMWARE_UPDATE"),


    NOTIFICATIONS("NOTIFICATIONS"),
    QR_CODE_PAIRING("QR_CODE_PAIRING");

    private final String value;

    DeepLink(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
