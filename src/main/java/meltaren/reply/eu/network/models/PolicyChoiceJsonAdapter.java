/*
 * Converts PolicyChoice values to and from JSON objects with the keys "Id" and "Accepted", both of
 * which may be null or absent. The constructor resolves the key options and the two value adapters
 * from the given Moshi once, and fromJson and toJson reuse them on every call. fromJson records
 * which keys appeared in a bitmask. When a key is absent, it builds the object through a
 * constructor found by reflection, cached in constructorRef. Any failure on that path leaves
 * through rethrow unchanged.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyChoiceJsonAdapter extends JsonAdapter<PolicyChoice> {
    /**
     * The order of this array fixes the indices that selectName returns: 0 for "Id" and 1 for
     * "Accepted".
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    /**
     * Looked up on the first read that lacks a key, then reused. Volatile makes the stored
     * reference visible to other threads, and two threads that race on the first lookup store
     * equivalent constructors.
     */
    private volatile Constructor<PolicyChoice> constructorRef;

    public PolicyChoiceJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"Id", "Accepted"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"Id\", \"Accepted\")");
        this.options = options;
        JsonAdapter<Integer> jsonAdapter = moshi.adapter(Integer.class, (Set)SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(Int::class\u2026,\n      emptySet(), \"id\")");
        this.nullableIntAdapter = jsonAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, (Set)SetsKt.emptySet(), "accepted");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, (String)"moshi.adapter(Boolean::c\u2026, emptySet(), \"accepted\")");
        this.nullableBooleanAdapter = booleanAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(34);
        stringBuilder.append("GeneratedJsonAdapter(").append("PolicyChoice").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public PolicyChoice fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
            jsonReader.beginObject();
            // Each present property clears its bit; -4 means both were read
            int mask = -1;
            Integer id = null;
            Boolean accepted = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                // Names that are not in options give -1; both the name and its value are skipped,
                // so extra fields in the payload are ignored.
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                }
                if (index == 0) {
                    // A JSON null still clears the bit, so an explicit null is kept as null and
                    // not replaced by a default. A repeated key overwrites the earlier value.
                    id = this.nullableIntAdapter.fromJson(jsonReader);
                    mask &= (int)-2;
                    continue;
                }
                if (index != 1) continue;
                accepted = this.nullableBooleanAdapter.fromJson(jsonReader);
                mask &= (int)-3;
            }
            jsonReader.endObject();
            // Example: {"Id":5} leaves mask at -1 & -2 = -3, with bit 1 still set, so the
            // reflective path runs with mask -3 and Accepted takes its default.
            if (mask == -4) {
                return new PolicyChoice(id, accepted);
            }
            // Otherwise the defaults constructor fills in the missing properties
            Constructor<PolicyChoice> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameters are the two property types, an int mask and the marker type; the
                // marker argument is always passed as null.
                constructor = PolicyChoice.class.getDeclaredConstructor(new Class[]{Integer.class, Boolean.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, (String)"PolicyChoice::class.java\u2026his.constructorRef = it }");
            }
            PolicyChoice policyChoice = constructor.newInstance(id, accepted, mask, null);
            Intrinsics.checkNotNullExpressionValue((Object)policyChoice, (String)"localConstructor.newInst\u2026torMarker */ null\n      )");
            return policyChoice;
        } catch (Throwable throwable) {
            // Reader errors, a missing constructor and exceptions raised inside the constructor
            // all pass through here unwrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PolicyChoice policyChoice) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null value fails with a message that points to the nullSafe wrapper for callers that
        // need null handled.
        Objects.requireNonNull((Object)policyChoice, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("Id");
        // Both names are always written; how a null value is emitted is left to the writer's own
        // null handling.
        this.nullableIntAdapter.toJson(jsonWriter, policyChoice.getId());
        jsonWriter.name("Accepted");
        this.nullableBooleanAdapter.toJson(jsonWriter, policyChoice.getAccepted());
        jsonWriter.endObject();
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
