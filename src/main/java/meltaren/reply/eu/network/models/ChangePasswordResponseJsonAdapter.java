/*
 * Converts a ChangePasswordResponse to and from a JSON object whose only key, Status, carries an
 * integer mapped to the status property. The constructor prepares the key table and an int
 * adapter. fromJson ignores other keys and rejects a null or absent Status, and toJson writes that
 * one key back.
 */
package meltaren.reply.eu.network.models;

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

public final class ChangePasswordResponseJsonAdapter extends JsonAdapter<ChangePasswordResponse> {
  private final JsonReader.Options options;
  
  private final JsonAdapter<Integer> intAdapter;
  

  public ChangePasswordResponseJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The wire key is capitalised Status, while errors also cite the property name status.
    JsonReader.Options a = JsonReader.Options.of("Status");
    Intrinsics.checkNotNullExpressionValue(a, "of(\"Status\")");
    this.options = a;
    // Integer.TYPE asks Moshi for its primitive int adapter.
    JsonAdapter adapter = moshi.adapter(Integer.TYPE, NoAnnotations.getInstance(), "status");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026va, emptySet(), \"status\")");
    this.intAdapter = adapter;
  }

  @Override
  public ChangePasswordResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer integer = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      if (i != -1) {
        if (i != 0) {
          continue;
        }
        integer = this.intAdapter.fromJson(reader);
        // An explicit {"Status":null} fails here, before the missing-property check.
        if (integer == null) {
          JsonDataException e = JsonUtils.unexpectedNull("status", "Status", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"status\",\u2026tus\",\n            reader)");
          throw e;
        }
        continue;
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // A body such as {"Other":1} skips its only key and leaves integer null, so it fails as
    // missing Status.
    if (integer == null) {
      JsonDataException e = JsonUtils.missingProperty("status", "Status", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"status\", \"Status\", reader)");
      throw e;
    }
    return new ChangePasswordResponse(integer);
  }

  @Override
  public void toJson(JsonWriter writer, ChangePasswordResponse response) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(response, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("Status");
    // The int status is boxed because intAdapter is typed Integer.
    this.intAdapter.toJson(writer, Integer.valueOf(response.getStatus()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // 21 prefix characters + 22 for ChangePasswordResponse + 1 = 44.
    String s = new StringBuilder(44).append("GeneratedJsonAdapter(").append("ChangePasswordResponse").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
