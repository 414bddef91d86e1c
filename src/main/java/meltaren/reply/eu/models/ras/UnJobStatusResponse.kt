/*
 * Reply whose job may be null, so readers must check it before use.
 */
package meltaren.reply.eu.models.ras

data class UnJobStatusResponse(
    val id: Int,
    val errorCode: Int,
    val job: UnJob?,
)
