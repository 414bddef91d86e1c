/*
 * Bundles a title, a description and a list of Buttons; the list is required but may be empty.
 */
package meltaren.reply.eu.models.vei

data class Content(
    val title: String,
    val description: String,
    val buttons: List<Buttons>
)
