/*
 * Converts PrivacyPolicy to and from a JSON object holding one required, non-null string under the
 * key "Url". fromJson scans the object and ignores every other key. It throws a JsonDataException
 * if "Url" is null or never appears. toJson writes the url back under the same capitalised key.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyJsonAdapter extends JsonAdapter<PrivacyPolicy> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public PrivacyPolicyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        // Key matching is case-sensitive. For example, {"url":"x"} is treated as an unknown key,
        // skipped, and then reported as missing.
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"Url"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"Url\")");
        this.options = options;
        JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, (Set)SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(String::cl\u2026 emptySet(),\n      \"url\")");
        this.stringAdapter = jsonAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(35);
        stringBuilder.append("GeneratedJsonAdapter(").append("PrivacyPolicy").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public PrivacyPolicy fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
        jsonReader.beginObject();
        String url = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Unrecognised names are skipped together with their values.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
                continue;
            }
            if (index != 0) continue;
            url = (String)this.stringAdapter.fromJson(jsonReader);
            // An explicit null fails at once, naming the property url and the key Url. If the key
            // repeats, the last non-null value wins.
            if (url != null) continue;
            JsonDataException jsonDataException = Util.unexpectedNull((String)"url", (String)"Url", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"url\", \"Url\", reader)");
            throw jsonDataException;
        }
        jsonReader.endObject();
        // Reached when the object closes without a "Url" key; for example, {} fails here through
        // missingProperty.
        if (url == null) {
            JsonDataException jsonDataException = Util.missingProperty((String)"url", (String)"Url", (JsonReader)jsonReader);
            Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"url\", \"Url\", reader)");
            throw jsonDataException;
        }
        String urlValue = url;
        // Only a non-null url can reach the constructor.
        return new PrivacyPolicy(urlValue);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PrivacyPolicy privacyPolicy) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null PrivacyPolicy fails here, with a message that points callers to the nullSafe
        // wrapper.
        Objects.requireNonNull((Object)privacyPolicy, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("Url");
        // Writes under "Url", the same key fromJson reads, so the round trip keeps the value.
        this.stringAdapter.toJson(jsonWriter, privacyPolicy.getUrl());
        jsonWriter.endObject();
    }
}
