/*
 * Models the status of several app services as one immutable value. It has required DranoBex and
 * VehicleApp parts and optional RemSet, Ans and Dse parts, each a nested data class built from
 * enums and primitives. The companion builds complete instances with every optional part set.
 * Since all types are data classes, changed variants come from copy() and equality is by value.
 */
package meltaren.reply.eu.models.vei

import meltaren.reply.eu.enums.ev.EptoStatus
import meltaren.reply.eu.enums.ev.HvacEcoMode
import meltaren.reply.eu.enums.ev.RegenBrakingMode
import meltaren.reply.eu.enums.ev.TractionMode
import meltaren.reply.eu.enums.vei.DseServiceConfigType
import meltaren.reply.eu.enums.vei.RemSetVehicleStatus
import meltaren.reply.eu.enums.vei.VeiAppVehicleName

/**
 * VEI: Data to retrieve the information related to PCM Apps status.
 * This includes DranoBex, VehicleApp, RemSet, ANS and DSE Services.
 */
data class PcmAppsStatus(
    val dranoBex: DranoBex,
    val vehicleApp: VehicleApp,
    val remSet: RemSet?,
    val ans: Ans?,
    val dse: Dse?
) {
    /**
     * Holds only flags and a free-text vehicle type; default() and mock() both leave vehicleType
     * empty.
     */
    data class DranoBex(
        val enabled: Boolean,
        val vehicleType: String,
        val vehMicAvailable: Boolean,
        val driverCardAvailable: Boolean,
    )

    /**
     * driverCard is nullable, so a vehicle app can be described without card data, though both
     * factory instances set one.
     */
    data class VehicleApp(
        val vehicleName: VeiAppVehicleName,
        val driverCard: DriverCard?,
    ) {
        /**
         * consent is kept apart from id, so default() pairs an empty id with consent set to true.
         */
        data class DriverCard(
            val id: String,
            val consent: Boolean,
        )
    }

    /**
     * Both the charge readings and the driving settings are required whenever a RemSet is present.
     */
    data class RemSet(
        val chargeStatus: ChargeStatus,
        val vehicleParameters: VehicleParameters,
    ) {
        /**
         * The numbers carry no range check here; default() sets all three to -1 with NotAvailable,
         * while mock() uses 89.0, 123.4 and 89 with Charging.
         */
        data class ChargeStatus(
            val chargeLevel: Double,
            val autonomyKm: Double,
            val remainingTimeMin: Int,
            val vehicleStatus: RemSetVehicleStatus,
        )

        /**
         * default() picks each enum's default entry, mock() picks concrete modes.
         */
        data class VehicleParameters(
            val tractionMode: TractionMode,
            val regenerativeBrakingMode: RegenBrakingMode,
            val hvacEcoMode: HvacEcoMode,
            val ePtoStatus: EptoStatus,
        )
    }

    data class Ans(
        val enabled: Boolean
    )

    /**
     * Both factory instances use the Basic config type.
     */
    data class Dse(
        val configType: DseServiceConfigType
    )

    /**
     * Each call builds new objects; neither function leaves remSet, ans or dse null.
     */
    companion object {
        /** Get default data */
        fun default() = PcmAppsStatus(
            dranoBex = DranoBex(
                enabled = false,
                vehicleType = "",
                vehMicAvailable = false,
                driverCardAvailable = false
            ),
            vehicleApp = VehicleApp(
                vehicleName = VeiAppVehicleName.SWay,
                driverCard = VehicleApp.DriverCard(id = "", consent = true)
            ),
            remSet = RemSet(
                chargeStatus = RemSet.ChargeStatus(
                    chargeLevel = -1.0,
                    autonomyKm = -1.0,
                    remainingTimeMin = -1,
                    vehicleStatus = RemSetVehicleStatus.NotAvailable,
                ),
                vehicleParameters = RemSet.VehicleParameters(
                    tractionMode = TractionMode.DEFAULT,
                    regenerativeBrakingMode = RegenBrakingMode.DEFAULT,
                    hvacEcoMode = HvacEcoMode.DEFAULT,
                    ePtoStatus = EptoStatus.Default,
                )
            ),
            ans = Ans(enabled = false),
            dse = Dse(configType = DseServiceConfigType.Basic)
        )

        /** Get mock data */
        fun mock() = PcmAppsStatus(
            dranoBex = DranoBex(
                enabled = true,
                vehicleType = "",
                vehMicAvailable = true,
                driverCardAvailable = true
            ),
            vehicleApp = VehicleApp(
                vehicleName = VeiAppVehicleName.SWay,
                driverCard = VehicleApp.DriverCard(id = "123", consent = true)
            ),
            remSet = RemSet(
                chargeStatus = RemSet.ChargeStatus(
                    chargeLevel = 89.0,
                    autonomyKm = 123.4,
                    remainingTimeMin = 89,
                    vehicleStatus = RemSetVehicleStatus.Charging,
                ),
                vehicleParameters = RemSet.VehicleParameters(
                    tractionMode = TractionMode.NORMAL,
                    regenerativeBrakingMode = RegenBrakingMode.REGENERATIVE,
                    hvacEcoMode = HvacEcoMode.ECO,
                    ePtoStatus = EptoStatus.Enabled,
                )
            ),
            ans = Ans(enabled = true),
            dse = Dse(configType = DseServiceConfigType.Basic)
        )
    }
}
