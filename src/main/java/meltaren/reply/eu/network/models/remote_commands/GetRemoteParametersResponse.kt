/*
 * Moshi parses this response, which carries a vehicle's VIN, name and plate plus a list of
 * labelled header/value entries to display.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRemoteParametersResponse(
    val vin: String,
    val vehicleName: String,
    val vehiclePlate: String,
    val vehicleInfoToShow: List<VehicleInfoToShow>
) {
    /**
     * All fields are non-null, so a missing or null value, including percentage, makes Moshi's
     * generated adapter throw while parsing.
     */
    @JsonClass(generateAdapter = true)
    data class VehicleInfoToShow(
        val header: String,
        val headerLabel: String,
        val value: String,
        val valueLabel: String,
        val percentage: Int
    )
}
