/*
 * Response carrying an id, an error code and a boolean result.
 */
package meltaren.reply.eu.models.ras

data class BooleanResponse(
    val id: Int,
    val errorCode: Int,
    val result: Boolean
)
