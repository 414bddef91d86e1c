/*
 * Converts RegisterUserResponse to and from a JSON object with one required integer under the key
 * "Status". fromJson ignores other keys and throws a JsonDataException when "Status" is null or
 * absent. It unboxes the value only after those checks and passes it to the constructor. toJson
 * boxes the int and writes it back under the same key.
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

public final class RegisterUserResponseJsonAdapter extends JsonAdapter<RegisterUserResponse> {
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    public RegisterUserResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        // Only the exact, capitalised name "Status" matches; a lowercase "status" key is skipped
        // as unknown.
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"Status"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"Status\")");
        this.options = options;
        // Requested for the primitive int type; reads still return a boxed Integer, which fromJson
        // checks before unboxing.
        JsonAdapter<Integer> jsonAdapter = moshi.adapter(Integer.TYPE, (Set)SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(Int::class\u2026va, emptySet(), \"status\")");
        this.intAdapter = jsonAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(42);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterUserResponse").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public RegisterUserResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
        jsonReader.beginObject();
        Integer status = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Unknown keys are skipped, name and value, so additional response fields are
            // tolerated.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
                continue;
            }
            if (index != 0) continue;
            status = (Integer)this.intAdapter.fromJson(jsonReader);
            // An explicit null is rejected at once, naming the property status and the key Status.
            // A repeated key keeps the last value read.
            if (status != null) continue;
            JsonDataException jsonDataException = Util.unexpectedNull((String)"status", (String)"Status", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"status\",\u2026tus\",\n            reader)");
            throw jsonDataException;
        }
        jsonReader.endObject();
        // A status that stays null means the key never appeared. For example, {"Other":1} ends
        // here with missingProperty.
        if (status == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"status", (String)"Status", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"status\", \"Status\", reader)");
            throw jsonDataException;
        }
        // Safe to unbox here because the null case has already thrown. For example, {"Status":2}
        // yields RegisterUserResponse(2).
        int statusValue = status;
        return new RegisterUserResponse(statusValue);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, RegisterUserResponse registerUserResponse) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null response object fails with a message pointing to the nullSafe wrapper.
        Objects.requireNonNull((Object)registerUserResponse, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("Status");
        // Boxed with Integer.valueOf because the adapter's toJson takes an Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(registerUserResponse.getStatus()));
        jsonWriter.endObject();
    }
}
