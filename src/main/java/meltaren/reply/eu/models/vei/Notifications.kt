/*
 * Holds one notification's identifier, icon, severity, expiry, language and Content as immutable
 * values.
 */
package meltaren.reply.eu.models.vei

data class Notifications(
    val notificationId: String,
    val iconId: Int,
    val severity: Int,
    val expirationTimestamp: Int,
    val language: String,
    val content: Content
)
