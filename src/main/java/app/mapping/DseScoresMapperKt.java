/*
 * Reduces the engine output to a DseScores of three score and trend pairs, for fuel, vehicle care
 * and safety.
 */
package app.mapping;

import meltaren.reply.eu.enums.dse.ScoreTrend;
import meltaren.reply.eu.models.dse.DseScores;
import meltaren.reply.eu.models.dse.EngineOutput;

public final class DseScoresMapperKt {
    public static final DseScores toDseScores(EngineOutput output) {
        // Scores that are not positive are reported as missing
        Integer fuelScore = output.getFuel().getTotal().getValue();
        // intValue() on a null score would throw, so each total value must be present. A score of
        // 0 or -5 becomes null and 72 stays 72, and each trend is kept even when its value is
        // dropped.
        Integer fuelValue = fuelScore.intValue() > 0 ? fuelScore : null;
        ScoreTrend fuelTrend = output.getFuel().getTotal().getTrend();
        Integer vehicleCareScore = output.getVehicleCare().getTotal().getValue();
        Integer vehicleCareValue = vehicleCareScore.intValue() > 0 ? vehicleCareScore : null;
        ScoreTrend vehicleCareTrend = output.getVehicleCare().getTotal().getTrend();
        Integer safetyScore = output.getSafety().getTotal().getValue();
        Integer safetyValue = safetyScore.intValue() > 0 ? safetyScore : null;
        ScoreTrend safetyTrend = output.getSafety().getTotal().getTrend();
        return new DseScores(fuelValue, fuelTrend, vehicleCareValue, vehicleCareTrend, safetyValue, safetyTrend);
    }
}
