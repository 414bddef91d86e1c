/*
 * Converts a JSON object with two required string members, "p256dh" and "auth", to and from
 * SubscriptionRequestBody.Keys using Moshi. The constructor builds the name options and one String
 * adapter, and both directions reuse them. fromJson matches each name against the options and
 * decodes the value with that adapter. It rejects a member that is null or absent. toJson writes
 * both members back in a fixed order.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.m0_2;

import java.util.Objects;

import x9.c_2;
import java.io.IOException;

public final class SubscriptionRequestBody_KeysJsonAdapter extends JsonAdapter<SubscriptionRequestBody.Keys> {

    /**
     * Index 0 is "p256dh" and index 1 is "auth". fromJson branches on these positions, so
     * reordering the names here would send each value to the wrong variable.
     */
    private final JsonReader.Options options;
    /**
     * One adapter serves both members because both are plain strings.
     */
    private final JsonAdapter<String> stringAdapter;

    public SubscriptionRequestBody_KeysJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("p256dh", "auth");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "p256dh");
        stringAdapter = adapter;
    }

    @Override
    public SubscriptionRequestBody.Keys fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String p256dh = null;
        // Also starts as null, since p256dh is still null at this point.
        String auth = p256dh;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // An unknown name is skipped together with its value, so extra members in the input do
            // not stop parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                p256dh = stringAdapter.fromJson(reader);
                // A JSON null is rejected at once. A repeated key just overwrites the earlier
                // value, so the last one wins.
                if (p256dh == null) {
                    JsonDataException exception = c_2.v("p256dh", "p256dh", reader);
                    throw exception;
                }
            } else if (index == 1) {
                auth = stringAdapter.fromJson(reader);
                if (auth == null) {
                    JsonDataException exception = c_2.v("auth", "auth",
                            reader);
                    throw exception;
                }
            }
        }
        // The object is closed before the presence checks, so a missing member is only reported
        // after the whole object has been consumed.
        reader.endObject();
        // Both members must have appeared. For {"p256dh":"a"} the loop ends with auth still null,
        // so the final else branch throws.
        if (p256dh == null) {
            JsonDataException exception = c_2.n("p256dh", "p256dh", reader);
            throw exception;
        } else if (auth != null) {
            return new SubscriptionRequestBody.Keys(p256dh, auth);
        } else {
            JsonDataException exception = c_2.n("auth", "auth", reader);
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, SubscriptionRequestBody.Keys keys) throws IOException {
        // A null value fails here with NullPointerException. Callers that must write null need the
        // adapter wrapped with nullSafe().
        Objects.requireNonNull(keys, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("p256dh");
        stringAdapter.toJson(writer, keys.getP256dh());
        writer.name("auth");
        stringAdapter.toJson(writer, keys.getAuth());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 50 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 28
        // for the type name and 1 for ')'.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SubscriptionRequestBody.Keys");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
