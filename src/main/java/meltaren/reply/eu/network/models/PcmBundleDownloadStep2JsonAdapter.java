/*
 * Converts between PcmBundleDownloadStep2 and a JSON object with one optional boolean member,
 * "ready". A missing member or a JSON null both produce a null ready instead of an error, and
 * unknown members are skipped. toJson writes "ready" back from the getter.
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

public final class PcmBundleDownloadStep2JsonAdapter extends JsonAdapter<PcmBundleDownloadStep2> {
    private final JsonReader.Options options;

    private final JsonAdapter<Boolean> nullableBooleanAdapter;

    public PcmBundleDownloadStep2JsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("ready");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"ready\")");
        this.options = jsonOptions;
        JsonAdapter<Boolean> adapter;
        // Requested for the boxed Boolean type, whose results may be null, matching the nullable
        // local ready in fromJson.
        adapter = moshi.adapter(Boolean.class, NoAnnotations.emptySet(), "ready");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…ype, emptySet(), \"ready\")");
        this.nullableBooleanAdapter = adapter;
    }

    @Override
    public PcmBundleDownloadStep2 fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Boolean ready = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // Stored without a null check; a repeated key replaces the earlier value.
                    ready = this.nullableBooleanAdapter.fromJson(reader);
                }
            } else {
                // Skips an unrecognised member, value included, so reading continues at the next
                // name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reached for every object that closes normally: {} gives ready null, and {"ready":true}
        // gives true.
        return new PcmBundleDownloadStep2(ready);
    }

    @Override
    public void toJson(JsonWriter writer, PcmBundleDownloadStep2 value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("ready");
        // getReady may return null, which goes to the adapter as is.
        this.nullableBooleanAdapter.toJson(writer, value_.getReady());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 44: 21 prefix characters, 22 for "PcmBundleDownloadStep2" and 1 for ")".
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PcmBundleDownloadStep2");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
