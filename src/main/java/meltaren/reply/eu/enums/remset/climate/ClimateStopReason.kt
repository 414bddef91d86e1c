/*
 * Looks up a climate stop reason by its exact code. Any other string, including lowercase codes,
 * yields null.
 */
package meltaren.reply.eu.enums.remset.climate

enum class ClimateStopReason(val value: String) {
    Scheduled("SCHEDULED"),
    Pcm("PCM"),
    Error("ERROR"),
    Soc("SOC"),
    Power("POWER");

    companion object {
        private val map = values().associateBy { it.value }
        fun fromValue(value: String): ClimateStopReason? = map[value]
    }
}
