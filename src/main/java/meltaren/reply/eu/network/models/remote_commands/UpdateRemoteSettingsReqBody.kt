/*
 * Models a request body for updating remote settings as a list of per-vehicle entries, each
 * pairing a vin with typed commands whose parameters share one flat Parameters shape; Moshi
 * generates adapters for the nested data classes.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass

/**
 * Extending ArrayList lets callers build the body like an ordinary mutable list of items.
 */
class UpdateRemoteSettingsReqBody : ArrayList<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem>(){
    @JsonClass(generateAdapter = true)
    data class UpdateRemoteSettingsReqBodyItem(
        val vin: String,
        val commands: List<Command>
    ){
        @JsonClass(generateAdapter = true)
        data class Command(
            val type: String,
            val parameters: Parameters
        ){
            /**
             * Every field is non-null with no default, so building Parameters needs all fifteen
             * values.
             */
            @JsonClass(generateAdapter = true)
            data class Parameters(
                val isEnabled: Boolean,
                val id: Int,
                val admin: Boolean,
                val startingTimeUtc: String,
                val durationMin: Int,
                val repetition: Boolean,
                val weekDay: List<String>,
                val plugBehavior: String,
                val idToReplace: Int,
                val preconditioning: Boolean,
                val desiredTemperatureC: Double,
                val type: String,
                val chargeBehavior: String,
                val action: String,
                val value: Double
            )
        }
    }
}
