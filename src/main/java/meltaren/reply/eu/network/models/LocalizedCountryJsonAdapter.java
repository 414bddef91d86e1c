/*
 * Converts between LocalizedCountry and a JSON object holding two string members, "Id" and
 * "Value", using Moshi. The constructor builds the name table and obtains one String adapter that
 * both members share for reading and writing. fromJson accepts the members in any order and skips
 * unknown ones. It fails at once on a JSON null for either member, and after the object closes it
 * fails if either was never seen. toJson always writes both members, "Id" first.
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

public final class LocalizedCountryJsonAdapter extends JsonAdapter<LocalizedCountry> {
    /**
     * Name table matched by selectName: index 0 is "Id" and index 1 is "Value", so reordering the
     * names in the constructor changes which branch in fromJson reads each member.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public LocalizedCountryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("Id", "Value");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"Id\", \"Value\")");
        this.options = jsonOptions;
        JsonAdapter<String> adapter;
        adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
    }

    @Override
    public LocalizedCountry fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String value = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    // Index 1 reads "Value"; an explicit JSON null throws right away, before the
                    // object is finished. A repeated key is read again and the last value wins.
                    if (index == 1 && (value = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException error;
                        error = JsonUtils.unexpectedNull("value__", "Value", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"value__\"…         \"Value\", reader)");
                        throw error;
                    }
                } else {
                    // Index 0 reads "Id", with the same null rule and last-wins handling of
                    // repeated keys.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException error;
                        error = JsonUtils.unexpectedNull("id", "Id", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"id\", \"Id\", reader)");
                        throw error;
                    }
                }
            } else {
                // Names outside the table give -1; both the name and its value must be consumed so
                // the next hasNext and selectName start at the following member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing members are checked only after endObject, "Id" first, so an object lacking both,
        // such as {}, reports "Id".
        if (id == null) {
            JsonDataException error;
            error = JsonUtils.missingProperty("id", "Id", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"id\", \"Id\", reader)");
            throw error;
        }
        if (value != null) {
            return new LocalizedCountry(id, value);
        }
        JsonDataException error;
        error = JsonUtils.missingProperty("value__", "Value", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"value__\", \"Value\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, LocalizedCountry value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("Id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("Value");
        this.stringAdapter.toJson(writer, value_.getValue());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
        // "LocalizedCountry" and 1 for ")".
        StringBuilder builder = new StringBuilder(38);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LocalizedCountry");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
