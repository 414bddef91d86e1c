/*
 * Turns the charging and climate parts of a vehicle status refresh response into ChargingStatus
 * and ClimateStatus models. Both public mappers copy scalar fields, replace an unrecognized
 * charging type or key status with a fixed default, widen nullable int schedule timestamps to
 * Long, and scale the action timestamp by 1000 in long arithmetic. Each schedule row goes through
 * a private parser that finds named columns among the row's values. The parser converts their text
 * to numbers, booleans, enums and a sorted weekday list, then builds one Schedule. A row missing a
 * required column, or with non-numeric text where a number is parsed, throws. That exception ends
 * the whole public call, so a bad row is never skipped.
 */
package mapping;

import ac.StringsKt;

import fb.CollectionsKt;

import hb.ComparisonsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import rb.Intrinsics;

import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType;
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior;
import meltaren.reply.eu.factory_engines.model.remset.ChargingType;
import meltaren.reply.eu.factory_engines.model.remset.KeyStatus;
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior;
import meltaren.reply.eu.factory_engines.model.remset.Weekday;
import meltaren.reply.eu.models.charging.ChargingStatus;
import meltaren.reply.eu.models.climate.ClimateStatus;
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse.VehicleChargingStatus;
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse.VehicleClimaStatus;

public final class VehicleStatusMapper {
    /**
     * Schedule rows are parsed in response order, so the schedules list keeps the row order, and
     * any row that fails to parse aborts this call with its exception.
     */
    public static final ChargingStatus toChargingStatus(VehicleChargingStatus $this$toChargingStatus) {
        Intrinsics.g($this$toChargingStatus, "<this>");
        boolean plugged = $this$toChargingStatus.getPlugged();
        double soc = $this$toChargingStatus.getSoc();
        Integer nextScheduleTimestamp = $this$toChargingStatus.getNextScheduleTimestamp();
        // The state of charge becomes the battery level with no scaling or rounding.
        double batteryLevel = soc;
        boolean isCharging = $this$toChargingStatus.isCharging();
        ChargingType chargingType = ChargingType.Companion.fromValue($this$toChargingStatus.getChargingType());
        // When fromValue does not recognize the charging type and returns null, NOT_AVAILABLE is
        // used, so the model never receives a null charging type.
        if (chargingType == null) {
            chargingType = ChargingType.NOT_AVAILABLE;
        }
        Iterable<VehicleChargingStatus.Schedules.Row> rows = $this$toChargingStatus.getSchedules().getRows();
        ArrayList<ChargingStatus.Schedule> schedules = new ArrayList<>(CollectionsKt.s(rows, 10));
        for (VehicleChargingStatus.Schedules.Row row : rows) {
            schedules.add(VehicleStatusMapper.parseChargingSchedule(row));
        }
        // nextScheduleTimestamp is widened from Integer to Long unchanged, and a null stays null.
        // actionTimestamp is cast to long before multiplying by 1000, because in int arithmetic
        // any value above 2,147,483 would overflow; for example, 3,000,000 * 1000 = 3,000,000,000
        // exceeds Integer.MAX_VALUE. The two null arguments are the same on every call.
        return new ChargingStatus(plugged, $this$toChargingStatus.getAutonomyKm(), isCharging, $this$toChargingStatus.getRemainingTimeMin(), batteryLevel, nextScheduleTimestamp != null ? Long.valueOf(Integer.valueOf(nextScheduleTimestamp.intValue()).longValue()) : null, chargingType, schedules, null, null, ((long)$this$toChargingStatus.getActionTimestamp()) * 1000);
    }

    /**
     * Builds a ClimateStatus the same way as toChargingStatus: scalar fields are copied and the
     * heater and cooler next-schedule timestamps are each widened to Long or left null. Rows are
     * parsed in order with parseClimaSchedule, and the action timestamp is scaled by 1000 as a
     * long.
     */
    public static final ClimateStatus toClimateStatus(VehicleClimaStatus $this$toClimateStatus) {
        Intrinsics.g($this$toClimateStatus, "<this>");
        double externalTemperatureC = $this$toClimateStatus.getExternalTemperatureC();
        double desiredTemperatureC = $this$toClimateStatus.getDesiredTemperatureC();
        boolean ecoMode = $this$toClimateStatus.getEcoMode();
        boolean isHeaterOn = $this$toClimateStatus.isHeaterOn();
        boolean isCoolerOn = $this$toClimateStatus.isCoolerOn();
        int remainingTimeMin = $this$toClimateStatus.getRemainingTimeMin();
        Integer nextScheduleTimestampHeater = $this$toClimateStatus.getNextScheduleTimestampHeater();
        Long heaterTimestamp = nextScheduleTimestampHeater != null ? Long.valueOf(Integer.valueOf(nextScheduleTimestampHeater.intValue()).longValue()) : null;
        Integer nextScheduleTimestampCooler = $this$toClimateStatus.getNextScheduleTimestampCooler();
        Iterable<VehicleClimaStatus.Schedules.Row> rows = $this$toClimateStatus.getSchedules().getRows();
        ArrayList<ClimateStatus.Schedule> schedules = new ArrayList<>(CollectionsKt.s(rows, 10));
        for (VehicleClimaStatus.Schedules.Row row : rows) {
            schedules.add(VehicleStatusMapper.parseClimaSchedule(row));
        }
        String keyStatusValue = $this$toClimateStatus.getKeyStatus();
        // A missing key status skips the lookup; both a missing value and an unrecognized one end
        // up as KeyStatus.OFF below.
        KeyStatus keyStatus = keyStatusValue != null ? KeyStatus.Companion.fromValue(keyStatusValue) : null;
        if (keyStatus == null) {
            keyStatus = KeyStatus.OFF;
        }
        // Arguments follow the constructor's order, with the heater timestamp before the cooler
        // timestamp and then schedules and key status; the two nulls are the same on every call.
        return new ClimateStatus(externalTemperatureC, desiredTemperatureC, ecoMode, isHeaterOn, isCoolerOn, remainingTimeMin, heaterTimestamp, nextScheduleTimestampCooler != null ? Long.valueOf(Integer.valueOf(nextScheduleTimestampCooler.intValue()).longValue()) : null, schedules, keyStatus, null, null, ((long) $this$toClimateStatus.getActionTimestamp()) * 1000);
    }

