/*
 * Holds one snapshot of four vehicle mode settings and the time it was taken, with factories for a
 * baseline value and a fixed demo value.
 */
package meltaren.reply.eu.models.rem_cmd

import meltaren.reply.eu.enums.ev.EptoStatus
import meltaren.reply.eu.enums.ev.HvacEcoMode
import meltaren.reply.eu.enums.ev.RegenBrakingMode
import meltaren.reply.eu.enums.ev.TractionMode

data class RemoteParameters(
    val drivingMode: TractionMode,
    val brakingMode: RegenBrakingMode,
    val hvacEcoMode: HvacEcoMode,
    val eptoStatus: EptoStatus,
    val dataTs: Long,
) {
    companion object {

        /**
         * Both factories stamp dataTs with the current time in milliseconds, so calls with
         * identical modes can still produce unequal objects.
         */
        fun default() = RemoteParameters(
            TractionMode.DEFAULT,
            RegenBrakingMode.DEFAULT,
            HvacEcoMode.DEFAULT,
            EptoStatus.Default,
            System.currentTimeMillis()
        )

        fun mock() = RemoteParameters(
            TractionMode.NORMAL,
            RegenBrakingMode.REGENERATIVE,
            HvacEcoMode.ECO,
            EptoStatus.Enabled,
            System.currentTimeMillis()
        )
    }
}
