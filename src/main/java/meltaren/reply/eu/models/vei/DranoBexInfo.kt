package meltaren.reply.eu.models.vei

/**
 * Voice assistant information of the vehicle; the ANS status is absent until the vehicle sends it.
 */
data class DranoBexInfo(
    val appsAnsStatus: AppsStatusAns?,
)
