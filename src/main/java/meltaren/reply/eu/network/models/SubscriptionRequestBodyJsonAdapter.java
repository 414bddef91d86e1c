/*
 * Converts SubscriptionRequestBody to and from JSON with the keys "endpoint", "expirationTime" and
 * "keys", each optional and nullable. fromJson never fails because a key is missing or null: the
 * matching property is simply null when the constructor runs, so {} yields an object with all
 * three null. The nested "keys" object is read and written by whatever adapter the given Moshi
 * supplies for SubscriptionRequestBody.Keys. toJson writes the three keys in the same order they
 * are listed in options.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionRequestBodyJsonAdapter extends JsonAdapter<SubscriptionRequestBody> {
    private final JsonReader.Options options;

    /**
     * One string adapter is shared by "endpoint" and "expirationTime"; it passes nulls through
     * rather than rejecting them.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Obtained from Moshi for the nested Keys type. Its handling of the inner object's fields is
     * whatever that adapter defines.
     */
    private final JsonAdapter<SubscriptionRequestBody.Keys> nullableKeysAdapter;

    public SubscriptionRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        // selectName returns 0, 1 or 2 in this order, and the branches in fromJson are keyed to
        // these indices.
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"endpoint", "expirationTime", "keys"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"endpoint\", \"expirationTime\",\n      \"keys\")");
        this.options = options;
        JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, (Set)SetsKt.emptySet(), "endpoint");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(String::cl\u2026  emptySet(), \"endpoint\")");
        this.nullableStringAdapter = jsonAdapter;
        JsonAdapter<SubscriptionRequestBody.Keys> keysAdapter = moshi.adapter(SubscriptionRequestBody.Keys.class, (Set)SetsKt.emptySet(), "keys");
        Intrinsics.checkNotNullExpressionValue(keysAdapter, (String)"moshi.adapter(Subscripti\u2026java, emptySet(), \"keys\")");
        this.nullableKeysAdapter = keysAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(45);
        stringBuilder.append("GeneratedJsonAdapter(").append("SubscriptionRequestBody").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public SubscriptionRequestBody fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
        jsonReader.beginObject();
        String endpoint = null;
        String expirationTime = null;
        SubscriptionRequestBody.Keys keys = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // The branch is inverted compared with the other adapters: known keys are handled
            // inside, and only -1 falls through to the skip below.
            if (index != -1) {
                if (index == 0) {
                    endpoint = (String)this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                }
                if (index == 1) {
                    // Read as a string like endpoint. Moshi's string reading also accepts a JSON
                    // number and returns its text form.
                    expirationTime = (String)this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                }
                if (index != 2) continue;
                // Delegates the whole nested object to the Keys adapter. A JSON null there leaves
                // keys null.
                keys = (SubscriptionRequestBody.Keys)this.nullableKeysAdapter.fromJson(jsonReader);
                continue;
            }
            // Unknown names and their values are discarded, so extra subscription fields do not
            // cause errors.
            jsonReader.skipName();
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // No presence or null checks are made. A repeated key keeps its last value, and an absent
        // key leaves its property null.
        return new SubscriptionRequestBody(endpoint, expirationTime, keys);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SubscriptionRequestBody subscriptionRequestBody) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null body fails here with a message naming the nullSafe wrapper, even though every
        // field inside may be null.
        Objects.requireNonNull((Object)subscriptionRequestBody, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("endpoint");
        this.nullableStringAdapter.toJson(jsonWriter, subscriptionRequestBody.getEndpoint());
        jsonWriter.name("expirationTime");
        this.nullableStringAdapter.toJson(jsonWriter, subscriptionRequestBody.getExpirationTime());
        jsonWriter.name("keys");
        // The nested Keys value is written by the same adapter that reads it, so fromJson can read
        // back what toJson writes.
        this.nullableKeysAdapter.toJson(jsonWriter, subscriptionRequestBody.getKeys());
        jsonWriter.endObject();
    }
}
