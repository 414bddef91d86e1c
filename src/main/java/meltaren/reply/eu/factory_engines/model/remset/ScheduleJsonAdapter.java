/*
 * Converts Schedule values to and from a JSON object with the keys id, admin and action, handing
 * each value to an adapter that Moshi supplies in the constructor. fromJson reads the keys in any
 * order into boxed holders, skips unknown keys and requires all three. JSON null fails as soon as
 * it is read, and a missing key fails after the object closes. With no optional keys, fromJson
 * builds its result with the three-argument constructor directly, needing no presence mask or
 * reflection. toJson writes the three keys in the same order.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import rb.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class ScheduleJsonAdapter extends JsonAdapter<Schedule> {
    /**
     * selectName maps id, admin and action to indexes 0, 1 and 2.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<ScheduleAction> scheduleActionAdapter;

    public ScheduleJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "admin", "action");
        Intrinsics.f(options, "of(\"id\", \"admin\", \"action\")");
        this.options = options;
        // id and admin use the primitive int and boolean types, while action uses the adapter
        // Moshi resolves for the ScheduleAction enum.
        JsonAdapter idAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "id");
        Intrinsics.f(idAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = idAdapter;
        JsonAdapter adminAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "admin");
        Intrinsics.f(adminAdapter, "moshi.adapter(Boolean::c\u2026mptySet(),\n      \"admin\")");
        this.booleanAdapter = adminAdapter;
        JsonAdapter actionAdapter = moshi.adapter(ScheduleAction.class, NoAnnotations.emptySet(), "action");
        Intrinsics.f(actionAdapter, "moshi.adapter(ScheduleAc\u2026va, emptySet(), \"action\")");
        this.scheduleActionAdapter = actionAdapter;
    }

    @Override
    public Schedule fromJson(JsonReader reader) throws IOException {
        Intrinsics.g(reader, "reader");
        reader.beginObject();
        ScheduleAction scheduleAction = null;
        Integer id = null;
        Boolean admin = null;
        while (reader.hasNext()) {
            // -1 is an unknown key, left unconsumed by selectName, so its name and value are both
            // skipped. A repeated known key overwrites the earlier value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index == 1) {
                    admin = this.booleanAdapter.fromJson(reader);
                    if (admin == null) {
                        JsonDataException error = JsonUtils.unexpectedNull("admin", "admin", reader);
                        Intrinsics.f(error, "unexpectedNull(\"admin\", \u2026min\",\n            reader)");
                        throw error;
                    }
                } else if (index == 2) {
                    scheduleAction = this.scheduleActionAdapter.fromJson(reader);
                    if (scheduleAction == null) {
                        JsonDataException error = JsonUtils.unexpectedNull("action", "action", reader);
                        Intrinsics.f(error, "unexpectedNull(\"action\",\u2026        \"action\", reader)");
                        throw error;
                    }
                }
            } else {
                id = this.intAdapter.fromJson(reader);
                if (id == null) {
                    JsonDataException error = JsonUtils.unexpectedNull("id", "id", reader);
                    Intrinsics.f(error, "unexpectedNull(\"id\", \"id\", reader)");
                    throw error;
                }
            }
        }
        reader.endObject();
        // Presence is checked in constructor order id, admin, action. For example, with admin and
        // action both missing, the error names admin.
        if (id == null) {
            JsonDataException error = JsonUtils.missingProperty("id", "id", reader);
            Intrinsics.f(error, "missingProperty(\"id\", \"id\", reader)");
            throw error;
        }
        int intValue = id.intValue();
        if (admin == null) {
            JsonDataException error = JsonUtils.missingProperty("admin", "admin", reader);
            Intrinsics.f(error, "missingProperty(\"admin\", \"admin\", reader)");
            throw error;
        }
        boolean booleanValue = admin.booleanValue();
        // action is checked last; reaching the return means all three keys were read with non-null
        // values.
        if (scheduleAction != null) {
            return new Schedule(intValue, booleanValue, scheduleAction);
        }
        JsonDataException error = JsonUtils.missingProperty("action", "action", reader);
        Intrinsics.f(error, "missingProperty(\"action\", \"action\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, Schedule schedule) throws IOException {
        Intrinsics.g(writer, "writer");
        // A null Schedule is rejected with NullPointerException before anything is written.
        Objects.requireNonNull(schedule, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        // Primitive getters are boxed to fit the adapters' generic types.
        this.intAdapter.toJson(writer, Integer.valueOf(schedule.getId()));
        writer.name("admin");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(schedule.getAdmin()));
        writer.name("action");
        this.scheduleActionAdapter.toJson(writer, schedule.getAction());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 30 is the exact length of GeneratedJsonAdapter(Schedule): 21 + 8 + 1 characters.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Schedule");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
