/*
 * Holds a country's code, display name and flag as immutable values.
 */
package meltaren.reply.eu.models.fidelity

data class FidelityCountry(
  val code: String,
  val name: String,
  val flag: String,
)
