/*
 * Converts between JSON objects and GdprForm values with Moshi. Six keys are recognised: version,
 * title, description, a list of PolicyForm entries under policies, and two button texts under the
 * snake_case keys submit_button and cancel_button. fromJson reads them in any order through a
 * switch on the option index, skipping unknown keys. Version, policies and both buttons must be
 * present and non-null, while title and description may be absent or null. toJson writes all six
 * keys in a fixed order.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public final class GdprFormJsonAdapter extends JsonAdapter<GdprForm> {
    public GdprFormJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This order gives the switch cases in fromJson: version 0, title 1, description 2,
        // policies 3, submit_button 4 and cancel_button 5.
        JsonReader.Options of = JsonReader.Options.of("version", "title", "description", "policies", "submit_button", "cancel_button");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"version\", \"title\", \"…button\", \"cancel_button\")");
        this.options = of;
        // Used for the three required strings, version and both buttons; in fromJson every read
        // through it is followed by a null check.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "version");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…tySet(),\n      \"version\")");
        this.stringAdapter = adapter;
        // Requested with the same type as stringAdapter but used only for title and description,
        // whose results are stored without any null check.
        JsonAdapter<String> nullableAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(nullableAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        this.nullableStringAdapter = nullableAdapter;
        // The parameterized List<PolicyForm> type lets Moshi supply a list adapter that reads each
        // element as a PolicyForm.
        JsonAdapter<List<PolicyForm>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, PolicyForm.class), SetsKt.emptySet(), "policies");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…  emptySet(), \"policies\")");
        this.listOfPolicyFormAdapter = listAdapter;
    }

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<PolicyForm>> listOfPolicyFormAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public GdprForm fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Every local is null until its key is read; the checks after endObject use that to detect
        // missing required keys.
        String version = null;
        String description = null;

        String title = null;
        List<PolicyForm> policies = null;
        String submitButton = null;
        String cancelButton = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // An unknown key loses both its name and its value, leaving the reader at the
                    // next key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0:
                    // A null version is reported at once with unexpectedNull, not later as a
                    // missing property.
                    version = this.stringAdapter.fromJson(jsonReader);
                    if (version == null) {
                        JsonDataException exception = Util.unexpectedNull("version", "version", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"version\"…       \"version\", reader)");
                        throw exception;
                    }
                    continue;
                case 1:
                    // Whatever the adapter returns, null included, is kept; an absent key also
                    // leaves title null.
                    title = this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                case 2:
                    description = this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                case 3:
                    // An empty array is accepted here; only a null result is rejected.
                    policies = this.listOfPolicyFormAdapter.fromJson(jsonReader);
                    if (policies == null) {
                        JsonDataException exception = Util.unexpectedNull("policies", "policies", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policies\", \"policies\", reader)");
                        throw exception;
                    }
                    continue;
                case 4:
                    submitButton = this.stringAdapter.fromJson(jsonReader);
                    if (submitButton == null) {
                        // Errors name both the property submitButton and the JSON key
                        // submit_button.
                        JsonDataException exception = Util.unexpectedNull("submitButton", "submit_button", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"submitBu… \"submit_button\", reader)");
                        throw exception;
                    }
                    continue;
                case 5:
                    cancelButton = this.stringAdapter.fromJson(jsonReader);
                    if (cancelButton == null) {
                        JsonDataException exception = Util.unexpectedNull("cancelButton", "cancel_button", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"cancelBu… \"cancel_button\", reader)");
                        throw exception;
                    }
                    continue;
                default:
                    continue;
            }
        }
        jsonReader.endObject();
        // Only the four required properties are checked, in this order, and the first missing one
        // is reported. For {"version":"1","policies":[]} the error names submitButton, and the
        // empty policies list counts as present.
        if (version == null) {
            JsonDataException exception = Util.missingProperty("version", "version", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"version\", \"version\", reader)");
            throw exception;
        } else if (policies == null) {
            JsonDataException exception = Util.missingProperty("policies", "policies", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policies\", \"policies\", reader)");
            throw exception;
        } else if (submitButton == null) {
            JsonDataException exception = Util.missingProperty("submitButton", "submit_button", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"submitB…ton\",\n            reader)");
            throw exception;
        } else if (cancelButton != null) {
            return new GdprForm(version, title, description, policies, submitButton, cancelButton);
        } else {
            JsonDataException exception = Util.missingProperty("cancelButton", "cancel_button", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"cancelB…ton\",\n            reader)");
            throw exception;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, GdprForm gdprForm) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null GdprForm is refused; wrap the adapter with nullSafe() to write nulls.
        Objects.requireNonNull(gdprForm, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("version");
        this.stringAdapter.toJson(jsonWriter, gdprForm.getVersion());
        // Title and description are written even when null, so the output always has six keys.
        jsonWriter.name("title");
        this.nullableStringAdapter.toJson(jsonWriter, gdprForm.getTitle());
        jsonWriter.name("description");
        this.nullableStringAdapter.toJson(jsonWriter, gdprForm.getDescription());
        jsonWriter.name("policies");
        this.listOfPolicyFormAdapter.toJson(jsonWriter, gdprForm.getPolicies());
        jsonWriter.name("submit_button");
        this.stringAdapter.toJson(jsonWriter, gdprForm.getSubmitButton());
        jsonWriter.name("cancel_button");
        this.stringAdapter.toJson(jsonWriter, gdprForm.getCancelButton());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 is the exact length: 21 characters, plus 8 for the type name, plus 1.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GdprForm");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
