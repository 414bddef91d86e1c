/*
 * Request body that sends a batch of remote commands, each pairing a RemoteCommandType with one
 * flat set of parameters; Moshi generates the JSON adapter for each nested class.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass
import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior
import meltaren.reply.eu.factory_engines.model.remset.Weekday
import meltaren.reply.eu.network.enums.RemoteCommandType

/**
 * No size check is made, so an empty commands list is encoded as an empty JSON array.
 */
@JsonClass(generateAdapter = true)
data class UpdateVehicleStatusReqBody(
    val commands: List<Command>
) {
    /**
     * The same Parameters shape is used whatever the type value is.
     */
    @JsonClass(generateAdapter = true)
    data class Command(
        val type: RemoteCommandType,
        val parameters: Parameters
    ) {
        /**
         * Nullable fields may be left null for commands that do not use them, while every non-null
         * field must always be given a value.
         */
        @JsonClass(generateAdapter = true)
        data class Parameters(
            val id: Int?,
            val idToReplace: Int?,
            val isEnabled: Boolean,
            val admin: Boolean,
            val startingTimeUtc: String,
            val durationMin: Int,
            val repetition: Boolean,
            val weekDay: List<Weekday>,
            val plugBehavior: PlugBehavior?,
            val preconditioning: Boolean?,
            val desiredTemperatureC: Double?,
            val type: ClimateScheduleType?,
            val chargeBehavior: ChargeBehavior?,
            val action: String?,
            val value: Double?
        )
    }
}
