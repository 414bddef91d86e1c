/*
 * Seven plain failure-reason constants, from SCAN_FAILED_NO_DEVICES_FOUND to BT_OFF, with no
 * attached strings.
 */
package meltaren.reply.eu.enums.dp;

public enum ErrorReason {
    SCAN_FAILED_NO_DEVICES_FOUND,
    FAILED_CONNECTION_TO_MIC,
    FAILED_CONNECTION_AFTER_REBOOT,
    FAILED_UPGRADE,
    FAILED_LOAD_FW,
    FAILED_IO_WITH_MIC,
    BT_OFF
}
