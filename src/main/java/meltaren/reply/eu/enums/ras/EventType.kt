/*
 * Parses the event type string: only "event" matches, and anything else throws
 * NoSuchElementException.
 */
package meltaren.reply.eu.enums.ras

enum class EventType(val value: String) {
    EVENT("event");

    companion object {
        private var map = EventType.entries.associateBy({ it.value }, { it })
        fun fromValue(value: String) = map.getValue(value)
    }
}
