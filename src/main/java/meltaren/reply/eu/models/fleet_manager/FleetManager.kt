/*
 * Immutable value holding a fleet manager's name and email.
 */
package meltaren.reply.eu.models.fleet_manager

data class FleetManager(val firstName: String, val lastName: String, val email: String)
