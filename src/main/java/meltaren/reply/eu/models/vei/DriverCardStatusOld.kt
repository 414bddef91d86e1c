package meltaren.reply.eu.models.vei

import meltaren.reply.eu.enums.vei.DcStatus
import meltaren.reply.eu.enums.vei.Error

/**
 * Driver card association status as the association wizard reads it; the id is known only once a
 * card has been read.
 */
data class DriverCardStatusOld(
    val status: DcStatus,
    val error: Error,
    val id: String? = null,
)
