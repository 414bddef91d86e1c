/*
 * Response carrying an id, an error code and an integer result.
 */
package meltaren.reply.eu.models.ras

data class IntResponse(
    val id: Int,
    val errorCode: Int,
    val result: Int
)
