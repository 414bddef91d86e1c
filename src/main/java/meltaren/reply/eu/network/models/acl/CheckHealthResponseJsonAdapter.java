/*
 * Converts a JSON object with a single required boolean key, "active", to and from
 * CheckHealthResponse using Moshi. fromJson ignores every other key and throws if "active" is null
 * or absent. toJson writes only that key.
 */
package meltaren.reply.eu.network.models.acl;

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

public final class CheckHealthResponseJsonAdapter extends JsonAdapter<CheckHealthResponse> {
  private final JsonReader.Options options;

  /**
   * Obtained for the primitive boolean type, which becomes a boxed Boolean in fromJson so that
   * null can mark "not seen yet".
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  public CheckHealthResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("active");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"active\")");
    this.options = of;
    JsonAdapter<Boolean> jsonAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "active");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"active\")");
    this.booleanAdapter = jsonAdapter;
  }

  @Override
  public CheckHealthResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Boolean active = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Any key other than "active" is skipped with its value.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          active = this.booleanAdapter.fromJson(reader);
          // Any null coming from the adapter is rejected at once, while a missing key is reported
          // after the loop. A repeated "active" keeps its last value.
          if (active == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("active", "active", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"active\",\u2026        \"active\", reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // An empty object {} reaches this check with active still null and throws missingProperty.
    if (active == null) {
      JsonDataException exception = JsonUtils.missingProperty("active", "active", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"active\", \"active\", reader)");
      throw exception;
    }
    return new CheckHealthResponse(active);
  }

  @Override
  public void toJson(JsonWriter writer, CheckHealthResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected with NullPointerException rather than written as JSON null.
    Objects.requireNonNull(value,"value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("active");
    this.booleanAdapter.toJson(writer, value.getActive());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 41 is the exact length: 20 characters for "GeneratedJsonAdapter", 19 for
    // "CheckHealthResponse" and 2 for the parentheses.
    String str = new StringBuilder(41).append("GeneratedJsonAdapter").append("(").append("CheckHealthResponse").append(")").toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str;
  }
}
