/*
 * Reading for one signal by id; value may be null, validity flagged separately.
 */
package meltaren.reply.eu.models.renrodex

data class RenroDexSignalStatus(
  val id: String,
  val value: Double?,
  val isValid: Boolean
)
