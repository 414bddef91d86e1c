/*
 * Two plain constants, MIX_BONDED_SCAN_LE and NORMAL_SCAN, with no attached data.
 */
package meltaren.reply.eu.enums.dp;

public enum BtDevicesSource {
    MIX_BONDED_SCAN_LE,
    NORMAL_SCAN
}
