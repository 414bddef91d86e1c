/*
 * Reply holding an id, an error code and Job values keyed by integer.
 */
package meltaren.reply.eu.models.ras

data class JobListResponse(
    val id: Int,
    val errorCode: Int,
    val result: HashMap<Int, Job>,
)
