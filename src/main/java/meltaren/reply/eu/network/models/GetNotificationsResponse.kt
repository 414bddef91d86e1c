/*
 * Holds one page of UserNotification items with paging counts: total pages and elements, size,
 * items on this page and the page number.
 */
package meltaren.reply.eu.network.models

import com.squareup.moshi.JsonClass
import meltaren.reply.eu.models.notification.UserNotification

@JsonClass(generateAdapter = true)
data class GetNotificationsResponse(val content: List<UserNotification>, val totalPages: Int,
                                    val totalElements: Int, val size: Int,
                                    val numberOfElements: Int,
                                    val pageNumber: Int) {
}
