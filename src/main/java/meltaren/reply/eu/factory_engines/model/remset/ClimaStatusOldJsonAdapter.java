/*
 * Reads and writes a ClimaStatusOld as one flat JSON object with ten named fields, using Moshi.
 * The constructor resolves one delegate adapter per value type from the Moshi instance and keeps
 * the name table, so these lookups happen once per adapter, not once per call. fromJson collects
 * fields in any order into nullable locals, then checks that every required one was seen before
 * calling the ten-argument constructor. toJson writes the same ten names back in a fixed order.
 * Only the two schedule timestamps may be null or absent.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClimaStatusOldJsonAdapter extends JsonAdapter<ClimaStatusOld> {
    /**
     * Name table matched by selectName; the position of each name is the case number used in
     * fromJson, so reordering the names in the constructor would route values into the wrong
     * fields.
     */
    private final JsonReader.Options options;
    /**
     * Shared by both temperature fields, just as booleanAdapter is shared by isHeaterOn,
     * isCoolerOn and ecoMode.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<List<SetScheduleClima>> listOfSetScheduleClimaAdapter;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Looked up for the boxed Long type, so JSON null is accepted and yields null; the two
     * schedule timestamps are the only fields read without a null check.
     */
    private final JsonAdapter<Long> nullableLongAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<KeyStatus> keyStatusAdapter;

    public ClimaStatusOldJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Ten names in the order that the case labels in fromJson assume: externalTemperatureC is
        // 0 and keyStatus is 9.
        JsonReader.Options names = JsonReader.Options.of("externalTemperatureC", "desiredTemperatureC", "schedules", "remainingTimeMin",
                "nextScheduleTimestampHeater", "nextScheduleTimestampCooler", "isHeaterOn", "isCoolerOn", "ecoMode",
                "keyStatus");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"externalTemperatureC\u2026, \"ecoMode\", \"keyStatus\")");
        options = names;
        // The primitive double type is requested because the field is required; the last argument
        // names the field for Moshi's lookup error messages.
        JsonAdapter<Double> doubleAdapter = moshi.adapter(double.class, SetsKt.emptySet(), "externalTemperatureC");
        Intrinsics.checkNotNullExpressionValue(doubleAdapter, "moshi.adapter(Double::cl\u2026  \"externalTemperatureC\")");
        this.doubleAdapter = doubleAdapter;
        // Types.newParameterizedType builds the List of SetScheduleClima type, so the delegate
        // decodes each element with whatever adapter Moshi holds for SetScheduleClima.
        JsonAdapter<List<SetScheduleClima>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, SetScheduleClima.class), SetsKt.emptySet(), "schedules");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP\u2026 emptySet(), \"schedules\")");
        listOfSetScheduleClimaAdapter = listAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "remainingTimeMin");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026      \"remainingTimeMin\")");
        this.intAdapter = intAdapter;
        JsonAdapter<Long> nullableLongAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "nextScheduleTimestampHeater");
        Intrinsics.checkNotNullExpressionValue(nullableLongAdapter, "moshi.adapter(Long::clas\u2026ScheduleTimestampHeater\")");
        this.nullableLongAdapter = nullableLongAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isHeaterOn");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026et(),\n      \"isHeaterOn\")");
        this.booleanAdapter = booleanAdapter;
        JsonAdapter<KeyStatus> keyStatusAdapter = moshi.adapter(KeyStatus.class, SetsKt.emptySet(), "keyStatus");
        Intrinsics.checkNotNullExpressionValue(keyStatusAdapter, "moshi.adapter(KeyStatus:\u2026 emptySet(), \"keyStatus\")");
        this.keyStatusAdapter = keyStatusAdapter;
    }

    @Override
    public ClimaStatusOld fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Each local starts as null, meaning not seen yet; a key that appears twice is decoded
        // twice and the later value wins.
        reader.beginObject();
        Double externalTemperatureC = null;
        Double desiredTemperatureC = null;
        Integer remainingTimeMin = null;
        Boolean isHeaterOn = null;
        Boolean isCoolerOn = null;
        Boolean ecoMode = null;
        List<SetScheduleClima> schedules = null;
        Long nextScheduleTimestampHeater = null;
        Long nextScheduleTimestampCooler = null;
        KeyStatus keyStatus = null;
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for a name that is not in the
            // table.
            switch (reader.selectName(options)) {
                // Unknown keys are skipped together with their whole value, so extra fields do not
                // fail the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A present key whose value decodes to null fails at once with unexpectedNull,
                    // naming the field and the reader path; cases 1, 2, 3, 6, 7, 8 and 9 follow
                    // the same rule.
                    externalTemperatureC = doubleAdapter.fromJson(reader);
                    if (externalTemperatureC == null) {
                        JsonDataException exception = Util.unexpectedNull("externalTemperatureC", "externalTemperatureC", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"external\u2026nalTemperatureC\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    desiredTemperatureC = doubleAdapter.fromJson(reader);
                    if (desiredTemperatureC == null) {
                        JsonDataException exception = Util.unexpectedNull("desiredTemperatureC", "desiredTemperatureC", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"desiredT\u2026redTemperatureC\", reader)");
                        throw exception;
                    }
                    break;
                case 2:
                    schedules = listOfSetScheduleClimaAdapter.fromJson(reader);
                    if (schedules == null) {
                        JsonDataException exception = Util.unexpectedNull("schedules", "schedules", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"schedules\", \"schedules\", reader)");
                        throw exception;
                    }
                    break;
                case 3:
                    remainingTimeMin = intAdapter.fromJson(reader);
                    if (remainingTimeMin == null) {
                        JsonDataException exception = Util.unexpectedNull("remainingTimeMin", "remainingTimeMin", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"remainin\u2026emainingTimeMin\", reader)");
                        throw exception;
                    }
                    break;
                case 4:
                    // No null check: an explicit null or a missing key leaves the timestamp null,
                    // and it is passed to the constructor as is.
                    nextScheduleTimestampHeater = nullableLongAdapter.fromJson(reader);
                    break;
                case 5:
                    nextScheduleTimestampCooler = nullableLongAdapter.fromJson(reader);
                    break;
                case 6:
                    isHeaterOn = booleanAdapter.fromJson(reader);
                    if (isHeaterOn == null) {
                        JsonDataException exception = Util.unexpectedNull("isHeaterOn", "isHeaterOn", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isHeater\u2026    \"isHeaterOn\", reader)");
                        throw exception;
                    }
                    break;
                case 7:
                    isCoolerOn = booleanAdapter.fromJson(reader);
                    if (isCoolerOn == null) {
                        JsonDataException exception = Util.unexpectedNull("isCoolerOn", "isCoolerOn", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isCooler\u2026    \"isCoolerOn\", reader)");
                        throw exception;
                    }
                    break;
                case 8:
                    ecoMode = booleanAdapter.fromJson(reader);
                    if (ecoMode == null) {
                        JsonDataException exception = Util.unexpectedNull("ecoMode", "ecoMode", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"ecoMode\"\u2026       \"ecoMode\", reader)");
                        throw exception;
                    }
                    break;
                case 9:
                    keyStatus = keyStatusAdapter.fromJson(reader);
                    if (keyStatus == null) {
                        JsonDataException exception = Util.unexpectedNull("keyStatus", "keyStatus", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"keyStatu\u2026     \"keyStatus\", reader)");
                        throw exception;
                    }
                    break;
                default:
                    break;
            }
        }
        // Required fields are checked only after the whole object is consumed, so missingProperty
        // reports the first absent field in this check order, not all of them.
        reader.endObject();
        if (externalTemperatureC == null) {
            JsonDataException exception = Util.missingProperty("externalTemperatureC", "externalTemperatureC", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"externa\u2026nalTemperatureC\", reader)");
            throw exception;
        }
        // Unboxing happens only after the null check above, so a missing value raises
        // JsonDataException rather than NullPointerException.
        double doubleValue = externalTemperatureC;
        if (desiredTemperatureC == null) {
            JsonDataException exception = Util.missingProperty("desiredTemperatureC", "desiredTemperatureC", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"desired\u2026redTemperatureC\", reader)");
            throw exception;
        }
        double doubleValue1 = desiredTemperatureC;
        if (schedules == null) {
            JsonDataException exception = Util.missingProperty("schedules", "schedules", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"schedules\", \"schedules\", reader)");
            throw exception;
        }
        if (remainingTimeMin == null) {
            JsonDataException exception = Util.missingProperty("remainingTimeMin", "remainingTimeMin", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"remaini\u2026emainingTimeMin\", reader)");
            throw exception;
        }
        int intValue = remainingTimeMin;
        if (isHeaterOn == null) {
            JsonDataException exception = Util.missingProperty("isHeaterOn", "isHeaterOn", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isHeate\u2026n\", \"isHeaterOn\", reader)");
            throw exception;
        }
        boolean booleanValue = isHeaterOn;
        if (isCoolerOn == null) {
            JsonDataException exception = Util.missingProperty("isCoolerOn", "isCoolerOn", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isCoole\u2026n\", \"isCoolerOn\", reader)");
            throw exception;
        }
        boolean booleanValue1 = isCoolerOn;
        if (ecoMode == null) {
            JsonDataException exception = Util.missingProperty("ecoMode", "ecoMode", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"ecoMode\", \"ecoMode\", reader)");
            throw exception;
        }
        boolean booleanValue2 = ecoMode;
        if (keyStatus == null) {
            JsonDataException exception = Util.missingProperty("keyStatus", "keyStatus", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"keyStatus\", \"keyStatus\", reader)");
            throw exception;
        }
        // Argument order follows the ClimaStatusOld constructor: the two temperatures, schedules,
        // remaining minutes, both nullable timestamps, the heater, cooler and eco flags, then
        // keyStatus.
        return new ClimaStatusOld(doubleValue, doubleValue1, schedules, intValue, nextScheduleTimestampHeater, nextScheduleTimestampCooler, booleanValue, booleanValue1,
                booleanValue2, keyStatus);
    }

    @Override
    public void toJson(JsonWriter writer, ClimaStatusOld value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is rejected here instead of being written as JSON null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Fields are written in the same order as the name table, with primitives boxed for the
        // delegate adapters; unknown keys from an earlier read are not carried over.
        writer.beginObject();
        writer.name("externalTemperatureC");
        doubleAdapter.toJson(writer, Double.valueOf(value.getExternalTemperatureC()));
        writer.name("desiredTemperatureC");
        doubleAdapter.toJson(writer, Double.valueOf(value.getDesiredTemperatureC()));
        writer.name("schedules");
        listOfSetScheduleClimaAdapter.toJson(writer, value.getSchedules());
        writer.name("remainingTimeMin");
        intAdapter.toJson(writer, Integer.valueOf(value.getRemainingTimeMin()));
        writer.name("nextScheduleTimestampHeater");
        // A null timestamp goes to the nullable adapter, which writes JSON null; whether the name
        // and value then appear depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.getNextScheduleTimestampHeater());
        writer.name("nextScheduleTimestampCooler");
        nullableLongAdapter.toJson(writer, value.getNextScheduleTimestampCooler());
        writer.name("isHeaterOn");
        booleanAdapter.toJson(writer, Boolean.valueOf(value.isHeaterOn()));
        writer.name("isCoolerOn");
        booleanAdapter.toJson(writer, Boolean.valueOf(value.isCoolerOn()));
        writer.name("ecoMode");
        booleanAdapter.toJson(writer, Boolean.valueOf(value.getEcoMode()));
        writer.name("keyStatus");
        keyStatusAdapter.toJson(writer, value.getKeyStatus());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact length: 21 characters of GeneratedJsonAdapter( plus 14 of
        // ClimaStatusOld plus the closing parenthesis.
        String s = new StringBuilder(36).append("GeneratedJsonAdapter(").append("ClimaStatusOld").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
