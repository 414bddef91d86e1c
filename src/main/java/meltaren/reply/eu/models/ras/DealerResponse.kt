/*
 * Response pairing an id and error code with a DealerInfo result.
 */
package meltaren.reply.eu.models.ras

data class DealerResponse(
    val id: Int,
    val errorCode: Int,
    val result: DealerInfo
)
