/*
 * Converts the button entries of a notification to and from JSON objects with Moshi, reading the
 * JSON key "title" into the button's label. fromJson collects both keys in any order, skips
 * unknown ones, and throws a JsonDataException for a null or missing id or title. toJson writes
 * the same two keys back, so its output reads back through fromJson.
 */
package meltaren.reply.eu.models.notification;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class UserNotification_ButtonJsonAdapter extends JsonAdapter<UserNotification.Button> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public UserNotification_ButtonJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is "id" and index 1 is "title"; these positions are the case numbers in fromJson.
    JsonReader.Options options = JsonReader.Options.of("id", "title");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"title\")");
    this.options = options;
    // A single String adapter serves both keys, since both are required non-null strings.
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public UserNotification.Button fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String id = null;
    String label = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are not consumed by selectName, so the name and its full value are skipped.
        // Example: {"id":"x","title":"Open","style":2} ignores style.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = this.stringAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
            throw exception;
          }
          break;
        case 1:
          label = this.stringAdapter.fromJson(reader);
          // The error names the property label and the JSON key title, since the two differ.
          if (label == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("label", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"label\", …tle\",\n            reader)");
            throw exception;
          }
          break;
        default:
      }
    }
    reader.endObject();
    // Reached only when a key never appeared; id is checked first, so an empty object reports id
    // missing.
    if (id == null) {
      JsonDataException exception = JsonUtils.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
      throw exception;
    }
    if (label == null) {
      JsonDataException exception = JsonUtils.missingProperty("label", "title", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"label\", \"title\", reader)");
      throw exception;
    }
    // Both arguments are non-null here because every null path above throws.
    return new UserNotification.Button(id, label);
  }

  @Override
  public void toJson(JsonWriter writer, UserNotification.Button value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null button is rejected instead of written as JSON null; nullSafe() is needed for that.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("id");
    this.stringAdapter.toJson(writer, value_.getId());
    writer.name("title");
    // The label goes out under "title", matching the key fromJson reads it from.
    this.stringAdapter.toJson(writer, value_.getLabel());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 45 is the exact length: 20 for the prefix, two parentheses and 23 for the type
    // name.
    StringBuilder stringBuilder = new StringBuilder(45);
    stringBuilder.append("GeneratedJsonAdapter");
    stringBuilder.append('(');
    stringBuilder.append("UserNotification.Button");
    stringBuilder.append(')');
    String result = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
