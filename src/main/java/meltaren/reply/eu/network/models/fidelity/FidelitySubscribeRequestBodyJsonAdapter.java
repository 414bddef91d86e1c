/*
 * Converts between JSON and FidelitySubscribeRequestBody, where username and countries are
 * required and non-null and driverCard is optional. The constructor caches a String adapter for
 * each string key and a List<String> adapter for countries. fromJson throws when a required key
 * carries JSON null as soon as it is read, and checks for absent required keys only after the
 * object is closed.
 */
package meltaren.reply.eu.network.models.fidelity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

public final class FidelitySubscribeRequestBodyJsonAdapter extends
    JsonAdapter<FidelitySubscribeRequestBody> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  public FidelitySubscribeRequestBodyJsonAdapter(Moshi moshi) {
    // Indices used by the nested ifs: 0 is username, 1 is driverCard, 2 is countries.
    JsonReader.Options names = JsonReader.Options.of("username", "driverCard", "countries");
    this.options = names;
    JsonAdapter<String> usernameAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "username");

    // username and driverCard share the String type; which one tolerates null is decided by the
    // checks in fromJson.
    this.stringAdapter = usernameAdapter;
    JsonAdapter<String> driverCardAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "driverCard");
    this.nullableStringAdapter = driverCardAdapter;
    JsonAdapter<List<String>> countriesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class),
        SetsKt.emptySet(), "countries");
    this.listOfStringAdapter = countriesAdapter;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(50).append("GeneratedJsonAdapter(").append("FidelitySubscribeRequestBody");
    builder.append(')');
    String result = builder.toString();
    return result;
  }

  @Override
  public FidelitySubscribeRequestBody fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String username = null;
    String driverCard = null;
    List<String> countries = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      if (i != -1) {
        if (i != 0) {
          if (i != 1) {
            if (i == 2) {
              countries = this.listOfStringAdapter.fromJson(reader);
              // Only null is rejected, so "countries": [] is accepted as an empty list.
              if (countries == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("countries",
                    "countries", reader);

                throw unexpectedNull;
              }
            }
          } else {
            // driverCard has no null check, so JSON null and an absent key both leave it null.
            driverCard = this.nullableStringAdapter.fromJson(reader);
          }
        } else {
          username = this.stringAdapter.fromJson(reader);
          if (username == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull(
                "username", "username", reader);

            throw unexpectedNull;
          }
        }
      } else {
        // An unmatched key (-1) is skipped with its value.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // username is checked first: {"countries":[]} fails on username, while {"username":"u"} passes
    // that check and fails on countries.
    if (username == null) {
      JsonDataException missingUsername = Util.missingProperty("username",
          "username", reader);

      throw missingUsername;
    }
    if (countries != null) {
      return new FidelitySubscribeRequestBody(username, driverCard, countries);
    }
    JsonDataException missingProperty = Util.missingProperty("countries",
        "countries", reader);

    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, FidelitySubscribeRequestBody body) throws IOException {
    if (body != null) {
      // Keys are written in options order; a null driverCard is passed to its adapter and appears
      // only if the writer serializes nulls.
      writer.beginObject();
      writer.name("username");
      this.stringAdapter.toJson(writer, body.getUsername());
      writer.name("driverCard");
      this.nullableStringAdapter.toJson(writer, body.getDriverCard());
      writer.name("countries");
      this.listOfStringAdapter.toJson(writer, body.getCountries());
      writer.endObject();
      return;
    }
    // A null body is rejected; the message points callers to nullSafe().
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
