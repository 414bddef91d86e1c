/*
 * Converts between JSON objects and ForgotPasswordRequestResponse values with Moshi, using one
 * required key, Status. The constructor prepares an options table holding that key and a primitive
 * int adapter. fromJson scans the object, skips every other key and builds the response from the
 * integer it found. toJson writes the same single key back.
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

public final class ForgotPasswordRequestResponseJsonAdapter extends JsonAdapter<ForgotPasswordRequestResponse> {
    public ForgotPasswordRequestResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("Status");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"Status\")");
        this.options = of;
        // Integer.TYPE requests the adapter for primitive int rather than boxed Integer. The field
        // is still typed JsonAdapter<Integer> because adapters work on objects.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "Status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…va, emptySet(), \"Status\")");
        this.intAdapter = adapter;
    }

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public ForgotPasswordRequestResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Boxed so that null can mean the key was not seen; a primitive would default to 0 and
        // hide a missing Status.
        Integer status = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // With a one-key table, selectName yields only 0 or -1, so this single test covers
                // every matched key. A repeated Status keeps the last value.
                if (selectName == 0 && (status = this.intAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("Status", "Status", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"Status\",…tus\",\n            reader)");
                    throw exception;
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (status != null) {
            return new ForgotPasswordRequestResponse(status.intValue());
        }
        // Names are matched exactly, so {"status":1} has its key skipped and ends here with
        // missingProperty, as does {}.
        JsonDataException exception = Util.missingProperty("Status", "Status", jsonReader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"Status\", \"Status\", reader)");
        throw exception;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ForgotPasswordRequestResponse forgotPasswordRequestResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(forgotPasswordRequestResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("Status");
        // The stored primitive is boxed with Integer.valueOf because the adapter takes an Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(forgotPasswordRequestResponse.getStatus()));
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 51 matches the result exactly: 21 characters, plus 29 for the type name, plus
        // 1.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ForgotPasswordRequestResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
