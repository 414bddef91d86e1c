/*
 * Three plain states with no data: not running, activating, deactivating.
 */
package meltaren.reply.eu.enums;

public enum ApStatus {
    NOT_RUNNING,
    ACTIVATING,
    DEACTIVATING
}
