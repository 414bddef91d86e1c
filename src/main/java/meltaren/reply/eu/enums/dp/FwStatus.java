/*
 * Three plain status constants, TO_UPDATE, UPDATE_LANGUAGE and UPDATED, with no values.
 */
package meltaren.reply.eu.enums.dp;

public enum FwStatus {
    TO_UPDATE,
    UPDATE_LANGUAGE,
    UPDATED
}
