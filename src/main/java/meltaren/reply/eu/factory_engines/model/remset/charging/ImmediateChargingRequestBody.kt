/*
 * Request body that carries only the immediate charging action.
 */
package meltaren.reply.eu.factory_engines.model.remset.charging

import meltaren.reply.eu.enums.remset.RemSetImmediateAction

data class ImmediateChargingRequestBody(
    val action: RemSetImmediateAction
)
