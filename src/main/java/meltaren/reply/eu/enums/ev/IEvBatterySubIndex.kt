/*
 * Implementers supply the three resource ids that a screen shows for one battery sub-index.
 */
package meltaren.reply.eu.enums.ev

/**
 * Resource ids for an image, title and description shown for one sub-index.
 */
interface IEvBatterySubIndex {
    val imageRes: Int
    val titleRes: Int
    val descRes: Int
}
