/*
 * Moshi-generated adapter serializes this request body, which pairs a vehicle VIN with a list of
 * remote commands, each a RemoteCommandType plus parameters.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass
import meltaren.reply.eu.network.enums.RemoteCommandType

@JsonClass(generateAdapter = true)
class EPtoDeactivationReqBody(
    val vin: String,
    val commands: List<Command>
) {
    @JsonClass(generateAdapter = true)
    data class Command(
        val type: RemoteCommandType,
        val parameters: Parameters
    ) {
        /**
         * The action is nullable; by default Moshi omits a null action from the serialized JSON.
         */
        @JsonClass(generateAdapter = true)
        data class Parameters(
            val action: String?
        )
    }
}
