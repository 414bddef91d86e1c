/*
 * Converts between JSON objects and UserInfoResponse values using Moshi. The constructor builds a
 * table of the ten accepted key names and the child adapters once. fromJson walks the object key
 * by key, matches each key against that table, parses its value with the matching child adapter,
 * and then checks that every required field was seen. toJson writes all ten keys back in one fixed
 * order. No per-call state is kept in fields, so one instance can serve repeated reads and writes.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class UserInfoResponseJsonAdapter extends JsonAdapter<UserInfoResponse> {
  /**
   * Key table for selectName. A name's position in this list is its case number in fromJson, so
   * "GdprId" is 0 and "DriverCard" is 9; inserting or reordering a name means renumbering every
   * case.
   */
  private final JsonReader.Options options;

  /**
   * Serves the seven properties that must be present and non-null: GdprId, Country, Email,
   * Language, Name, Surname and the list's siblings. fromJson throws when this adapter yields
   * null.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Requested with the same String type and empty annotation set as stringAdapter. The difference
   * lies only in fromJson, which accepts its null results for CompanyName, Phone and DriverCard.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Reads and writes the GdprPolicies array. The list itself is required, while its elements are
   * left to whatever PolicyChoice adapter Moshi supplies.
   */
  private final JsonAdapter<List<PolicyChoice>> listOfPolicyChoiceAdapter;

  public UserInfoResponseJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("GdprId", "CompanyName", "Country",
        "Email", "GdprPolicies", "Language", "Name", "Phone", "Surname", "DriverCard");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"GdprId\", \"CompanyNam\u2026 \"Surname\", \"DriverCard\")");
    this.options = of;
    // The last argument is the property name Moshi reports if no adapter can be built for the
    // type.
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "gdprId");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"gdprId\")");
    this.stringAdapter = jsonAdapter;
    JsonAdapter<String> jsonAdapter2 = moshi.adapter(String.class, NoAnnotations.emptySet(), "company");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(String::cl\u2026   emptySet(), \"company\")");
    this.nullableStringAdapter = jsonAdapter2;
    JsonAdapter<List<PolicyChoice>> jsonAdapter3 = moshi.adapter(Types.newParameterizedType(List.class, PolicyChoice.class), NoAnnotations.emptySet(), "gdprPolicies");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter3, "moshi.adapter(Types.newP\u2026ptySet(), \"gdprPolicies\")");
    this.listOfPolicyChoiceAdapter = jsonAdapter3;
  }

  @Override
  public UserInfoResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // beginObject throws if the next token is not an object start, so an array or scalar here
    // fails before any field is read.
    reader.beginObject();
    // Every local starts null, and that null doubles as the "not seen yet" marker for the
    // required-field checks after the loop.
    String gdprId = null;
    String country = null;
    String email = null;
    List<PolicyChoice> gdprPolicies = null;
    String language = null;
    String name = null;
    String surname = null;
    String company = null;
    String phone = null;
    String drivercard = null;
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for an unknown one.
      // Each case consumes its value, so the next iteration starts at a name.
      switch (reader.selectName(this.options)) {
        // An unknown key has both its name and its value skipped, so extra properties are ignored
        // rather than rejected.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          gdprId = this.stringAdapter.fromJson(reader);
          // A JSON null for a required key fails at once with unexpectedNull, naming both the Java
          // property and the JSON key. If a key repeats, the later value overwrites the earlier
          // one.
          if (gdprId == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("gdprId", "GdprId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"gdprId\",\u2026        \"GdprId\", reader)");
            throw exception;
          }
          break;
        case 1:
          // Optional field: a null or absent CompanyName leaves company null with no error, and
          // the same holds for Phone and DriverCard.
          company = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          country = this.stringAdapter.fromJson(reader);
          if (country == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("country", "Country", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"country\"\u2026       \"Country\", reader)");
            throw exception;
          }
          break;
        case 3:
          email = this.stringAdapter.fromJson(reader);
          if (email == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("email", "Email", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"email\", \u2026ail\",\n            reader)");
            throw exception;
          }
          break;
        case 4:
          gdprPolicies = this.listOfPolicyChoiceAdapter.fromJson(reader);
          if (gdprPolicies == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("gdprPolicies", "GdprPolicies", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"gdprPoli\u2026, \"GdprPolicies\", reader)");
            throw exception;
          }
          break;
        case 5:
          language = this.stringAdapter.fromJson(reader);
          if (language == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("language", "Language", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"language\u2026      \"Language\", reader)");
            throw exception;
          }
          break;
        case 6:
          name = this.stringAdapter.fromJson(reader);
          if (name == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("name", "Name", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"name\", \"Name\",\n            reader)");
            throw exception;
          }
          break;
        case 7:
          phone = this.nullableStringAdapter.fromJson(reader);
          break;
        case 8:
          surname = this.stringAdapter.fromJson(reader);
          if (surname == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("surname", "Surname", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"surname\"\u2026       \"Surname\", reader)");
            throw exception;
          }
          break;
        case 9:
          drivercard = this.nullableStringAdapter.fromJson(reader);
          break;
        // selectName only returns -1 or an index into options, so with this ten-name table this
        // branch is not reached.
        default:
          break;
      }
    }
    // endObject consumes the closing brace; the missing-field checks run only after the whole
    // object has been read.
    reader.endObject();
    // A key that never appeared leaves its local null and is reported by missingProperty. The
    // checks run in this order, so an object lacking both GdprId and Email reports GdprId.
    if (gdprId == null) {
      JsonDataException exception = JsonUtils.missingProperty("gdprId", "GdprId", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"gdprId\", \"GdprId\", reader)");
      throw exception;
    }
    if (country == null) {
      JsonDataException exception = JsonUtils.missingProperty("country", "Country", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"country\", \"Country\", reader)");
      throw exception;
    }
    if (email == null) {
      JsonDataException exception = JsonUtils.missingProperty("email", "Email", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"email\", \"Email\", reader)");
      throw exception;
    }
    if (gdprPolicies == null) {
      JsonDataException exception = JsonUtils.missingProperty("gdprPolicies", "GdprPolicies", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"gdprPol\u2026ies\",\n            reader)");
      throw exception;
    }
    if (language == null) {
      JsonDataException exception = JsonUtils.missingProperty("language", "Language", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"language\", \"Language\", reader)");
      throw exception;
    }
    if (name == null) {
      JsonDataException exception = JsonUtils.missingProperty("name", "Name", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"name\", \"Name\", reader)");
      throw exception;
    }
    if (surname == null) {
      JsonDataException exception = JsonUtils.missingProperty("surname", "Surname", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"surname\", \"Surname\", reader)");
      throw exception;
    }
    // The constructor arguments follow the JSON key order, not the order in which the locals were
    // declared.
    return new UserInfoResponse(gdprId, company, country, email, gdprPolicies, language, name, phone, surname, drivercard);
  }

  @Override
  public void toJson(JsonWriter writer, UserInfoResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null UserInfoResponse raises NullPointerException here; callers that must write null need
    // the nullSafe wrapper.
    Objects.requireNonNull(value,"value_ was null! Wrap in .nullSafe() to write nullable values.");
    // All ten names are written on every call, including the three optional ones. Whether a null
    // optional value shows up in the output depends on the writer's serializeNulls setting.
    writer.beginObject();
    writer.name("GdprId");
    this.stringAdapter.toJson(writer, value.getGdprId());
    writer.name("CompanyName");
    this.nullableStringAdapter.toJson(writer, value.getCompany());
    writer.name("Country");
    this.stringAdapter.toJson(writer, value.getCountry());
    writer.name("Email");
    this.stringAdapter.toJson(writer, value.getEmail());
    writer.name("GdprPolicies");
    this.listOfPolicyChoiceAdapter.toJson(writer, value.getGdprPolicies());
    writer.name("Language");
    this.stringAdapter.toJson(writer, value.getLanguage());
    writer.name("Name");
    this.stringAdapter.toJson(writer, value.getName());
    writer.name("Phone");
    this.nullableStringAdapter.toJson(writer, value.getPhone());
    writer.name("Surname");
    this.stringAdapter.toJson(writer, value.getSurname());
    writer.name("DriverCard");
    this.nullableStringAdapter.toJson(writer, value.getDrivercard());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity of 38 is the exact result length: 20 characters for "GeneratedJsonAdapter", 16
    // for "UserInfoResponse" and 2 for the parentheses.
    String str = new StringBuilder(38).append("GeneratedJsonAdapter").append("(").append("UserInfoResponse").append(")").toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str;
  }
}
