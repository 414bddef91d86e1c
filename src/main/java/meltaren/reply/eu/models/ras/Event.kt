/*
 * Pairs an event type and name with its RASConnectionData payload.
 */
package meltaren.reply.eu.models.ras

import meltaren.reply.eu.enums.ras.EventName
import meltaren.reply.eu.enums.ras.EventType

data class Event(
    val type: EventType,
    val name: EventName,
    val data: RASConnectionData
)
