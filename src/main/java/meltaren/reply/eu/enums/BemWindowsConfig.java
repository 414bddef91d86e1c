/*
 * Two window configurations, with or without roof, carrying no data.
 */
package meltaren.reply.eu.enums;

public enum BemWindowsConfig {
    WITH_ROOF,
    WITHOUT_ROOF
}
