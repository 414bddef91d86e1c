/*
 * Holds four feature flags, each false unless the caller sets it.
 */
package meltaren.reply.eu.models.bem

data class BemConfig(
        val hasMedia: Boolean = false,
        val hasVent: Boolean = false,
        val hasCooler: Boolean = false,
        val hasHeater: Boolean = false
)
