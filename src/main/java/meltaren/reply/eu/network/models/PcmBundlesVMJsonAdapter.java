/*
 * Converts between PcmBundlesVM and a JSON object with four required members: "vin", "bundleId"
 * and "bundleName" as strings, and "size" as an int. One String adapter serves the three string
 * members, and an int adapter serves "size". fromJson collects the members in any order into
 * nullable locals and throws at once on a JSON null. After the object closes, it throws for the
 * first missing member in declaration order. toJson writes all four members in that order.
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

public final class PcmBundlesVMJsonAdapter extends JsonAdapter<PcmBundlesVM> {
    /**
     * Index order is 0 "vin", 1 "bundleId", 2 "size", 3 "bundleName"; the nested branches in
     * fromJson depend on it.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Built for the primitive int type; the boxed Integer it returns is unboxed only after the
     * missing-member check.
     */
    private final JsonAdapter<Integer> intAdapter;

    public PcmBundlesVMJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("vin", "bundleId", "size", "bundleName");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"vin\", \"bundleId\", \"size\",\n      \"bundleName\")");
        this.options = jsonOptions;
        JsonAdapter<String> stringJsonAdapter;
        stringJsonAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "vin");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"vin\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Integer> intJsonAdapter;
        intJsonAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "size");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"size\")");
        this.intAdapter = intJsonAdapter;
    }

    @Override
    public PcmBundlesVM fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String vin = null;
        String bundleId = null;
        // Boxed so that null can mean "not seen yet", which a primitive int could not express.
        Integer size = null;
        String bundleName = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Each failed != test leads into the branch for that index: 0 falls to the vin
                // branch, 1 to bundleId, 2 to size, and 3 reaches the innermost condition.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Assignment and null test share one condition. A JSON null for any of
                            // the four members throws in its branch naming that member, and a
                            // repeated key overwrites with last-wins.
                            if (index == 3 && (bundleName = this.stringAdapter.fromJson(reader)) == null) {
                                JsonDataException error;
                                error = JsonUtils.unexpectedNull("bundleName", "bundleName", reader);
                                Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"bundleNa…    \"bundleName\", reader)");
                                throw error;
                            }
                        } else if ((size = this.intAdapter.fromJson(reader)) == null) {
                            JsonDataException error;
                            error = JsonUtils.unexpectedNull("size", "size", reader);
                            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"size\", \"size\", reader)");
                            throw error;
                        }
                    } else if ((bundleId = this.stringAdapter.fromJson(reader)) == null) {
                        JsonDataException error;
                        error = JsonUtils.unexpectedNull("bundleId", "bundleId", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"bundleId…      \"bundleId\", reader)");
                        throw error;
                    }
                } else if ((vin = this.stringAdapter.fromJson(reader)) == null) {
                    JsonDataException error;
                    error = JsonUtils.unexpectedNull("vin", "vin", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"vin\", \"vin\", reader)");
                    throw error;
                }
            } else {
                // Unknown members are consumed whole so selectName next sees a name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked in declaration order, and only the first failure is thrown: {"size":3} reports
        // "vin", and {"vin":"a","bundleId":"b","size":1} reports "bundleName".
        if (vin == null) {
            JsonDataException error;
            error = JsonUtils.missingProperty("vin", "vin", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"vin\", \"vin\", reader)");
            throw error;
        }
        if (bundleId == null) {
            JsonDataException error;
            error = JsonUtils.missingProperty("bundleId", "bundleId", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"bundleId\", \"bundleId\", reader)");
            throw error;
        }
        if (size == null) {
            JsonDataException error;
            error = JsonUtils.missingProperty("size", "size", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"size\", \"size\", reader)");
            throw error;
        }
        // size is non-null here because the null case threw just above, so unboxing cannot throw.
        int intValue = size.intValue();
        if (bundleName != null) {
            return new PcmBundlesVM(vin, bundleId, intValue, bundleName);
        }
        JsonDataException error;
        error = JsonUtils.missingProperty("bundleName", "bundleName", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"bundleN…e\", \"bundleName\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, PcmBundlesVM value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("vin");
        this.stringAdapter.toJson(writer, value_.getVin());
        writer.name("bundleId");
        this.stringAdapter.toJson(writer, value_.getBundleId());
        writer.name("size");
        // The primitive size is boxed to match the Integer adapter type.
        this.intAdapter.toJson(writer, Integer.valueOf(value_.getSize()));
        writer.name("bundleName");
        this.stringAdapter.toJson(writer, value_.getBundleName());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 34: 21 prefix characters, 12 for "PcmBundlesVM" and 1 for ")".
        StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PcmBundlesVM");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
