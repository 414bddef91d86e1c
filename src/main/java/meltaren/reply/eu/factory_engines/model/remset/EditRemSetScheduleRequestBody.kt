/*
 * Request body pairing a schedule id, admin flag and edit action.
 */
package meltaren.reply.eu.factory_engines.model.remset

import meltaren.reply.eu.enums.remset.EditScheduleAction

data class EditRemSetScheduleRequestBody(
val id: Int,
val admin:Boolean,
val action: EditScheduleAction
)
