/*
 * Holds a remote-settings snapshot of charge status, vehicle parameters and optionals, and maps it
 * into an EvBatteryStatus. The evBatteryStatus getter has no backing field, so it builds a fresh
 * object on every read. Every nested value is reached through safe calls. A missing section or
 * value gets a fallback: -1 for charge level and remaining time, -1.0 for range, false for ePto
 * presence, and a named enum constant for each mode.
 */
package meltaren.reply.eu.models.vei

import meltaren.reply.eu.enums.ev.EptoStatus
import meltaren.reply.eu.enums.ev.HvacEcoMode
import meltaren.reply.eu.enums.ev.RegenBrakingMode
import meltaren.reply.eu.enums.ev.TractionMode
import meltaren.reply.eu.enums.vei.RemSetVehicleStatus
import meltaren.reply.eu.models.ev.EvBatteryStatus
import meltaren.reply.help.utils.defaultIfEmpty

import kotlin.math.roundToInt

data class Remset(
    val chargeStatus: ChargeStatus?,
    val vehicleParameters: VehicleParameters?,
    val optionals: Optionals?
) {
    // Unparseable values fall back to each enum's default
    val evBatteryStatus: EvBatteryStatus
        get() = EvBatteryStatus(
            vehicleStatus = chargeStatus?.vehicleStatus?.let {
                // A null vehicleStatus skips this block and reaches the elvis fallback, while a
                // present but rejected value is caught here, so both cases give NotAvailable.
                try {
                    RemSetVehicleStatus.fromValue(it.defaultIfEmpty())
                } catch (ex: IllegalArgumentException) {
                    RemSetVehicleStatus.NotAvailable
                }
            } ?: RemSetVehicleStatus.NotAvailable,
            chargeLevel = chargeStatus?.soc?.roundToInt() ?: -1,
            remainingChargeTime = chargeStatus?.remainingTimeMin ?: -1,
            remainingRangeKm = chargeStatus?.autonomyKm ?: -1.0,
            tractionMode = vehicleParameters?.tractionMode?.let {
                try {
                    // valueOf needs the exact constant name, so a lowercase spelling of a valid
                    // mode throws and falls back to DEFAULT.
                    TractionMode.valueOf(it.defaultIfEmpty())
                } catch (ex: IllegalArgumentException) {
                    TractionMode.DEFAULT
                }
            } ?: TractionMode.DEFAULT,
            regenBrakingMode = vehicleParameters?.regenerativeBrakingMode?.let {
                try {
                    RegenBrakingMode.valueOf(it.defaultIfEmpty())
                } catch (ex: IllegalArgumentException) {
                    RegenBrakingMode.DEFAULT
                }
            } ?: RegenBrakingMode.DEFAULT,
            ePtoStatus = vehicleParameters?.ePtoStatus?.let {
                try {
                    // Only IllegalArgumentException from fromValue is caught, so any other
                    // exception type escapes the getter.
                    EptoStatus.fromValue(it.defaultIfEmpty())
                } catch (ex: IllegalArgumentException) {
                    EptoStatus.Default
                }
            } ?: EptoStatus.Default,
            hvacEcoMode = vehicleParameters?.hvacEcoMode?.let {
                try {
                    HvacEcoMode.valueOf(it.defaultIfEmpty())
                } catch (e: IllegalArgumentException) {
                    HvacEcoMode.DEFAULT
                }
            } ?: HvacEcoMode.DEFAULT,
            ePtoPresent = optionals?.ePto ?: false
        )
}
