/*
 * Converts between OperationId and a JSON object whose only known member, "CUPOperationId", fills
 * the operationId property. Reading skips other members and fails on a JSON null for that member
 * at once. It also fails if the member never appeared. Writing emits the same key, so the output
 * reads back through fromJson.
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

public final class OperationIdJsonAdapter extends JsonAdapter<OperationId> {
    /**
     * Single-entry name table: selectName gives 0 for the exact string "CUPOperationId" and -1 for
     * any other name.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public OperationIdJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("CUPOperationId");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"CUPOperationId\")");
        this.options = jsonOptions;
        JsonAdapter<String> adapter;
        adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "operationId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…t(),\n      \"operationId\")");
        this.stringAdapter = adapter;
    }

    @Override
    public OperationId fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String operationId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Index 0 is the only match possible. The value is assigned inside the condition,
                // and a null result throws naming both the property and the JSON key. A repeated
                // key overwrites the earlier value.
                if (index == 0 && (operationId = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error;
                    error = JsonUtils.unexpectedNull("operationId", "CUPOperationId", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"operatio…\"CUPOperationId\", reader)");
                    throw error;
                }
            } else {
                // Consumes an unknown name and its whole value so the loop resumes at the next
                // member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // operationId is still null only when the key never appeared, for example on {}, which
        // reaches the missing-property error below.
        if (operationId != null) {
            return new OperationId(operationId);
        }
        JsonDataException error;
        error = JsonUtils.missingProperty("operationId", "CUPOperationId", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"operati…nId\",\n            reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, OperationId value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Only non-null values are accepted here; wrapping the adapter with nullSafe() makes Moshi
        // write a JSON null before this check is reached.
        Objects.requireNonNull(
                value_,
                "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("CUPOperationId");
        this.stringAdapter.toJson(writer, value_.getOperationId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 33 equals 21 prefix characters, 11 for "OperationId" and 1 for ")".
        StringBuilder builder = new StringBuilder(33);
        builder.append("GeneratedJsonAdapter(");
        builder.append("OperationId");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
