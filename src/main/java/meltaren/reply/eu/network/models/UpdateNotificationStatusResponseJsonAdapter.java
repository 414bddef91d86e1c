/*
 * Converts an error-report object with optional "errorCode", "errorDescription" and "errorTrace"
 * strings to and from UpdateNotificationStatusResponse. One nullable String adapter from the
 * constructor reads and writes all three members. fromJson accepts missing or null members and
 * leaves those fields null. toJson always writes all three names.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.m0_2;

import java.util.Objects;
import java.io.IOException;

public final class UpdateNotificationStatusResponseJsonAdapter extends JsonAdapter<UpdateNotificationStatusResponse> {

    /**
     * The order of these names fixes the 0, 1 and 2 branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public UpdateNotificationStatusResponseJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("errorCode", "errorDescription", "errorTrace");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "errorCode");
        nullableStringAdapter = adapter;
    }

    @Override
    public UpdateNotificationStatusResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String errorCode = null;
        String errorDescription = null;
        String errorTrace = null;
        // No member is required, and a member that appears twice keeps its last value.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                // Unknown members are skipped whole, so additional fields in the input are ignored
                // rather than causing an error.
                reader.skipValue();
            } else if (index == 0) {
                errorCode = nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                errorDescription = nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                errorTrace = nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Every field may still be null here. For example, {"errorTrace":"t"} yields only
        // errorTrace set, with the other two null.
        return new UpdateNotificationStatusResponse(errorCode, errorDescription, errorTrace);
    }

    @Override
    public void toJson(JsonWriter writer, UpdateNotificationStatusResponse updateNotificationStatusResponse) throws IOException {
        // The object must be non-null, though each of its three fields may be null.
        Objects.requireNonNull(updateNotificationStatusResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("errorCode");
        // Written in the same order as the options, so fromJson reads this output back into the
        // same fields.
        nullableStringAdapter.toJson(writer, updateNotificationStatusResponse.getErrorCode());
        writer.name("errorDescription");
        nullableStringAdapter.toJson(writer, updateNotificationStatusResponse.getErrorDescription());
        writer.name("errorTrace");
        nullableStringAdapter.toJson(writer, updateNotificationStatusResponse.getErrorTrace());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 54 is 21 characters for "GeneratedJsonAdapter(", 32 for the type name and 1 for
        // ')'.
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(");
        builder.append("UpdateNotificationStatusResponse");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
