/*
 * Carries one trip's off-board record as a JSON model: difficulty indices, trip identity with
 * start and current time and odometer readings, fuel consumption figures, slope percentages, and
 * overrevving and evaluation totals.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter. The nullable properties accept a missing or null JSON
 * value. A missing or null value for a non-null one, such as timeStart or evaluatedSamples, makes
 * parsing fail.
 */
@JsonClass(generateAdapter = true)
data class OffBoardData(
    // Indici
    val vehicleLoadIndex: Int?,
    val speedProfileIndex: Int?,
    val altimetryIndex: Int?,
    val tortuosityIndex: Int?,
    val missionSeverityIndex: Int?,
    val atmosphericConditionsIndex: Int? ,
    val degreeOfDifficultyIndex: Int?,
    // Trip
    val driverId: String?,
    val tripId: String?,
    val vin: String?,
    val timeStart: Long,
    val timeCurrent: Long,
    val odometerStart: Int,
    val odometerCurrent: Int,
    // Consumi
    val fuelConsumption_Diesel_L_100km: Double,
    val fuelConsumption_Gas_Kg_100km: Double,
    val fuelConsumption_EstimatedDiesel_L_100km: Double,
    val estimatedWeight: Double?,
    val slopeUphillPercent: Double?,
    val slopeSoftUphillPercent: Double?,
    val slopeDownhillPercent: Double?,
    val slopeSoftDownhillPercent: Double?,
    val slopeFlatPercent: Double?,
    // Overrevving
    val overrevvingSeconds: Int?,
    val evaluatedMeters: Double,
    val evaluatedSeconds: Long?,
    val evaluatedSamples: Long
)
