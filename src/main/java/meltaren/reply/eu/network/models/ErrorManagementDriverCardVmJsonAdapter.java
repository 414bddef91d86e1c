/*
 * Converts between JSON objects and ErrorManagementDriverCardVm values with Moshi, using three
 * required string properties: errorCode, errorDescription and errorTrace. The constructor builds a
 * JsonReader.Options table of those keys and one String adapter, which both directions share.
 * fromJson walks the object once and matches each key to the table by index. It skips unknown keys
 * and rejects an explicit null. After the object closes it checks that all three were seen before
 * building the value. toJson writes the three keys in a fixed order, so the input's key order is
 * not kept.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public final class ErrorManagementDriverCardVmJsonAdapter extends JsonAdapter<ErrorManagementDriverCardVm> {
    public ErrorManagementDriverCardVmJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each key here is the index selectName returns in fromJson: errorCode is
        // 0, errorDescription 1 and errorTrace 2. Reordering this list means reordering the
        // branches there.
        JsonReader.Options of = JsonReader.Options.of("errorCode", "errorDescription", "errorTrace");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"errorCode\", \"errorDe…ion\",\n      \"errorTrace\")");
        this.options = of;
        // One String adapter serves all three properties, both when reading and when writing.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "errorCode");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…Set(),\n      \"errorCode\")");
        this.stringAdapter = adapter;
    }

    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public ErrorManagementDriverCardVm fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local stays null until its key has been read, which is how the checks after
        // endObject detect an absent property.
        String errorCode = null;
        String errorDescription = null;
        String errorTrace = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // The nested tests dispatch on the index: 0 falls to the last else, 1 to the
                // middle else, and 2 is handled in the innermost test. A repeated key simply
                // overwrites the earlier value.
                if (selectName != 0) {
                    if (selectName != 1) {
                        // A null result for a known key fails at once with unexpectedNull instead
                        // of being treated as missing later.
                        if (selectName == 2 && (errorTrace = this.stringAdapter.fromJson(jsonReader)) == null) {
                            JsonDataException exception = Util.unexpectedNull("errorTrace", "errorTrace", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"errorTra…    \"errorTrace\", reader)");
                            throw exception;
                        }
                    } else if ((errorDescription = this.stringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("errorDescription", "errorDescription", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"errorDes…rrorDescription\", reader)");
                        throw exception;
                    }
                } else if ((errorCode = this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("errorCode", "errorCode", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"errorCod…     \"errorCode\", reader)");
                    throw exception;
                }
            } else {
                // An unknown key consumes both its name and its value, so the reader stays
                // positioned at the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Missing properties are checked in declaration order and only the first one found is
        // reported. For {"errorCode":"E1"} the error names errorDescription, even though
        // errorTrace is absent too.
        if (errorCode == null) {
            JsonDataException exception = Util.missingProperty("errorCode", "errorCode", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"errorCode\", \"errorCode\", reader)");
            throw exception;
        } else if (errorDescription == null) {
            JsonDataException exception = Util.missingProperty("errorDescription", "errorDescription", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"errorDe…rrorDescription\", reader)");
            throw exception;
        } else if (errorTrace != null) {
            return new ErrorManagementDriverCardVm(errorCode, errorDescription, errorTrace);
        } else {
            JsonDataException exception = Util.missingProperty("errorTrace", "errorTrace", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"errorTr…e\", \"errorTrace\", reader)");
            throw exception;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ErrorManagementDriverCardVm errorManagementDriverCardVm) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value is rejected here; callers must wrap the adapter with nullSafe() to write
        // nulls.
        Objects.requireNonNull(errorManagementDriverCardVm, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("errorCode");
        this.stringAdapter.toJson(jsonWriter, errorManagementDriverCardVm.getErrorCode());
        jsonWriter.name("errorDescription");
        this.stringAdapter.toJson(jsonWriter, errorManagementDriverCardVm.getErrorDescription());
        jsonWriter.name("errorTrace");
        this.stringAdapter.toJson(jsonWriter, errorManagementDriverCardVm.getErrorTrace());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity 49 equals the final length: 21 characters for "GeneratedJsonAdapter(", 27
        // for the type name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(49);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ErrorManagementDriverCardVm");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
