package meltaren.reply.eu.models.vei

/**
 * FOTA section of the vehicle info; both fields are kept as received.
 */
data class FotaInfoOld(
    val status: String?,
    val lastUpdate: String?,
)
