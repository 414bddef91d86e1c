/*
 * Dealer details holding only the name, used as DealerResponse's result.
 */
package meltaren.reply.eu.models.ras

data class DealerInfo(
    val dealerName: String,
)
