/*
 * Converts a charging-status response body into the app's ChargingStatus model. Each response
 * schedule is turned into a model schedule through toChargingSchedule, and fields the response
 * leaves out get defaults.
 */
package app.mapping;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import meltaren.reply.eu.enums.remset.charging.ChargingStartError;
import meltaren.reply.eu.enums.remset.charging.ChargingStopReason;
import meltaren.reply.eu.factory_engines.model.remset.ChargingType;
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior;
import meltaren.reply.eu.factory_engines.model.remset.Weekday;
import meltaren.reply.eu.factory_engines.model.remset.charging.ChargingStatusResponseBody;
import meltaren.reply.eu.models.charging.ChargingStatus;

public final class ChargingStatusMapperKt {
    /**
     * Passes null as the second Schedule argument. A missing weekday list becomes an empty list,
     * and a missing plug behavior becomes PlugBehavior.Default.
     */
    public static final ChargingStatus.Schedule toChargingSchedule(ChargingStatusResponseBody.Schedule schedule) {
        List<Weekday> weekDay;
        List<Weekday> weekDays;
        PlugBehavior plugBehavior;
        // Week days are sorted by their declaration order
        return new ChargingStatus.Schedule(schedule.getId(), null, schedule.getStartingTimeUtc(), schedule.getDurationMin(), schedule.getAdmin(), schedule.isEnabled(), (weekDays = (weekDay = schedule.getWeekDay()) == null ? null : CollectionsKt.sortedWith(weekDay, new Comparator<Weekday>() {
                  @Override
                  public int compare(Weekday a, Weekday b) {
                     // Comparing ordinals puts a day declared earlier in Weekday before a later
                     // one. sortedWith returns a new list and leaves the response's list
                     // unchanged.
                     return ComparisonsKt.compareValues(a.ordinal(), b.ordinal());
                  }
               })) == null ? CollectionsKt.<Weekday>emptyList() : weekDays, (plugBehavior = schedule.getPlugBehavior()) == null ? PlugBehavior.Default : plugBehavior);
    }
    public static final ChargingStatus toChargingStatus(ChargingStatusResponseBody body) {
        boolean plugged = body.getPlugged();
        double autonomyKm = body.getAutonomyKm();
        boolean charging = body.isCharging();
        Long nextChargingTime = body.getNextScheduleTimestamp();
        int remainingTimeMin = body.getRemainingTimeMin();
        double soc = body.getSoc();
        ChargingType chargingType = body.getChargingType();
        // A null charging type maps to NOT_AVAILABLE rather than staying null.
        ChargingType type = chargingType == null ? ChargingType.NOT_AVAILABLE : chargingType;
        Iterable<ChargingStatusResponseBody.Schedule> schedules = body.getSchedules();
        // Capacity is the size of schedules when it is a Collection, otherwise 10. An empty list
        // yields an empty schedule list, while a null one would throw in the loop.
        List<ChargingStatus.Schedule> schedule = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(schedules, 10));

        for (ChargingStatusResponseBody.Schedule it : schedules) {
            schedule.add(toChargingSchedule(it));
        }

        ChargingStartError startError = null;
        Number startErrorIndex = body.getStartError();
        if (startErrorIndex != null) {
            int index = startErrorIndex.intValue();
            // The number is an index into ChargingStartError's declaration order. getOrNull gives
            // null for a negative or too-large index, so an index of 99 against fewer constants
            // yields null instead of throwing.
            startError = ArraysKt.getOrNull(ChargingStartError.values(), index);
        }

        String stopReason = body.getStopReason();

        ChargingStopReason result;
        if (stopReason == null) {
            result = null;
        } else {
            result = ChargingStopReason.Companion.fromValue(stopReason);
        }

        // Records the device clock at mapping time, not a time taken from the response.
        long lastUpdatedTimestamp = System.currentTimeMillis();
        return new ChargingStatus(plugged, autonomyKm, charging, remainingTimeMin, soc, nextChargingTime, type, schedule, startError, result, lastUpdatedTimestamp);
    }
}
