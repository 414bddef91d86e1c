/*
 * Converts between JSON objects and OffBoardData values with Moshi's streaming reader and writer.
 * The constructor resolves one name table and seven value adapters from the given Moshi instance,
 * and fromJson and toJson then share them. Reading collects each field into a local, skips names
 * not in the table, and builds the result only after the whole object is consumed and the nine
 * required fields are known to be present. Writing emits all 27 names in table order, boxing
 * primitive getters before handing them to the shared adapters.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class OffBoardDataJsonAdapter extends JsonAdapter<OffBoardData> {
    /**
     * A name's position in this table is the case label that handles it in fromJson, so inserting
     * or reordering an entry shifts every later case and sends values into the wrong locals.
     */
    private final JsonReader.Options options;
    /**
     * Adapter for boxed Integer, used for the seven index fields and overrevvingSeconds; a JSON
     * null or an absent key leaves such a field null.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * The long, int and double adapters are requested for the primitive types (Long.TYPE,
     * Integer.TYPE, Double.TYPE) and back the required fields; fromJson still tests their results
     * for null and rejects it.
     */
    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Double> doubleAdapter;
    /**
     * The boxed Double and Long adapters back the optional measurements: estimatedWeight, the five
     * slope percentages and evaluatedSeconds.
     */
    private final JsonAdapter<Double> nullableDoubleAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;

    /**
     * Resolves the name table and every adapter once, so each fromJson and toJson call reuses
     * them; a null moshi is rejected by the first check before any lookup.
     */
    public OffBoardDataJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order is what fromJson's cases 0 to 26 expect; for example "timeStart" is index 10
        // and is handled by case 10.
        JsonReader.Options options = JsonReader.Options.of("vehicleLoadIndex", "speedProfileIndex", "altimetryIndex", "tortuosityIndex", "missionSeverityIndex", "atmosphericConditionsIndex", "degreeOfDifficultyIndex", "driverId", "tripId", "vin", "timeStart", "timeCurrent", "odometerStart", "odometerCurrent", "fuelConsumption_Diesel_L_100km", "fuelConsumption_Gas_Kg_100km", "fuelConsumption_EstimatedDiesel_L_100km", "estimatedWeight", "slopeUphillPercent", "slopeSoftUphillPercent", "slopeDownhillPercent", "slopeSoftDownhillPercent", "slopeFlatPercent", "overrevvingSeconds", "evaluatedMeters", "evaluatedSeconds", "evaluatedSamples");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"vehicleLoadIndex\",\n \u2026      \"evaluatedSamples\")");
        this.options = options;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.class, NoAnnotations.getEmptySet(), "vehicleLoadIndex");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026et(), \"vehicleLoadIndex\")");
        this.nullableIntAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, NoAnnotations.getEmptySet(), "driverId");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl\u2026  emptySet(), \"driverId\")");
        this.nullableStringAdapter = adapter2;
        // Long.TYPE is the primitive long, unlike the Long.class lookup for the nullable Long
        // adapter below; this pairing is what separates required from optional numbers.
        JsonAdapter<Long> adapter3 = moshi.adapter(Long.TYPE, NoAnnotations.getEmptySet(), "timeStart");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Long::clas\u2026Set(),\n      \"timeStart\")");
        this.longAdapter = adapter3;
        JsonAdapter<Integer> adapter4 = moshi.adapter(Integer.TYPE, NoAnnotations.getEmptySet(), "odometerStart");
        Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Int::class\u2026),\n      \"odometerStart\")");
        this.intAdapter = adapter4;
        JsonAdapter<Double> adapter5 = moshi.adapter(Double.TYPE, NoAnnotations.getEmptySet(), "fuelConsumption_Diesel_L_100km");
        Intrinsics.checkNotNullExpressionValue(adapter5, "moshi.adapter(Double::cl\u2026sumption_Diesel_L_100km\")");
        this.doubleAdapter = adapter5;
        JsonAdapter<Double> adapter6 = moshi.adapter(Double.class, NoAnnotations.getEmptySet(), "estimatedWeight");
        Intrinsics.checkNotNullExpressionValue(adapter6, "moshi.adapter(Double::cl\u2026Set(), \"estimatedWeight\")");
        this.nullableDoubleAdapter = adapter6;
        JsonAdapter<Long> adapter7 = moshi.adapter(Long.class, NoAnnotations.getEmptySet(), "evaluatedSeconds");
        Intrinsics.checkNotNullExpressionValue(adapter7, "moshi.adapter(Long::clas\u2026et(), \"evaluatedSeconds\")");
        this.nullableLongAdapter = adapter7;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public OffBoardData fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // One local per field, where null means not seen yet; optional fields carry that null into
        // the result, and required ones are tested after the loop.
        Integer num = null;
        Integer num2 = null;
        Integer num3 = null;
        Integer num4 = null;
        Integer num5 = null;
        Integer num6 = null;
        Integer num7 = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        Long l = null;
        Long l2 = null;
        Integer num8 = null;
        Integer num9 = null;
        Double d = null;
        Double d2 = null;
        Double d3 = null;
        Double d4 = null;
        Double d5 = null;
        Double d6 = null;
        Double d7 = null;
        Double d8 = null;
        Integer num10 = null;
        Double d9 = null;
        Double d10 = null;
        Long l3 = null;
        Long l4 = null;
        while (jsonReader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not in
            // the table.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // When selectName finds no match it leaves the name unread, so the name is
                    // skipped first and then its value of any shape, nested objects and arrays
                    // included; extra properties in the input therefore do not fail the read.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // Cases 0 to 6 fill the seven optional index fields; a JSON null keeps them
                    // null.
                    num = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    num2 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    num3 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    num4 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    num5 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    num6 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    num7 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    str = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 8:
                    str2 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 9:
                    str3 = this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 10:
                    // Required field: an explicit JSON null is rejected here with an
                    // unexpected-null error naming timeStart, while a key that never appears is
                    // caught only after the loop by a missing-property error.
                    l = this.longAdapter.fromJson(jsonReader);
                    if (l == null) {
                        JsonDataException unexpectedNull = JsonUtils.unexpectedNull("timeStart", "timeStart", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"timeStar\u2026     \"timeStart\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 11:
                    l2 = this.longAdapter.fromJson(jsonReader);
                    if (l2 == null) {
                        JsonDataException unexpectedNull2 = JsonUtils.unexpectedNull("timeCurrent", "timeCurrent", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"timeCurr\u2026   \"timeCurrent\", reader)");
                        throw unexpectedNull2;
                    }
                    break;
                case 12:
                    num8 = this.intAdapter.fromJson(jsonReader);
                    if (num8 == null) {
                        JsonDataException unexpectedNull3 = JsonUtils.unexpectedNull("odometerStart", "odometerStart", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"odometer\u2026 \"odometerStart\", reader)");
                        throw unexpectedNull3;
                    }
                    break;
                case 13:
                    num9 = this.intAdapter.fromJson(jsonReader);
                    if (num9 == null) {
                        JsonDataException unexpectedNull4 = JsonUtils.unexpectedNull("odometerCurrent", "odometerCurrent", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"odometer\u2026odometerCurrent\", reader)");
                        throw unexpectedNull4;
                    }
                    break;
                case 14:
                    // The three fuel consumption values are required doubles and get the same
                    // explicit-null check as timeStart.
                    d = this.doubleAdapter.fromJson(jsonReader);
                    if (d == null) {
                        JsonDataException unexpectedNull5 = JsonUtils.unexpectedNull("fuelConsumption_Diesel_L_100km", "fuelConsumption_Diesel_L_100km", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"fuelCons\u2026_Diesel_L_100km\", reader)");
                        throw unexpectedNull5;
                    }
                    break;
                case 15:
                    d2 = this.doubleAdapter.fromJson(jsonReader);
                    if (d2 == null) {
                        JsonDataException unexpectedNull6 = JsonUtils.unexpectedNull("fuelConsumption_Gas_Kg_100km", "fuelConsumption_Gas_Kg_100km", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(\"fuelCons\u2026on_Gas_Kg_100km\", reader)");
                        throw unexpectedNull6;
                    }
                    break;
                case 16:
                    d3 = this.doubleAdapter.fromJson(jsonReader);
                    if (d3 == null) {
                        JsonDataException unexpectedNull7 = JsonUtils.unexpectedNull("fuelConsumption_EstimatedDiesel_L_100km", "fuelConsumption_EstimatedDiesel_L_100km", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(\"fuelCons\u2026dDiesel_L_100km\", reader)");
                        throw unexpectedNull7;
                    }
                    break;
                case 17:
                    // Cases 17 to 22 are optional doubles, estimatedWeight and then the five slope
                    // percentages, stored in d4 to d9 in that order.
                    d4 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 18:
                    d5 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 19:
                    d6 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 20:
                    d7 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 21:
                    d8 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 22:
                    d9 = this.nullableDoubleAdapter.fromJson(jsonReader);
                    break;
                case 23:
                    // overrevvingSeconds is read with the nullable Integer adapter and stays
                    // optional.
                    num10 = this.nullableIntAdapter.fromJson(jsonReader);
                    break;
                case 24:
                    // evaluatedMeters is required, evaluatedSeconds in the next case is optional,
                    // and evaluatedSamples in case 26 is required again.
                    d10 = this.doubleAdapter.fromJson(jsonReader);
                    if (d10 == null) {
                        JsonDataException unexpectedNull8 = JsonUtils.unexpectedNull("evaluatedMeters", "evaluatedMeters", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(\"evaluate\u2026evaluatedMeters\", reader)");
                        throw unexpectedNull8;
                    }
                    break;
                case 25:
                    l3 = this.nullableLongAdapter.fromJson(jsonReader);
                    break;
                case 26:
                    l4 = this.longAdapter.fromJson(jsonReader);
                    if (l4 == null) {
                        JsonDataException unexpectedNull9 = JsonUtils.unexpectedNull("evaluatedSamples", "evaluatedSamples", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull9, "unexpectedNull(\"evaluate\u2026valuatedSamples\", reader)");
                        throw unexpectedNull9;
                    }
                    break;
            }
        }
        // Consumes the closing brace; the required-field checks run only after this, so a missing
        // field is reported once the whole object has been read.
        jsonReader.endObject();
        // Required fields are checked in a fixed order and the first absent one is reported:
        // timeStart, timeCurrent, odometerStart, odometerCurrent, the three fuel values,
        // evaluatedMeters, evaluatedSamples. For example, an object lacking both
        // fuelConsumption_Gas_Kg_100km and evaluatedSamples fails naming
        // fuelConsumption_Gas_Kg_100km.
        if (l == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("timeStart", "timeStart", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"timeStart\", \"timeStart\", reader)");
            throw missingProperty;
        }
        // This unboxing is reached only after the null test above has passed, so it cannot throw.
        long longValue = l.longValue();
        if (l2 == null) {
            JsonDataException missingProperty2 = JsonUtils.missingProperty("timeCurrent", "timeCurrent", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"timeCur\u2026ent\",\n            reader)");
            throw missingProperty2;
        }
        long longValue2 = l2.longValue();
        if (num8 == null) {
            JsonDataException missingProperty3 = JsonUtils.missingProperty("odometerStart", "odometerStart", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"odomete\u2026 \"odometerStart\", reader)");
            throw missingProperty3;
        }
        int intValue = num8.intValue();
        if (num9 == null) {
            JsonDataException missingProperty4 = JsonUtils.missingProperty("odometerCurrent", "odometerCurrent", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"odomete\u2026odometerCurrent\", reader)");
            throw missingProperty4;
        }
        int intValue2 = num9.intValue();
        // The nested ifs keep the same checking order as the flat tests above: each non-null
        // branch goes one level deeper, and each throw after a closing brace belongs to the test
        // that opened that level.
        if (d != null) {
            double doubleValue = d.doubleValue();
            if (d2 != null) {
                double doubleValue2 = d2.doubleValue();
                if (d3 != null) {
                    double doubleValue3 = d3.doubleValue();
                    if (d10 == null) {
                        JsonDataException missingProperty5 = JsonUtils.missingProperty("evaluatedMeters", "evaluatedMeters", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"evaluat\u2026evaluatedMeters\", reader)");
                        throw missingProperty5;
                    }
                    double doubleValue4 = d10.doubleValue();
                    if (l4 != null) {
                        // Arguments follow the options table order, with optional values passed as
                        // boxed, possibly null objects and required ones as unboxed primitives; d9
                        // (slopeFlatPercent) comes before num10 (overrevvingSeconds) and
                        // doubleValue4 (evaluatedMeters), matching indices 22 to 24.
                        return new OffBoardData(num, num2, num3, num4, num5, num6, num7, str, str2, str3, longValue, longValue2, intValue, intValue2, doubleValue, doubleValue2, doubleValue3, d4, d5, d6, d7, d8, d9, num10, doubleValue4, l3, l4.longValue());
                    }
                    // Reached only when every other required field is present and evaluatedSamples
                    // alone is absent.
                    JsonDataException missingProperty6 = JsonUtils.missingProperty("evaluatedSamples", "evaluatedSamples", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(\"evaluat\u2026valuatedSamples\", reader)");
                    throw missingProperty6;
                }
                JsonDataException missingProperty7 = JsonUtils.missingProperty("fuelConsumption_EstimatedDiesel_L_100km", "fuelConsumption_EstimatedDiesel_L_100km", jsonReader);
                Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(\"fuelCon\u2026dDiesel_L_100km\", reader)");
                throw missingProperty7;
            }
            JsonDataException missingProperty8 = JsonUtils.missingProperty("fuelConsumption_Gas_Kg_100km", "fuelConsumption_Gas_Kg_100km", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(\"fuelCon\u2026on_Gas_Kg_100km\", reader)");
            throw missingProperty8;
        }
        // Reached when fuelConsumption_Diesel_L_100km is absent; by this point the time and
        // odometer fields have already passed.
        JsonDataException missingProperty9 = JsonUtils.missingProperty("fuelConsumption_Diesel_L_100km", "fuelConsumption_Diesel_L_100km", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty9, "missingProperty(\"fuelCon\u2026_Diesel_L_100km\", reader)");
        throw missingProperty9;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, OffBoardData offBoardData) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(offBoardData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Optional getters go to the writer unchanged; a null one becomes JSON null, which Moshi's
        // writer drops together with its name unless null serialization is turned on.
        jsonWriter.name("vehicleLoadIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getVehicleLoadIndex());
        jsonWriter.name("speedProfileIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getSpeedProfileIndex());
        jsonWriter.name("altimetryIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getAltimetryIndex());
        jsonWriter.name("tortuosityIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getTortuosityIndex());
        jsonWriter.name("missionSeverityIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getMissionSeverityIndex());
        jsonWriter.name("atmosphericConditionsIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getAtmosphericConditionsIndex());
        jsonWriter.name("degreeOfDifficultyIndex");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getDegreeOfDifficultyIndex());
        jsonWriter.name("driverId");
        this.nullableStringAdapter.toJson(jsonWriter, offBoardData.getDriverId());
        jsonWriter.name("tripId");
        this.nullableStringAdapter.toJson(jsonWriter, offBoardData.getTripId());
        jsonWriter.name("vin");
        this.nullableStringAdapter.toJson(jsonWriter, offBoardData.getVin());
        jsonWriter.name("timeStart");
        // Required values come from primitive getters and are boxed with valueOf before reaching
        // the shared adapters.
        this.longAdapter.toJson(jsonWriter, Long.valueOf(offBoardData.getTimeStart()));
        jsonWriter.name("timeCurrent");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(offBoardData.getTimeCurrent()));
        jsonWriter.name("odometerStart");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(offBoardData.getOdometerStart()));
        jsonWriter.name("odometerCurrent");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(offBoardData.getOdometerCurrent()));
        jsonWriter.name("fuelConsumption_Diesel_L_100km");
        this.doubleAdapter.toJson(jsonWriter, Double.valueOf(offBoardData.getFuelConsumption_Diesel_L_100km()));
        jsonWriter.name("fuelConsumption_Gas_Kg_100km");
        this.doubleAdapter.toJson(jsonWriter, Double.valueOf(offBoardData.getFuelConsumption_Gas_Kg_100km()));
        jsonWriter.name("fuelConsumption_EstimatedDiesel_L_100km");
        this.doubleAdapter.toJson(jsonWriter, Double.valueOf(offBoardData.getFuelConsumption_EstimatedDiesel_L_100km()));
        jsonWriter.name("estimatedWeight");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getEstimatedWeight());
        jsonWriter.name("slopeUphillPercent");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getSlopeUphillPercent());
        jsonWriter.name("slopeSoftUphillPercent");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getSlopeSoftUphillPercent());
        jsonWriter.name("slopeDownhillPercent");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getSlopeDownhillPercent());
        jsonWriter.name("slopeSoftDownhillPercent");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getSlopeSoftDownhillPercent());
        jsonWriter.name("slopeFlatPercent");
        this.nullableDoubleAdapter.toJson(jsonWriter, offBoardData.getSlopeFlatPercent());
        jsonWriter.name("overrevvingSeconds");
        this.nullableIntAdapter.toJson(jsonWriter, offBoardData.getOverrevvingSeconds());
        jsonWriter.name("evaluatedMeters");
        this.doubleAdapter.toJson(jsonWriter, Double.valueOf(offBoardData.getEvaluatedMeters()));
        jsonWriter.name("evaluatedSeconds");
        this.nullableLongAdapter.toJson(jsonWriter, offBoardData.getEvaluatedSeconds());
        jsonWriter.name("evaluatedSamples");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(offBoardData.getEvaluatedSamples()));
        // Closes the object opened by beginObject above; the writer's nesting must balance.
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Builds "GeneratedJsonAdapter(OffBoardData)"; the capacity of 34 equals its length: 21
        // characters for the prefix, 12 for the type name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OffBoardData");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