    /**
     * Reads one charging schedule row. Each column is found by a fresh scan of the row's values
     * that takes the first value whose column name passes the check, so duplicate columns resolve
     * to the earliest one and column order does not matter. Six columns are required:
     * start_date_and_time_utc, duration, created_by, activation, weekday and plugBehavior. The
     * first one missing, in that order, throws NoSuchElementException.
     */
    private static final ChargingStatus.Schedule parseChargingSchedule(VehicleChargingStatus.Schedules.Row $this$parseChargingSchedule) {
        // obj is reused by every lookup and holds the last found value until the next scan
        // overwrites it.
        Object obj;
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // Reaching the end without a match fails the whole row; there is no default value
                // for a missing column.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv = iterator.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv).getColumnName(), "start_date_and_time_utc")) {
                obj = element$iv;
                break;
            }
        }
        String value_startDateAndTimeUTC = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        // Each lookup starts a new iterator from the beginning, so a row with n values can cost up
        // to six full passes over them.
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator2 = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv2 = iterator2.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv2).getColumnName(), "duration")) {
                obj = element$iv2;
                break;
            }
        }
        String value_duration = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator3 = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator3.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv3 = iterator3.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv3).getColumnName(), "created_by")) {
                obj = element$iv3;
                break;
            }
        }
        String value_createdBy = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator4 = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator4.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv4 = iterator4.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv4).getColumnName(), "activation")) {
                obj = element$iv4;
                break;
            }
        }
        String value_activation = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator5 = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator5.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv6 = iterator5.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv6).getColumnName(), "weekday")) {
                obj = element$iv6;
                break;
            }
        }
        // The raw weekday text is used only for the tokenizing below and is not stored in the
        // Schedule itself.
        String value_weekday = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleChargingStatus.Schedules.Row.Value> iterator6 = $this$parseChargingSchedule.getValues().iterator();
        while (true) {
            if (!iterator6.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv7 = iterator6.next();
            if (Intrinsics.c(((VehicleChargingStatus.Schedules.Row.Value) element$iv7).getColumnName(), "plugBehavior")) {
                obj = element$iv7;
                break;
            }
        }
        String value_plugBehavior = ((VehicleChargingStatus.Schedules.Row.Value) obj).getValue();
        // Comma-separated weekdays: blanks and unknown values are skipped, the rest sorted by week order
        List<String> weekdayTokens = StringsKt.r0(value_weekday, new String[]{","}, false, 0, 6, null);
        // Zero-length tokens are dropped here so they are never passed to Weekday.fromValue.
        ArrayList<String> nonEmptyTokens = new ArrayList<>();
        for (String token : weekdayTokens) {
            if (token.length() != 0) {
                nonEmptyTokens.add(token);
            }
        }
        Collection<Weekday> weekdays = new ArrayList<>();
        for (String token : nonEmptyTokens) {
            Weekday weekday = Weekday.Companion.fromValue(token);
            // Tokens that Weekday.fromValue does not recognize are skipped without failing the
            // row, and repeated days are kept, since nothing removes duplicates.
            if (weekday == null) {
                continue;
            }
            weekdays.add(weekday);
        }
        // The comparator looks only at the two ordinals, so the order comes from Weekday's
        // declaration positions and not from the order in the response.
        List<Weekday> sortedWeekdays = CollectionsKt.h0(weekdays, new Comparator<Weekday>() {
            @Override
            public final int compare(Weekday first, Weekday second) {
                return ComparisonsKt.a(first.ordinal(), second.ordinal());
            }
        });
        // duration must be integer text or Integer.parseInt throws NumberFormatException.
        // activation is true only for the text true in any letter case; any other value gives
        // false. The admin flag comes from StringsKt.H on created_by, the second argument is
        // always null, and the plug behavior is passed as fromValue returns it.
        return new ChargingStatus.Schedule($this$parseChargingSchedule.getId(), null, value_startDateAndTimeUTC, Integer.parseInt(value_duration), StringsKt.H(value_createdBy, "admin", false, 2, null), Boolean.parseBoolean(value_activation), sortedWeekdays, PlugBehavior.Companion.fromValue(value_plugBehavior));
    }

    /**
     * Reads one climate schedule row using the same first-match column scans as
     * parseChargingSchedule, but needs nine columns: the six charging ones plus temperature,
     * conditioningType and sessionType. A missing column throws NoSuchElementException, and
     * duration or temperature text that is not a number throws NumberFormatException.
     */
    private static final ClimateStatus.Schedule parseClimaSchedule(VehicleClimaStatus.Schedules.Row $this$parseClimaSchedule) {
        Object obj;
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv = iterator.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv).getColumnName(), "start_date_and_time_utc")) {
                obj = element$iv;
                break;
            }
        }
        String value_startDateAndTimeUTC = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator2 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv2 = iterator2.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv2).getColumnName(), "duration")) {
                obj = element$iv2;
                break;
            }
        }
        String value_duration = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator3 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator3.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv3 = iterator3.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv3).getColumnName(), "created_by")) {
                obj = element$iv3;
                break;
            }
        }
        String value_createdBy = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator4 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator4.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv4 = iterator4.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv4).getColumnName(), "activation")) {
                obj = element$iv4;
                break;
            }
        }
        String value_activation = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator5 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator5.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv5 = iterator5.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv5).getColumnName(), "temperature")) {
                obj = element$iv5;
                break;
            }
        }
        String value_temperature = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator6 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator6.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv6 = iterator6.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv6).getColumnName(), "weekday")) {
                obj = element$iv6;
                break;
            }
        }
        String value_weekday = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator7 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator7.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv7 = iterator7.next();
            // Climate rows read a plugBehavior column as well, but the return below converts it
            // with ChargeBehavior rather than PlugBehavior.
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv7).getColumnName(), "plugBehavior")) {
                obj = element$iv7;
                break;
            }
        }
        String value_plugBehavior = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator8 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator8.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv8 = iterator8.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv8).getColumnName(), "conditioningType")) {
                obj = element$iv8;
                break;
            }
        }
        String value_conditioningType = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        // sessionType is used only to derive the preconditioning flag, and its text is not stored.
        Iterator<VehicleClimaStatus.Schedules.Row.Value> iterator9 = $this$parseClimaSchedule.getValues().iterator();
        while (true) {
            if (!iterator9.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            Object element$iv9 = iterator9.next();
            if (Intrinsics.c(((VehicleClimaStatus.Schedules.Row.Value) element$iv9).getColumnName(), "sessionType")) {
                obj = element$iv9;
                break;
            }
        }
        String value_sessionType = ((VehicleClimaStatus.Schedules.Row.Value) obj).getValue();
        // Comma-separated weekdays: blanks and unknown values are skipped, the rest sorted by week order
        List<String> weekdayTokens = StringsKt.r0(value_weekday, new String[]{","}, false, 0, 6, null);
        // This is the same token filtering as in the charging parser: zero-length tokens never
        // reach Weekday.fromValue.
        ArrayList<String> nonEmptyTokens = new ArrayList<>();
        for (String token : weekdayTokens) {
            if (token.length() != 0) {
                nonEmptyTokens.add(token);
            }
        }
        Collection<Weekday> weekdays = new ArrayList<>();
        for (String token : nonEmptyTokens) {
            Weekday weekday = Weekday.Companion.fromValue(token);
            // Unknown day names are dropped without error, and duplicates are kept.
            if (weekday == null) {
                continue;
            }
            weekdays.add(weekday);
        }
        // Sorting uses only the ordinals, so days come out in Weekday declaration order.
        List<Weekday> sortedWeekdays = CollectionsKt.h0(weekdays, new Comparator<Weekday>() {
            @Override
            public final int compare(Weekday first, Weekday second) {
                return ComparisonsKt.a(first.ordinal(), second.ordinal());
            }
        });
        // Arguments in constructor order are: the id, a fixed null, the conditioning type, the
        // start text, the duration parsed as int, the admin flag from StringsKt.H on created_by,
        // and activation via Boolean.parseBoolean. Then come a preconditioning flag from
        // StringsKt.H on sessionType, the temperature parsed as double, the sorted weekdays and
        // the charge behavior. Both enum lookups are passed as returned, with no default
        // substituted.
        return new ClimateStatus.Schedule($this$parseClimaSchedule.getId(), null, ClimateScheduleType.Companion.fromValue(value_conditioningType), value_startDateAndTimeUTC, Integer.parseInt(value_duration), StringsKt.H(value_createdBy, "admin", false, 2, null), Boolean.parseBoolean(value_activation), StringsKt.H(value_sessionType, "preconditioning", false, 2, null), Double.parseDouble(value_temperature), sortedWeekdays, ChargeBehavior.Companion.fromValue(value_plugBehavior));
    }
}
