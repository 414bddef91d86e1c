package meltaren.reply.eu.enums.vei;

/**
 * Enum driver pal status
 * <p>
 * DISABLED: DranoBex disabled
 * NOT_AVAILABLE: DranoBex not available
 * NOT_SUPPORTED: DranoBex is not supported
 * ENABLED_WITH_DRIVER_CARD: DranoBex is enabled with driver card
 * ENABLED_WITHOUT_DRIVER_CARD: DranoBex is enabled without driver card
 * VIN_NOT_ONLINE: DranoBex cannot work as vehicle not online
 * VIN_WITHOUT_CONNECTIVITY_BOX: DranoBex cannot work if vehicle has no connectivity box
 */
public enum DranoBexStatus {
    /**
     * Each constant carries its wire string, which need not match the constant name.
     */
    DISABLED("disabled"),
    NOT_AVAILABLE("not_available"),
    NOT_SUPPORTED("not_supported"),
    ENABLED_WITH_DRIVER_CARD("enabled_with_driver_card"),
    ENABLED_WITHOUT_DRIVER_CARD("enabled_without_driver_card"),

    VIN_NOT_ONLINE("vin_not_online"),
    /**
     * The wire string differs from the constant name here, so look values up through getValue
     * rather than name().
     */
    VIN_WITHOUT_CONNECTIVITY_BOX("connectivity_box_not_present");


    private final String value;

    DranoBexStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
