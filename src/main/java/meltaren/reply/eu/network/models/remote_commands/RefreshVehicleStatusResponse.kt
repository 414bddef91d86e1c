/*
 * Moshi-generated data classes model a refreshed vehicle status reply: identity fields plus a
 * charging snapshot and a climate snapshot, each carrying its own schedule table. Each schedule
 * table holds rows, and each row holds a list of column-name and string-value pairs.
 */
package meltaren.reply.eu.network.models.remote_commands

import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails when a non-null field is absent, so only the Int? and String? fields
 * may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class RefreshVehicleStatusResponse(
    val vin: String,
    val vehicleName: String,
    val vehiclePlate: String,
    val vehicleChargingStatus: VehicleChargingStatus,
    val vehicleClimaStatus: VehicleClimaStatus
) {
    @JsonClass(generateAdapter = true)
    data class VehicleChargingStatus(
        val actionTimestamp: Int,
        val plugged: Boolean,
        val soc: Double,
        val autonomyKm: Double,
        val isCharging: Boolean,
        val chargingType: String,
        val nextScheduleTimestamp: Int?,
        val remainingTimeMin: Int,
        val schedules: Schedules
    ) {
        /**
         * Row values are untyped strings keyed by columnName, so callers must look up and parse
         * each column.
         */
        @JsonClass(generateAdapter = true)
        data class Schedules(
            val rows: List<Row>
        ) {
            @JsonClass(generateAdapter = true)
            data class Row(val id: Int, val values: List<Value>) {
                @JsonClass(generateAdapter = true)
                data class Value(val columnName: String, val value: String)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class VehicleClimaStatus(
        val actionTimestamp: Int,
        val externalTemperatureC: Double,
        val ecoMode: Boolean,
        val isHeaterOn: Boolean,
        val isCoolerOn: Boolean,
        val desiredTemperatureC: Double,
        val nextScheduleTimestampHeater: Int?,
        val nextScheduleTimestampCooler: Int?,
        val remainingTimeMin: Int,
        val schedules: Schedules,
        val keyStatus: String?
    ) {
        /**
         * This Schedules is a separate type from the charging one and also carries totalElements,
         * so the two cannot be passed interchangeably.
         */
        @JsonClass(generateAdapter = true)
        data class Schedules(
            val totalElements: Int,
            val rows: List<Row>
        ) {
            @JsonClass(generateAdapter = true)
            data class Row(val id: Int, val values: List<Value>) {
                @JsonClass(generateAdapter = true)
                data class Value(val columnName: String, val value: String)
            }
        }
    }
}
