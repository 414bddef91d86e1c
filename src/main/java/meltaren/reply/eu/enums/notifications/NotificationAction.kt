/*
 * Maps notification action strings to constants. fromValue uses indexing, so an unknown string
 * such as "read" returns null.
 */
package meltaren.reply.eu.enums.notifications

enum class NotificationAction(val value: String) {
    READ("READ"),
    CLOSE("CLOSE"),
    SNOOZE("SNOOZE"),
    DELETE("DELETE");

    companion object {
        private val map = entries.associateBy({ it.value }, { it })
        fun fromValue(value: String) = map[value]
    }
}
