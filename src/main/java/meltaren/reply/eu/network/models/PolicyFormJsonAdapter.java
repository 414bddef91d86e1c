/*
 * Converts PolicyForm values to and from JSON objects with eight keys, all required and non-null.
 * "id" is an int, "required" is a boolean and the other six are strings. Two of the string keys
 * use snake case: "accept_label" and "deny_label" feed the acceptLabel and denyLabel properties.
 * fromJson collects values in locals while scanning the object and rejects an explicit null at
 * once. After the object closes, it checks that every key appeared, then calls the constructor.
 * toJson writes the same eight keys in a fixed order, and a single string adapter serves all six
 * string keys.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyFormJsonAdapter extends JsonAdapter<PolicyForm> {
    /**
     * selectName returns indices in this array's order, 0 for "id" through 7 for "deny_label". The
     * switch cases in fromJson rely on that order, so the array and the cases must change
     * together.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    public PolicyFormJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"id", "type", "name", "required", "title", "description", "accept_label", "deny_label"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"id\", \"type\", \"name\",\u2026ept_label\", \"deny_label\")");
        this.options = options;
        // Requested for the primitive int type. Values still come back boxed as Integer, and
        // fromJson unboxes them only after its presence check.
        JsonAdapter<Integer> jsonAdapter = moshi.adapter(Integer.TYPE, (Set)SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = jsonAdapter;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, (Set)SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, (String)"moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringJsonAdapter;
        // Also requested for the primitive type; "required" is unboxed into a boolean after the
        // presence check in fromJson.
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, (Set)SetsKt.emptySet(), "required");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, (String)"moshi.adapter(Boolean::c\u2026ySet(),\n      \"required\")");
        this.booleanAdapter = booleanJsonAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(32);
        stringBuilder.append("GeneratedJsonAdapter(").append("PolicyForm").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public PolicyForm fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
        jsonReader.beginObject();
        // Each local stays null until its key is read, which is how the checks after the loop tell
        // an absent key from a present one. A null read from the JSON never survives the check
        // that directly follows it.
        Boolean required = null;
        String type = null;
        String name = null;
        Integer id = null;
        String title = null;
        String description = null;
        String acceptLabel = null;
        String denyLabel = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are skipped, name and value, so extra server fields do not break
                // parsing.
                case -1: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                }
                case 0: {
                    // If a key repeats, the latest value wins. A JSON null is rejected here
                    // through unexpectedNull, which names both the property and the JSON key. Keys
                    // that never appear are reported differently, by missingProperty after the
                    // loop.
                    id = (Integer)this.intAdapter.fromJson(jsonReader);
                    if (id != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"id", (String)"id", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"id\", \"id\", reader)");
                    throw jsonDataException;
                }
                case 1: {
                    type = (String)this.stringAdapter.fromJson(jsonReader);
                    if (type != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"type", (String)"type", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw jsonDataException;
                }
                case 2: {
                    name = (String)this.stringAdapter.fromJson(jsonReader);
                    if (name != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"name", (String)"name", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"name\", \"name\",\n            reader)");
                    throw jsonDataException;
                }
                case 3: {
                    required = (Boolean)this.booleanAdapter.fromJson(jsonReader);
                    if (required != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"required", (String)"required", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"required\u2026      \"required\", reader)");
                    throw jsonDataException;
                }
                case 4: {
                    title = (String)this.stringAdapter.fromJson(jsonReader);
                    if (title != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"title", (String)"title", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                    throw jsonDataException;
                }
                case 5: {
                    description = (String)this.stringAdapter.fromJson(jsonReader);
                    if (description != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"description", (String)"description", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"descript\u2026\", \"description\", reader)");
                    throw jsonDataException;
                }
                case 6: {
                    acceptLabel = (String)this.stringAdapter.fromJson(jsonReader);
                    if (acceptLabel != null) continue;
                    // Property name and JSON key differ here, so the error names acceptLabel
                    // together with the key accept_label; the same holds for denyLabel below.
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"acceptLabel", (String)"accept_label", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"acceptLa\u2026, \"accept_label\", reader)");
                    throw jsonDataException;
                }
                case 7: {
                    denyLabel = (String)this.stringAdapter.fromJson(jsonReader);
                    if (denyLabel != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"denyLabel", (String)"deny_label", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"denyLabe\u2026    \"deny_label\", reader)");
                    throw jsonDataException;
                }
            }
        }
        jsonReader.endObject();
        // Presence is checked in this fixed order, so only the first absent key is reported. For
        // example, an object lacking both "title" and "deny_label" fails naming title.
        if (id == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"id", (String)"id", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"id\", \"id\", reader)");
            throw jsonDataException;
        }
        // Unboxing is only reached after the null check above, so it cannot hit a null Integer.
        int idValue = id;
        if (type == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"type", (String)"type", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"type\", \"type\", reader)");
            throw jsonDataException;
        }
        String typeValue = type;
        if (name == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"name", (String)"name", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"name\", \"name\", reader)");
            throw jsonDataException;
        }
        String nameValue = name;
        if (required == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"required", (String)"required", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"required\", \"required\", reader)");
            throw jsonDataException;
        }
        // Same pattern as id: the Boolean is unboxed only once it is known to be non-null.
        boolean requiredValue = required;
        if (title == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"title", (String)"title", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"title\", \"title\", reader)");
            throw jsonDataException;
        }
        String titleValue = title;
        if (description == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"description", (String)"description", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"descrip\u2026ion\",\n            reader)");
            throw jsonDataException;
        }
        String descriptionValue = description;
        if (acceptLabel == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"acceptLabel", (String)"accept_label", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"acceptL\u2026bel\",\n            reader)");
            throw jsonDataException;
        }
        String acceptLabelValue = acceptLabel;
        if (denyLabel == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"denyLabel", (String)"deny_label", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"denyLabel\", \"deny_label\", reader)");
            throw jsonDataException;
        }
        // denyLabel is passed as is, since the check just above guarantees it is non-null.
        return new PolicyForm(idValue, typeValue, nameValue, requiredValue, titleValue, descriptionValue, acceptLabelValue, denyLabel);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PolicyForm policyForm) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null PolicyForm fails here with a message that suggests the nullSafe wrapper.
        Objects.requireNonNull((Object)policyForm, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("id");
        // The primitive id is boxed with Integer.valueOf because the adapter's toJson takes an
        // Integer; required is boxed the same way below.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(policyForm.getId()));
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, policyForm.getType());
        jsonWriter.name("name");
        this.stringAdapter.toJson(jsonWriter, policyForm.getName());
        jsonWriter.name("required");
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(policyForm.getRequired()));
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, policyForm.getTitle());
        jsonWriter.name("description");
        this.stringAdapter.toJson(jsonWriter, policyForm.getDescription());
        // The snake-case keys are written back exactly as fromJson expects them, so output from
        // toJson can be read again by fromJson.
        jsonWriter.name("accept_label");
        this.stringAdapter.toJson(jsonWriter, policyForm.getAcceptLabel());
        jsonWriter.name("deny_label");
        this.stringAdapter.toJson(jsonWriter, policyForm.getDenyLabel());
        jsonWriter.endObject();
    }
}
