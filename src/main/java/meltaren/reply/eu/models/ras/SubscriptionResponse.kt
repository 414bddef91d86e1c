/*
 * Reply carrying an id, an error code and a state held as a String.
 */
package meltaren.reply.eu.models.ras

data class SubscriptionResponse(
    val id: Int,
    val errorCode: Int,
    val state: String,
)
