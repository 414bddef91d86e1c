/*
 * Converts Notification objects to and from JSON objects that hold two string keys, text and icon,
 * which map to the properties _text and _icon. One String adapter from Moshi serves both keys.
 * Reading fills two locals and throws on an explicit null as soon as it is read, or on a missing
 * key once the object ends; then it constructs Notification. Writing emits text and then icon.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.SetUtils;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class NotificationJsonAdapter extends JsonAdapter<Notification> {
    /**
     * Key table for selectName: text is index 0 and icon is index 1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public NotificationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("text", "icon");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"text\", \"icon\")");
        this.options = options;
        // The single String adapter is reused for both keys.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetUtils.emptySet(), "_text");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"_text\")");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public Notification fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str1 = null;
        String str2 = null;
        // str1 holds text and str2 holds icon; either one still null after the loop means its key
        // never appeared.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    } else {
                        // Index 1 (icon): a later duplicate overwrites an earlier value. A JSON
                        // null throws immediately, naming both the property _icon and the key
                        // icon.
                        String str = this.stringAdapter.fromJson(reader);
                        str2 = str;
                        if (str == null) {
                            JsonDataException unexpectedNull = JsonUtils.unexpectedNull("_icon", "icon", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"_icon\", \u2026con\",\n            reader)");
                            throw unexpectedNull;
                        }
                        continue;
                    }
                } else {
                    // Index 0 (text) is handled the same way as icon.
                    String str = this.stringAdapter.fromJson(reader);
                    str1 = str;
                    if (str == null) {
                        JsonDataException unexpectedNull = JsonUtils.unexpectedNull("_text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"_text\", \u2026ext\",\n            reader)");
                        throw unexpectedNull;
                    }
                    continue;
                }
            }
            // Unknown field: skip its name and value
            reader.skipName();
            // skipValue consumes the whole value, nested or not, so the loop resumes at the next
            // name.
            reader.skipValue();
        }
        reader.endObject();
        // text is checked before icon, so an empty object {} reports text as missing.
        if (str1 == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("_text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"_text\", \"text\", reader)");
            throw missingProperty;
        } else if (str2 != null) {
            return new Notification(str1, str2);
        } else {
            JsonDataException missingProperty = JsonUtils.missingProperty("_icon", "icon", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"_icon\", \"icon\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, Notification value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Notification throws NullPointerException instead of producing JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("text");
        // The getters return the underscore-named properties, which are written under the plain
        // keys that fromJson reads.
        this.stringAdapter.toJson(writer, value_.get_text());
        writer.name("icon");
        this.stringAdapter.toJson(writer, value_.get_icon());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 34 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 12
        // for "Notification" and 1 for ")".
        StringBuilder stringBuilder = new StringBuilder(34);
        stringBuilder.append("GeneratedJsonAdapter(").append("Notification").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
