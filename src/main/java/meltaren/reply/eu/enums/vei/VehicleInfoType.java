package meltaren.reply.eu.enums.vei;

/**
 * Enum vehicle info type
 */
public enum VehicleInfoType {
    /**
     * These constants carry no wire string, so their name or ordinal is the only identity.
     */
    PCM_INFO,
    ANTENNA_INFO,
    FOTA_INFO,
    COLLECTOR_INFO
}
