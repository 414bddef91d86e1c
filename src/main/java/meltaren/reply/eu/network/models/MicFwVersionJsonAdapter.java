/*
 * Converts between MicFwVersion and a JSON object whose single member "microphoneVersion" carries
 * the value of the fileName property. fromJson skips unknown members and rejects a JSON null for
 * that member at once. Once the object is closed, it rejects the member's absence. toJson writes
 * the value back under the same JSON name, so a round trip keeps the key.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class MicFwVersionJsonAdapter extends JsonAdapter<MicFwVersion> {
    /**
     * Holds the one name "microphoneVersion", so selectName yields 0 for it and -1 for anything
     * else.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public MicFwVersionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("microphoneVersion");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"microphoneVersion\")");
        this.options = jsonOptions;
        JsonAdapter<String> adapter;
        adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "fileName");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ySet(),\n      \"fileName\")");
        this.stringAdapter = adapter;
    }

    @Override
    public MicFwVersion fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String fileName = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // With a single-entry table, 0 is the only non-negative index; the assignment
                // inside the condition stores the value and a null result throws. Repeated keys
                // overwrite, so the last one wins.
                if (index == 0 && (fileName = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error;
                    error = JsonUtils.unexpectedNull("fileName", "microphoneVersion", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"fileName…crophoneVersion\", reader)");
                    throw error;
                }
            } else {
                // Both calls are needed to step past an unknown name and its value, nested objects
                // included.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A missing member leaves fileName null, so {} throws a missing-property error naming
        // "microphoneVersion".
        if (fileName != null) {
            return new MicFwVersion(fileName);
        }
        JsonDataException error;
        error = JsonUtils.missingProperty("fileName", "microphoneVersion", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"fileNam…crophoneVersion\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, MicFwVersion value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("microphoneVersion");
        this.stringAdapter.toJson(writer, value_.getFileName());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 34 matches the result: 21 characters of prefix, 12 of type name and 1 closing
        // parenthesis.
        StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(");
        builder.append("MicFwVersion");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
