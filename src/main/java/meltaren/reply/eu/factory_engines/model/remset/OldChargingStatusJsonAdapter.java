/*
 * Converts OldChargingStatus values to and from a JSON object with eight keys, handing each value
 * to an adapter that Moshi supplies in the constructor. fromJson collects the keys in any order
 * into boxed holders and skips unknown keys. It rejects JSON null for plugged, soc, autonomyKm,
 * remainingTimeMin, isCharging and schedules, while nextScheduleTimestamp and chargingType may be
 * null. After the object closes, it checks that each required value was seen. It builds the result
 * with the plain constructor when the chargingType key appeared, and otherwise through a
 * reflectively found constructor that also takes a presence mask, cached in constructorRef. toJson
 * writes the eight keys in a fixed order.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import rb.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class OldChargingStatusJsonAdapter extends JsonAdapter<OldChargingStatus> {
    /**
     * Indexes 0 to 7 from selectName follow this key order and pick the switch case in fromJson.
     * The JSON key plugged belongs to the property isPlugged, while the charging flag uses the
     * JSON key isCharging.
     */
    private final JsonReader.Options options;
    /**
     * Obtained for the primitive boolean type and shared by plugged and isCharging. doubleAdapter
     * likewise serves both soc and autonomyKm.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    private final JsonAdapter<ChargingType> nullableChargingTypeAdapter;
    private final JsonAdapter<List<SetSchedule>> listOfSetScheduleAdapter;
    /**
     * Filled on first use by the reflective path of fromJson. It is volatile so a constructor
     * written by one thread is visible to others; threads that both find null each store an
     * equivalent lookup.
     */
    private volatile Constructor<OldChargingStatus> constructorRef;

    public OldChargingStatusJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("plugged", "soc", "autonomyKm", "remainingTimeMin", "isCharging",
                "nextScheduleTimestamp", "chargingType", "schedules");
        Intrinsics.f(options, "of(\"plugged\", \"soc\", \"au\u2026argingType\", \"schedules\")");
        this.options = options;
        JsonAdapter boolAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "isPlugged");
        Intrinsics.f(boolAdapter, "moshi.adapter(Boolean::c\u2026Set(),\n      \"isPlugged\")");
        this.booleanAdapter = boolAdapter;
        JsonAdapter primitiveDoubleAdapter = moshi.adapter(Double.TYPE, NoAnnotations.emptySet(), "soc");
        Intrinsics.f(primitiveDoubleAdapter, "moshi.adapter(Double::cl\u2026 emptySet(),\n      \"soc\")");
        this.doubleAdapter = primitiveDoubleAdapter;
        JsonAdapter primitiveIntAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "remainingTimeMin");
        Intrinsics.f(primitiveIntAdapter, "moshi.adapter(Int::class\u2026      \"remainingTimeMin\")");
        this.intAdapter = primitiveIntAdapter;
        JsonAdapter longAdapter = moshi.adapter(Long.class, NoAnnotations.emptySet(), "nextScheduleTimestamp");
        Intrinsics.f(longAdapter, "moshi.adapter(Long::clas\u2026 \"nextScheduleTimestamp\")");
        this.nullableLongAdapter = longAdapter;
        JsonAdapter chargingTypeAdapter = moshi.adapter(ChargingType.class, NoAnnotations.emptySet(), "chargingType");
        Intrinsics.f(chargingTypeAdapter, "moshi.adapter(ChargingTy\u2026ptySet(), \"chargingType\")");
        this.nullableChargingTypeAdapter = chargingTypeAdapter;
        // Types.newParameterizedType builds the List<SetSchedule> type, so Moshi returns an
        // adapter for that list type rather than for a raw List.
        JsonAdapter schedulesAdapter = moshi.adapter(Types.newParameterizedType(List.class, SetSchedule.class), NoAnnotations.emptySet(), "schedules");
        Intrinsics.f(schedulesAdapter, "moshi.adapter(Types.newP\u2026 emptySet(), \"schedules\")");
        this.listOfSetScheduleAdapter = schedulesAdapter;
    }

    @Override
    public OldChargingStatus fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.g(reader, "reader");
            reader.beginObject();
            // Presence mask with every bit set. Only chargingType clears a bit (bit 6), so after
            // the loop i is either -1 or -65. No other field touches the mask.
            int i = -1;
            // Boxed holders stay null until their key is read, which is how absence is detected
            // after the loop.
            Boolean plugged = null;
            Double soc = null;
            Double autonomyKm = null;
            Integer remainingTimeMin = null;
            Boolean charging = null;
            Long nextScheduleTimestamp = null;
            ChargingType chargingType = null;
            List<SetSchedule> list = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // -1 is an unknown key. selectName leaves the name unconsumed, so it is
                    // skipped before its value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value. JSON null throws
                        // unexpectedNull at once, naming both isPlugged and plugged.
                        plugged = this.booleanAdapter.fromJson(reader);
                        if (plugged == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("isPlugged", "plugged", reader);
                            Intrinsics.f(error, "unexpectedNull(\"isPlugge\u2026       \"plugged\", reader)");
                            throw error;
                        }
                        break;
                    case 1:
                        soc = this.doubleAdapter.fromJson(reader);
                        if (soc == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("soc", "soc", reader);
                            Intrinsics.f(error, "unexpectedNull(\"soc\", \"soc\", reader)");
                            throw error;
                        }
                        break;
                    case 2:
                        // autonomyKm reuses the double adapter obtained for soc.
                        autonomyKm = this.doubleAdapter.fromJson(reader);
                        if (autonomyKm == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("autonomyKm", "autonomyKm", reader);
                            Intrinsics.f(error, "unexpectedNull(\"autonomy\u2026    \"autonomyKm\", reader)");
                            throw error;
                        }
                        break;
                    case 3:
                        remainingTimeMin = this.intAdapter.fromJson(reader);
                        if (remainingTimeMin == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("remainingTimeMin", "remainingTimeMin", reader);
                            Intrinsics.f(error, "unexpectedNull(\"remainin\u2026emainingTimeMin\", reader)");
                            throw error;
                        }
                        break;
                    case 4:
                        charging = this.booleanAdapter.fromJson(reader);
                        if (charging == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("isCharging", "isCharging", reader);
                            Intrinsics.f(error, "unexpectedNull(\"isChargi\u2026    \"isCharging\", reader)");
                            throw error;
                        }
                        break;
                    case 5:
                        // No null check and no mask bit here, so an explicit null and a missing
                        // key both leave nextScheduleTimestamp null.
                        nextScheduleTimestamp = this.nullableLongAdapter.fromJson(reader);
                        break;
                    case 6:
                        chargingType = this.nullableChargingTypeAdapter.fromJson(reader);
                        // -65 is ~64, clearing bit 6, which belongs to the seventh constructor
                        // parameter. The bit is cleared even when chargingType is JSON null, so
                        // that null is passed on rather than marked absent.
                        i &= -65;
                        break;
                    case 7:
                        // The list itself must not be null; its elements come from the SetSchedule
                        // adapter.
                        list = this.listOfSetScheduleAdapter.fromJson(reader);
                        if (list == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("schedules", "schedules", reader);
                            Intrinsics.f(error, "unexpectedNull(\"schedules\", \"schedules\", reader)");
                            throw error;
                        }
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -65 means chargingType was seen, so the plain constructor is called after the
            // required checks. -1 means the key was absent, and the reflective path below runs
            // instead.
            if (i == -65) {
                // Checks run in constructor order, so the first missing value in that order is the
                // one reported. For example, with soc and schedules both absent, the error names
                // soc.
                if (plugged == null) {
                    JsonDataException error = JsonUtils.missingProperty("isPlugged", "plugged", reader);
                    Intrinsics.f(error, "missingProperty(\"isPlugged\", \"plugged\", reader)");
                    throw error;
                }
                boolean pluggedValue = plugged.booleanValue();
                if (soc == null) {
                    JsonDataException error = JsonUtils.missingProperty("soc", "soc", reader);
                    Intrinsics.f(error, "missingProperty(\"soc\", \"soc\", reader)");
                    throw error;
                }
                double socValue = soc.doubleValue();
                if (autonomyKm == null) {
                    JsonDataException error = JsonUtils.missingProperty("autonomyKm", "autonomyKm", reader);
                    Intrinsics.f(error, "missingProperty(\"autonom\u2026m\", \"autonomyKm\", reader)");
                    throw error;
                }
                double autonomyKmValue = autonomyKm.doubleValue();
                if (remainingTimeMin == null) {
                    JsonDataException error = JsonUtils.missingProperty("remainingTimeMin", "remainingTimeMin", reader);
                    Intrinsics.f(error, "missingProperty(\"remaini\u2026emainingTimeMin\", reader)");
                    throw error;
                }
                int intValue = remainingTimeMin.intValue();
                if (charging == null) {
                    JsonDataException error = JsonUtils.missingProperty("isCharging", "isCharging", reader);
                    Intrinsics.f(error, "missingProperty(\"isCharg\u2026g\", \"isCharging\", reader)");
                    throw error;
                }
                boolean chargingValue = charging.booleanValue();
                // schedules is checked last; a missing list throws missingProperty even when every
                // other required value was present.
                if (list != null) {
                    return new OldChargingStatus(pluggedValue, socValue, autonomyKmValue, intValue, chargingValue, nextScheduleTimestamp, chargingType, list);
                }
                JsonDataException error = JsonUtils.missingProperty("schedules", "schedules", reader);
                Intrinsics.f(error, "missingProperty(\"schedules\", \"schedules\", reader)");
                throw error;
            }
            // Parameter types are the eight fields, then the int mask and the marker type from
            // JsonUtils. The lookup runs once per adapter unless threads race on it.
            Constructor<OldChargingStatus> constructor = this.constructorRef;
            if (constructor == null) {
                Class<OldChargingStatus> cls = OldChargingStatus.class;
                constructor = cls.getDeclaredConstructor(new Class[]{Boolean.TYPE, Double.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE, Long.class, ChargingType.class, List.class, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.f(constructor, "OldChargingStatus::class\u2026his.constructorRef = it }");
            }
            // Ten slots match the ten parameter types. The primitives are boxed because
            // newInstance takes Object arguments and unboxes them to boolean, double and int.
            Object[] args = new Object[10];
            // The same required checks as the direct path repeat here, because this path also
            // needs every required value.
            if (plugged == null) {
                JsonDataException error = JsonUtils.missingProperty("isPlugged", "plugged", reader);
                Intrinsics.f(error, "missingProperty(\"isPlugged\", \"plugged\", reader)");
                throw error;
            }
            args[0] = Boolean.valueOf(plugged.booleanValue());
            if (soc == null) {
                JsonDataException error = JsonUtils.missingProperty("soc", "soc", reader);
                Intrinsics.f(error, "missingProperty(\"soc\", \"soc\", reader)");
                throw error;
            }
            args[1] = Double.valueOf(soc.doubleValue());
            if (autonomyKm == null) {
                JsonDataException error = JsonUtils.missingProperty("autonomyKm", "autonomyKm", reader);
                Intrinsics.f(error, "missingProperty(\"autonom\u2026m\", \"autonomyKm\", reader)");
                throw error;
            }
            args[2] = Double.valueOf(autonomyKm.doubleValue());
            if (remainingTimeMin == null) {
                JsonDataException error = JsonUtils.missingProperty("remainingTimeMin", "remainingTimeMin", reader);
                Intrinsics.f(error, "missingProperty(\"remaini\u2026n\",\n              reader)");
                throw error;
            }
            args[3] = Integer.valueOf(remainingTimeMin.intValue());
            if (charging == null) {
                JsonDataException error = JsonUtils.missingProperty("isCharging", "isCharging", reader);
                Intrinsics.f(error, "missingProperty(\"isCharg\u2026g\", \"isCharging\", reader)");
                throw error;
            }
            args[4] = Boolean.valueOf(charging.booleanValue());
            // Both may be null. On this path bit 6 of the mask is still set, marking chargingType
            // as absent from the JSON.
            args[5] = nextScheduleTimestamp;
            args[6] = chargingType;
            if (list != null) {
                args[7] = list;
                // Slot 8 carries the mask, which is -1 on this path, and slot 9 the marker
                // argument as null.
                args[8] = Integer.valueOf(i);
                args[9] = null;
                OldChargingStatus newInstance = constructor.newInstance(args);
                Intrinsics.f(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return newInstance;
            }
            JsonDataException error = JsonUtils.missingProperty("schedules", "schedules", reader);
            Intrinsics.f(error, "missingProperty(\"schedules\", \"schedules\", reader)");
            throw error;
        } catch (Throwable undeclared$) {
            // Checked reflection errors, and constructor failures that newInstance wraps in
            // InvocationTargetException, pass through unchanged alongside JsonDataException and
            // IOException.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter writer, OldChargingStatus oldChargingStatus) throws IOException {
        Intrinsics.g(writer, "writer");
        // A null value is rejected with NullPointerException before anything is written.
        Objects.requireNonNull(oldChargingStatus, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("plugged");
        // Primitive getters are boxed to match the adapters' generic types. Keys are written with
        // the same spelling that fromJson reads, so the output can be read back.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(oldChargingStatus.isPlugged()));
        writer.name("soc");
        this.doubleAdapter.toJson(writer, Double.valueOf(oldChargingStatus.getSoc()));
        writer.name("autonomyKm");
        this.doubleAdapter.toJson(writer, Double.valueOf(oldChargingStatus.getAutonomyKm()));
        writer.name("remainingTimeMin");
        this.intAdapter.toJson(writer, Integer.valueOf(oldChargingStatus.getRemainingTimeMin()));
        writer.name("isCharging");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(oldChargingStatus.isCharging()));
        writer.name("nextScheduleTimestamp");
        // nextScheduleTimestamp and chargingType can be null here, since fromJson lets both stay
        // null.
        this.nullableLongAdapter.toJson(writer, oldChargingStatus.getNextScheduleTimestamp());
        writer.name("chargingType");
        this.nullableChargingTypeAdapter.toJson(writer, oldChargingStatus.getChargingType());
        writer.name("schedules");
        this.listOfSetScheduleAdapter.toJson(writer, oldChargingStatus.getSchedules());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 39 is the exact length of GeneratedJsonAdapter(OldChargingStatus): 21 + 17 + 1
        // characters.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("OldChargingStatus");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause. The
        // method never returns; its RuntimeException return type exists so callers can write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
