/*
 * Gives the electric result the same shape as EngineOutput, member for member: the same JSON
 * fields with "offboard" mapped to offBoard, the same flattened score getters and the same time,
 * distance and consumption derivations. Parsing goes through a Moshi generated adapter. As there,
 * isEcoA is set by the caller after parsing and decides which source time reads.
 */
package meltaren.reply.eu.models.dse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient
import meltaren.reply.help.utils.isInvalidDistance
import meltaren.reply.help.utils.isPositiveNumberDefault
import meltaren.reply.help.utils.isTrue

@JsonClass(generateAdapter = true)
data class EngineOutputElectric constructor(
    val trip: TripStatus,
    val fuel: FuelScore,
    val vehicleCare: VehicleSavingScore,
    val safety: SafetyScore,
    @Json(name = "offboard") val offBoard: OffBoardData,
    val currentNotification: Notification,
    val notificationCounters: List<Int>?
)
{
    /**
     * Not parsed from JSON, so it is null until a caller assigns it; only when isTrue(isEcoA)
     * holds can time use the date span.
     */
    @Transient
    var isEcoA: Boolean? = null

    val time: Long
        get() {
            // With start 20 and end 50 this is 30000; if isEcoA is not true or the value fails
            // isPositiveNumberDefault, evaluatedSamples times 1000 is returned.
            val tTime = (endDate - startDate) * 1000
            return if(isTrue(isEcoA) && isPositiveNumberDefault(tTime)){
                tTime
            }else{
                offBoard.evaluatedSamples * 1000L
            }
        }

    val distance: Int
        get() {
            // Current minus start odometer, e.g. 800 minus 500 gives 300; if isInvalidDistance
            // flags it, evaluatedMeters cut to Int replaces it.
            val tDiff = offBoard.odometerCurrent - offBoard.odometerStart
            return if (isInvalidDistance(tDiff)) offBoard.evaluatedMeters.toInt() else tDiff
        }

    val fuelTotal: Score
        get() = fuel.total

    val fuelAcceleration: Score
        get() = fuel.acceleration

    val fuelDecelerationTotal: Score
        get() = fuel.deceleration.total

    val fuelDecelerationInertia: Score
        get() = fuel.deceleration.inertia

    val fuelDecelerationStop: Score
        get() = fuel.deceleration.stopApproach

    val fuelEngine: Score
        get() = fuel.engineUse.total

    val vehicleTotal: Score
        get() = vehicleCare.total

    val vehicleBrake: Score
        get() = vehicleCare.auxiliaryBrake

    val vehicleTire: Score
        get() = vehicleCare.tireProtection

    val safetyTotal: Score
        get() = safety.total

    val startDate: Long
        get() = offBoard.timeStart

    val endDate: Long
        get() = offBoard.timeCurrent

    val estimatedConsumption: Float
        get() = (if (isPositiveNumberDefault(offBoard.fuelConsumption_Diesel_L_100km)) {
            offBoard.fuelConsumption_Diesel_L_100km
        } else if (isPositiveNumberDefault(offBoard.fuelConsumption_Gas_Kg_100km)) {
            offBoard.fuelConsumption_Gas_Kg_100km
        } else {
            offBoard.fuelConsumption_EstimatedDiesel_L_100km
        }).toFloat()


    val notification: List<Notification>
        get() = listOf(currentNotification)


    fun isDiesel(): Boolean {
        if (isPositiveNumberDefault(offBoard.fuelConsumption_Diesel_L_100km)) {
            return true
        } else if (isPositiveNumberDefault(offBoard.fuelConsumption_Gas_Kg_100km)) {
            return false
        }
        // Neither consumption is positive: default to diesel
        return true
    }

    fun isTripValid(): Boolean{
        return trip.isValid
    }
}
