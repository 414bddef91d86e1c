package meltaren.reply.eu.enums;

/**
 * Three lighting setups as plain constants, without fields or methods.
 */
public enum LightsConfig {
    MAIN_ONLY,
    MAIN_AMBIENT,
    RED_WHITE
}
