/*
 * Wraps a single boolean deactivation flag as a request payload.
 */
package meltaren.reply.eu.factory_engines.model.remset.climate

data class DeactivatePtoRequestBody(
    val deactivation: Boolean
)
