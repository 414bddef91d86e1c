/*
 * Mirrors the nested JSON of the apps status message as data classes, with one nested type per
 * block. The three nullable blocks let a message without them still be represented, so readers
 * must check them for null before use.
 */
package meltaren.reply.eu.factory_engines.model.vehicle_app

/**
 * Apps status sent by the vehicle on the apps status socket; remSet, ans and dse may be absent.
 */
data class PcmAppsStatusResponseBody(
    val dranoBex: DranoBex,
    val vehicleApp: VehicleApp,
    val remSet: RemSet?,
    val ans: Ans?,
    val dse: Dse?
) {
    data class DranoBex(
        val enable: Boolean,
        val vehicleType: String,
        val vehMicAvailable: Boolean,
        val driverCardAvailable: Boolean
    )

    data class VehicleApp(
        val vehicle: String,
        val driverCard: DriverCard?
    ) {
        /**
         * driverCard is null when the message carries no driver card.
         */
        data class DriverCard(
            val id: String,
            val consent: Boolean
        )
    }

    data class RemSet(
        val chargeStatus: ChargeStatus,
        val vehicleParameters: VehicleParameters
    ) {
        /**
         * soc and autonomyKm are kept as Double, and the remaining charge time is in whole
         * minutes.
         */
        data class ChargeStatus(
            val soc: Double,
            val autonomyKm: Double,
            val remainingTimeMin: Int,
            val vehicleStatus: String
        )

        /**
         * All four modes are kept as the raw strings the vehicle sends, not mapped to enums.
         */
        data class VehicleParameters(
            val tractionMode: String,
            val regenerativeBrakingMode: String,
            val hvacEcoMode: String,
            val ePtoStatus: String
        )
    }

    data class Ans(
        val enable: Boolean
    )

    data class Dse(
        val serviceConfigType: String
    )
}
