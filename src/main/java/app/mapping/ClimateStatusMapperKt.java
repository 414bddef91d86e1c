/*
 * Converts a climate-status response into the ClimateStatus model. toClimateStatus maps each
 * schedule through toClimateSchedule and turns the start-error and stop-reason codes into enums.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType;
import meltaren.reply.eu.enums.remset.climate.ClimateStartError;
import meltaren.reply.eu.enums.remset.climate.ClimateStopReason;
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior;
import meltaren.reply.eu.factory_engines.model.remset.KeyStatus;
import meltaren.reply.eu.factory_engines.model.remset.Weekday;
import meltaren.reply.eu.factory_engines.model.remset.climate.ClimateStatusResponseBody;
import meltaren.reply.eu.models.climate.ClimateStatus;

public final class ClimateStatusMapperKt {
    /**
     * Copies the scalar fields and passes null as the second argument. A missing weekday list
     * defaults to empty, and a missing charge behavior defaults to OnWithoutGrid.
     */
    public static final ClimateStatus.Schedule toClimateSchedule(ClimateStatusResponseBody.Schedule schedule) {
        int id = schedule.getId();
        ClimateScheduleType type = schedule.getType();
        String startingTimeUtc = schedule.getStartingTimeUtc();
        int durationMin = schedule.getDurationMin();
        boolean admin = schedule.getAdmin();
        boolean enabled = schedule.isEnabled();
        List<Weekday> weekDay = schedule.getWeekDay();
        // Week days are sorted by their declaration order
        List<Weekday> weekDays = weekDay == null ? null : CollectionsKt.sortedWith(weekDay, new Comparator<Weekday>() {
           @Override
           public int compare(Weekday a, Weekday b) {
              // Ordinal comparison orders days by their position in Weekday. sortedWith builds a
              // new list and leaves the response's list as it was.
              return ComparisonsKt.compareValues(a.ordinal(), b.ordinal());
           }
        });
        // Replacing a null result here means a schedule never carries a null weekday list.
        if (weekDays == null) {
           weekDays = CollectionsKt.emptyList();
        }

        ChargeBehavior scheduleChargeBehavior = schedule.getChargeBehavior();
        ChargeBehavior chargeBehavior = scheduleChargeBehavior == null ? ChargeBehavior.OnWithoutGrid : scheduleChargeBehavior;
        boolean preconditioning = schedule.getPreconditioning();
        double desiredTemperatureC = schedule.getDesiredTemperatureC();
        return new ClimateStatus.Schedule(id, null, type, startingTimeUtc, durationMin, admin, enabled, preconditioning, desiredTemperatureC, weekDays, chargeBehavior);
    }

    public static final ClimateStatus toClimateStatus(ClimateStatusResponseBody body) {
        double externalTemperatureC = body.getExternalTemperatureC();
        double desiredTemperatureC = body.getDesiredTemperatureC();
        boolean ecoMode = body.getEcoMode();
        boolean heaterOn = body.isHeaterOn();
        boolean coolerOn = body.isCoolerOn();
        int nextStartTimestamp = body.getRemainingTimeMin();
        Long nextScheduleTimestampHeater = body.getNextScheduleTimestampHeater();
        Long nextScheduleTimestampCooler = body.getNextScheduleTimestampCooler();
        Iterable<ClimateStatusResponseBody.Schedule> schedules = body.getSchedules();
        // Sized to schedules when it is a Collection, otherwise 10. The loop dereferences
        // schedules, so a null list would throw, while an empty one gives no schedules.
        List<ClimateStatus.Schedule> schedule = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schedules, 10));

        for (ClimateStatusResponseBody.Schedule it : schedules) {
            schedule.add(toClimateSchedule(it));
        }

        // Passed through unchanged, with no default applied.
        KeyStatus keyStatus = body.getKeyStatus();
        ClimateStartError startError = null;
        Number startErrorIndex = body.getStartError();
        if (startErrorIndex != null) {
            int index = startErrorIndex.intValue();
            // getOrNull treats the code as an index into ClimateStartError's constants. An index
            // below zero or past the last constant gives null, so -1 maps to null.
            startError = ArraysKt.getOrNull(ClimateStartError.values(), index);
        }

        String stopReasonValue = body.getStopReason();
        ClimateStopReason stopReason;
        // A missing stop reason stays null, and any string that is present goes to fromValue for
        // conversion.
        if (stopReasonValue == null) {
            stopReason = null;
        } else {
            stopReason = ClimateStopReason.Companion.fromValue(stopReasonValue);
        }

        // Stamped with the device clock when mapping runs, not with a time from the response.
        long lastUpdatedTimestamp = System.currentTimeMillis();
        return new ClimateStatus(externalTemperatureC, desiredTemperatureC, ecoMode, heaterOn, coolerOn, nextStartTimestamp, nextScheduleTimestampHeater, nextScheduleTimestampCooler, schedule, keyStatus, startError, stopReason, lastUpdatedTimestamp);
    }


}
