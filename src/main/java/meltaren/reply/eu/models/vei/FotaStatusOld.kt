package meltaren.reply.eu.models.vei

/**
 * FOTA popup status as the vehicle reports it; a vehicle that sends neither field is an old one.
 */
data class FotaStatusOld(
    val status: String? = null,
    val version: String? = null,
)
