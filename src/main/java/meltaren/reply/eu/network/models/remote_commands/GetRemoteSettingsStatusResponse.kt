/*
 * Moshi parses this page of results, in which each result describes one vehicle by VIN, name and
 * plate; totalElements, totalPages, pageNumber, size and numberOfElements describe the paging.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRemoteSettingsStatusResponse(
    val results: List<Result>,
    val totalElements: Int,
    val totalPages: Int,
    val pageNumber: Int,
    val size: Int,
    val numberOfElements: Int,
) {
    /**
     * Unlike GetRemoteParametersResponse, each result holds a single VehicleInfoToShow object
     * rather than a list, with numberInfoToShow kept as a separate Int.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        val vin: String,
        val vehicleName: String,
        val vehiclePlate: String,
        val numberInfoToShow: Int,
        val vehicleInfoToShow: VehicleInfoToShow,
    ) {
        @JsonClass(generateAdapter = true)
        data class VehicleInfoToShow(
            val headerName: String,
            val value: String,
        )
    }
}
