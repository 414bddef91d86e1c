/*
 * Wraps the single ePto Boolean flag in an immutable data class.
 */
package meltaren.reply.eu.models.vei

data class Optionals(
    val ePto: Boolean,
)
