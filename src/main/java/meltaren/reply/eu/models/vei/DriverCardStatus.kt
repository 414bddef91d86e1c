/*
 * Holds a required association status plus an optional error and an optional id, so callers must
 * handle null for both.
 */
package meltaren.reply.eu.models.vei

import meltaren.reply.eu.enums.vei.DriverCardAssociationStatus
import meltaren.reply.eu.enums.vei.DriverCardError

data class DriverCardStatus(
    val status: DriverCardAssociationStatus,
    val error: DriverCardError?,
    val id: String?,
)
