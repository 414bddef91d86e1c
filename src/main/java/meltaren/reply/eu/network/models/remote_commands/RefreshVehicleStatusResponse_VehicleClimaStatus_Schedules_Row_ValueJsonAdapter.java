/*
 * Converts one schedule cell between JSON and
 * RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value, an object holding two
 * required strings, "columnName" and "value". A single String adapter from Moshi serves both keys
 * in fromJson and in toJson. fromJson reads the keys in any order, skips unknown ones, and throws
 * if either string is null or absent. toJson writes columnName, then value.
 */
package meltaren.reply.eu.network.models.remote_commands;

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

public final class RefreshVehicleStatusResponse_VehicleClimaStatus_Schedules_Row_ValueJsonAdapter
        extends JsonAdapter<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value> {
  /**
   * Index 0 is "columnName" and index 1 is "value", matching the switch cases in fromJson.
   */
  private final JsonReader.Options options;
  /**
   * Looked up once under the name columnName, but also used for value, since both properties are
   * strings.
   */
  private final JsonAdapter<String> stringAdapter;

  public RefreshVehicleStatusResponse_VehicleClimaStatus_Schedules_Row_ValueJsonAdapter(
          Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("columnName", "value");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"columnName\", \"value\")");
    options = readerOptions;
    JsonAdapter stringJsonAdapter =
        moshi.adapter(String.class, NoAnnotations.emptySet(), "columnName");
    Intrinsics.checkNotNullExpressionValue(
        stringJsonAdapter,
        "moshi.adapter(String::cl\u2026et(),\n      \"columnName\")");
    stringAdapter = stringJsonAdapter;
  }

  /**
   * Key order does not matter: {"value":"x","columnName":"c"} decodes into a Value built from "c"
   * and "x". {"columnName":"c","value":null} fails at the null check inside the loop, and
   * {"columnName":"c"} fails after endObject.
   */
  @Override
  public RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String columnName = null;
    String value = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown property: skip its name and value
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          columnName = stringAdapter.fromJson(reader);
          if (columnName == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("columnName", "columnName", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"columnNa\u2026    \"columnName\", reader)");
            throw exception;
          }
          break;
        case 1:
          value = stringAdapter.fromJson(reader);
          if (value == null) {
            // The error is reported under "value__" together with the JSON key "value", unlike the
            // other properties, where both names match.
            JsonDataException exception =  JsonUtils.unexpectedNull("value__", "value",
	            reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"value__\"\u2026         \"value\", reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // The else-if chain checks columnName first, so when both keys are absent only columnName is
    // reported.
    if (columnName == null) {
      JsonDataException exception =  JsonUtils.missingProperty("columnName", "columnName", reader);
      Intrinsics.checkNotNullExpressionValue(
          exception,
          "missingProperty(\"columnN\u2026e\", \"columnName\", reader)");
      throw exception;
    } else if (value == null) {
      JsonDataException exception =  JsonUtils.missingProperty("value__", "value", reader);
      Intrinsics.checkNotNullExpressionValue(
          exception, "missingProperty(\"value__\", \"value\", reader)");
      throw exception;
    } else {
      return new RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value(columnName,
	      value);
    }
  }

  /**
   * Writes both strings with the shared adapter. A null value argument throws
   * NullPointerException, so writing null needs nullSafe().
   */
  @Override
  public void toJson(
          JsonWriter writer,  RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects. requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("columnName");
    stringAdapter.toJson(writer, value.getColumnName());
    writer.name("value");
    stringAdapter.toJson(writer, value.getValue());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 89 is the exact length: 21 characters for the prefix, 67 for the type name and
    // 1 for the parenthesis.
    String s = new StringBuilder(89)
            .append("GeneratedJsonAdapter(")
            .append("RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value")
            .append(')')
            .toString();
    Intrinsics.checkNotNullExpressionValue(
        s,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
