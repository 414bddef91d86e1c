/*
 * Reply carrying an id, an error code and a list of UnJob entries.
 */
package meltaren.reply.eu.models.ras

data class UnJobListResponse(
    val id: Int,
    val errorCode: Int,
    val jobs: List<UnJob>,
)
