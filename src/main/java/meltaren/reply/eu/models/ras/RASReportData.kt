/*
 * Report entry pairing an activity with a severity, where callers may omit the extra text.
 */
package meltaren.reply.eu.models.ras

import meltaren.reply.eu.enums.ras.RASReportActivity
import meltaren.reply.eu.enums.ras.RASReportSeverity

data class RASReportData(
    val activity: RASReportActivity,
    val severity: RASReportSeverity,
    val extra: String = ""
)
