package meltaren.reply.eu.enums;

/**
 * Three plain kinds, cooler, heater and ventilation, with no attached data.
 */
public enum HvacType {
    COOLER,
    HEATER,
    VENTILATION
}
