/*
 * Converts JSON objects with firstName, lastName and username to and from
 * FindFleetManagersResponseItem using Moshi. All three keys are required and non-null, so a single
 * String adapter serves every field, and fromJson rejects nulls as soon as it reads them. toJson
 * writes the three keys in the same order they are listed in options.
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

public final class FindFleetManagersResponseItemJsonAdapter extends JsonAdapter<FindFleetManagersResponseItem> {
  /**
   * The position of each name is its case number: firstName is 0, lastName is 1 and username is 2.
   * Any change to this list must be mirrored in the switch.
   */
  private final JsonReader.Options options;

  /**
   * Shared by all three fields. The properties are made required by the null checks in fromJson,
   * not by the adapter itself.
   */
  private final JsonAdapter<String> stringAdapter;

  public FindFleetManagersResponseItemJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("firstName", "lastName",
        "username");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"firstName\", \"lastName\",\n      \"username\")");
    this.options = of;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "firstName");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl\u2026Set(),\n      \"firstName\")");
    this.stringAdapter = jsonAdapter;
  }

  @Override
  public FindFleetManagersResponseItem fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String firstName = null;
    String lastName = null;
    String username = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // An unrecognised key is skipped with its value, so extra server fields are tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          firstName = this.stringAdapter.fromJson(reader);
          // A JSON null fails immediately via unexpectedNull, which names both the property and
          // the JSON key. If a key appears twice, its last value wins, but a null in any
          // occurrence still throws.
          if (firstName == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("firstName", "firstName", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"firstNam\u2026     \"firstName\", reader)");
            throw exception;
          }
          break;
        case 1:
          lastName = this.stringAdapter.fromJson(reader);
          if (lastName == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("lastName", "lastName", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"lastName"
                    + "\u2026      \"lastName\", reader)");
            throw exception;
          }
          break;
        case 2:
          username = this.stringAdapter.fromJson(reader);
          if (username == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("username", "username", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"username"
                    + "\u2026      \"username\", reader)");
            throw exception;
          }
          break;
        // selectName yields only -1 or an index into options, so this branch is not taken with
        // three names.
        default:
          break;
      }
    }
    // endObject must come before the checks, because missing keys can only be known once the
    // object has been read to its end.
    reader.endObject();
    // Checks run in field order, so for {"username":"x"} the error reports firstName, not
    // lastName.
    if (firstName == null) {
      JsonDataException exception = JsonUtils.missingProperty("firstName", "firstName", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"firstNa"
              + "me\", \"firstName\", reader)");
      throw exception;
    }
    if (lastName == null) {
      JsonDataException exception = JsonUtils.missingProperty("lastName", "lastName", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"lastNam"
              + "e\", \"lastName\", reader)");
      throw exception;
    }
    if (username == null) {
      JsonDataException exception = JsonUtils.missingProperty("username", "username", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"usernam"
              + "e\", \"username\", reader)");
      throw exception;
    }
    // Reached only when all three locals are non-null.
    return new FindFleetManagersResponseItem(firstName, lastName, username);
  }

  @Override
  public void toJson(JsonWriter writer, FindFleetManagersResponseItem value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null item throws NullPointerException; wrapping the adapter with nullSafe handles null
    // values.
    Objects.requireNonNull(value,"value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("firstName");
    this.stringAdapter.toJson(writer, value.getFirstName());
    writer.name("lastName");
    this.stringAdapter.toJson(writer, value.getLastName());
    writer.name("username");
    this.stringAdapter.toJson(writer, value.getUsername());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 51 is the exact length: 20 characters for "GeneratedJsonAdapter", 29 for
    // "FindFleetManagersResponseItem" and 2 for the parentheses.
    String str = new StringBuilder(51).append("GeneratedJsonAdapter").append("(").append("FindFleetManagersResponseItem").append(")").toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str;
  }
}
