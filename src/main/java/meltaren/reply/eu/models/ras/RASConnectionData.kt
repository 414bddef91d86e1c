/*
 * Snapshot of a connection: its status, the reason it changed, an rteConnected flag and two
 * session dates.
 */
package meltaren.reply.eu.models.ras

import java.util.Date

import meltaren.reply.eu.enums.ras.RASChangedReason
import meltaren.reply.eu.enums.ras.RASConnectionStatus

data class RASConnectionData(
    val status: RASConnectionStatus,
    val changedReason: RASChangedReason,
    val rteConnected: Boolean,
    val currentRasSessionDate: Date,
    val startRasSessionDate: Date,
)
