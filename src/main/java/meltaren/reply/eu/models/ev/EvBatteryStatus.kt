/*
 * Builds one flat snapshot of an electric vehicle's battery level, charge time, range and drive
 * settings from either of two source pairs: the PCM app charge status with vehicle parameters, or
 * the charging status with remote parameters. Both secondary constructors round the charge level
 * to an Int. Both also read PTO presence from Storage while the object is being built, so
 * ePtoPresent keeps that value and does not follow later Storage changes. default() goes through
 * the first constructor with -1 numbers, a NotAvailable status and DEFAULT modes.
 */
package meltaren.reply.eu.models.ev

import app.prefs.Storage
import meltaren.reply.eu.enums.PtoPresence
import meltaren.reply.eu.enums.ev.EptoStatus
import meltaren.reply.eu.enums.ev.HvacEcoMode
import meltaren.reply.eu.enums.ev.RegenBrakingMode
import meltaren.reply.eu.enums.ev.TractionMode
import meltaren.reply.eu.enums.vei.RemSetVehicleStatus
import meltaren.reply.eu.models.charging.ChargingStatus
import meltaren.reply.eu.models.rem_cmd.RemoteParameters
import meltaren.reply.eu.models.vei.PcmAppsStatus
import kotlin.math.roundToInt

data class EvBatteryStatus(
    val vehicleStatus: RemSetVehicleStatus,
    val chargeLevel: Int,
    val remainingChargeTime: Int,
    val remainingRangeKm: Double,
    val tractionMode: TractionMode,
    val regenBrakingMode: RegenBrakingMode,
    val hvacEcoMode: HvacEcoMode,
    val ePtoStatus: EptoStatus,
    val ePtoPresent: Boolean,
) {
    /**
     * roundToInt rounds halves up, so a level of 57.5 becomes 58 and -1.0 stays -1, while a NaN
     * level makes the conversion throw.
     */
    constructor(
        chargeStatus: PcmAppsStatus.RemSet.ChargeStatus,
        vehicleParams: PcmAppsStatus.RemSet.VehicleParameters,
    ) : this(
        vehicleStatus = chargeStatus.vehicleStatus,
        chargeLevel = chargeStatus.chargeLevel.roundToInt(),
        remainingChargeTime = chargeStatus.remainingTimeMin,
        remainingRangeKm = chargeStatus.autonomyKm,
        tractionMode = vehicleParams.tractionMode,
        regenBrakingMode = vehicleParams.regenerativeBrakingMode,
        hvacEcoMode = vehicleParams.hvacEcoMode,
        ePtoStatus = vehicleParams.ePtoStatus,
        ePtoPresent = Storage.ptoPresence != PtoPresence.NotAvailable,
    )

    /**
     * vehicleStatus comes from the isCharging flag alone, so this path gives only Charging or
     * NotCharging and never NotAvailable. The four drive settings are copied from differently
     * named remote-parameter fields: drivingMode, brakingMode, hvacEcoMode and eptoStatus.
     */
    constructor(
        chargingStatus: ChargingStatus,
        remoteParams: RemoteParameters,
    ) : this(
        vehicleStatus = if (chargingStatus.isCharging)
            RemSetVehicleStatus.Charging
        else
            RemSetVehicleStatus.NotCharging,
        chargeLevel = chargingStatus.batteryLevel.roundToInt(),
        remainingChargeTime = chargingStatus.remainingTimeMin,
        remainingRangeKm = chargingStatus.autonomyKm,
        tractionMode = remoteParams.drivingMode,
        regenBrakingMode = remoteParams.brakingMode,
        hvacEcoMode = remoteParams.hvacEcoMode,
        ePtoStatus = remoteParams.eptoStatus,
        ePtoPresent = Storage.ptoPresence != PtoPresence.NotAvailable,
    )

    companion object {
        fun default() =
            EvBatteryStatus(PcmAppsStatus.RemSet.ChargeStatus(-1.0, -1.0, -1, RemSetVehicleStatus.NotAvailable),
                PcmAppsStatus.RemSet.VehicleParameters(TractionMode.DEFAULT, RegenBrakingMode.DEFAULT,
                    HvacEcoMode.DEFAULT, EptoStatus.Default))
    }
}
