/*
 * Converts between PcmBundleDownloadStep1 and a JSON object with one optional string member,
 * "operationId". fromJson never throws for a null or missing member; either case produces an
 * instance whose operationId is null. toJson writes the member back under the same key.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PcmBundleDownloadStep1JsonAdapter extends JsonAdapter<PcmBundleDownloadStep1> {
    private final JsonReader.Options options;

    /**
     * Its null results are stored without a check, so a JSON null becomes a null operationId.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public PcmBundleDownloadStep1JsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("operationId");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"operationId\")");
        this.options = jsonOptions;
        JsonAdapter<String> adapter;
        adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "operationId");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(), \"operationId\")");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public PcmBundleDownloadStep1 fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String operationId = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated key overwrites the earlier value, so the last one wins, including
                    // a later null.
                    operationId = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // Unknown names and their values are consumed so the loop stays aligned with the
                // next member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Always builds a result once the object closes; {} and {"operationId":null} both give a
        // null operationId.
        return new PcmBundleDownloadStep1(operationId);
    }

    @Override
    public void toJson(JsonWriter writer, PcmBundleDownloadStep1 value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("operationId");
        // A null operationId is passed on to the string adapter unchanged.
        this.nullableStringAdapter.toJson(writer, value_.getOperationId());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 44: 21 prefix characters, 22 for "PcmBundleDownloadStep1" and 1 for ")".
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PcmBundleDownloadStep1");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
