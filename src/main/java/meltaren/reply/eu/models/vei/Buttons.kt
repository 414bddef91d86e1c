/*
 * Holds an id, a text and an action string, and all three are required.
 */
package meltaren.reply.eu.models.vei

data class Buttons(
    val id: String,
    val text: String,
    val action: String
)
