/*
 * Looks up a charging stop reason by its exact uppercase code. It returns null when nothing
 * matches, for example "completed".
 */
package meltaren.reply.eu.enums.remset.charging

enum class ChargingStopReason(val value: String) {
    Scheduled("SCHEDULED"),
    Pcm("PCM"),
    Completed("COMPLETED"),
    Button("BUTTON"),
    Error("ERROR");

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(value: String): ChargingStopReason? = map[value]
    }
}
