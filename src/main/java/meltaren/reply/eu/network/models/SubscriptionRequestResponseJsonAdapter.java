/*
 * Converts an error-report object with three optional string members, "errorCode",
 * "errorDescription" and "errorTrace", to and from SubscriptionRequestResponse. All three members
 * share one nullable String adapter built in the constructor. fromJson never fails on a missing or
 * null member; it just leaves that field null. toJson writes all three names, including those
 * whose value is null.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.m0_2;

import java.util.Objects;
import java.io.IOException;

public final class SubscriptionRequestResponseJsonAdapter extends JsonAdapter<SubscriptionRequestResponse> {

    /**
     * Positions 0, 1 and 2 map to errorCode, errorDescription and errorTrace in the if-chain of
     * fromJson, so this order must match it.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;

    public SubscriptionRequestResponseJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("errorCode", "errorDescription", "errorTrace");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "errorCode");
        nullableStringAdapter = adapter;
    }

    @Override
    public SubscriptionRequestResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String errorCode = null;
        String errorDescription = null;
        String errorTrace = null;
        // A member may appear in any order or not at all. Unlike the adapters with required
        // fields, there is no null check after each read.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                // Skipping both the name and its value keeps the reader aligned on the next name.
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
        // Any field may be null. For example, {} gives a response with every field null, and
        // {"errorCode":"E1"} sets only errorCode.
        return new SubscriptionRequestResponse(errorCode, errorDescription, errorTrace);
    }

    @Override
    public void toJson(JsonWriter writer, SubscriptionRequestResponse subscriptionRequestResponse) throws IOException {
        // Only the object itself must be non-null. Its individual fields may be null and are
        // passed to the nullable adapter as they are.
        Objects.requireNonNull(subscriptionRequestResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("errorCode");
        nullableStringAdapter.toJson(writer, subscriptionRequestResponse.getErrorCode());
        writer.name("errorDescription");
        nullableStringAdapter.toJson(writer, subscriptionRequestResponse.getErrorDescription());
        writer.name("errorTrace");
        nullableStringAdapter.toJson(writer, subscriptionRequestResponse.getErrorTrace());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 49 is 21 characters for "GeneratedJsonAdapter(", 27 for the type name and 1 for
        // ')'.
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SubscriptionRequestResponse");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
