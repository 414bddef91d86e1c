/*
 * Carries one required enable flag, which has no default value.
 */
package meltaren.reply.eu.models.vei

data class AppsStatusAns(
    val enable: Boolean,
)
