/*
 * Converts one schedule row between JSON and
 * RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row, an object with a required int
 * "id" and a required "values" array. The constructor gets an int adapter and a List-of-Value
 * adapter from Moshi, and both directions go through them. fromJson accepts the two keys in any
 * order, skips other keys, and fails with an error if either value is null or absent. toJson
 * writes id before values, and each element of values is handled by whatever adapter Moshi holds
 * for Value.
 */
package meltaren.reply.eu.network.models.remote_commands;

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

public final class RefreshVehicleStatusResponse_VehicleClimaStatus_Schedules_RowJsonAdapter
        extends JsonAdapter<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row> {
  /**
   * Index 0 is "id" and index 1 is "values"; the cases in fromJson depend on this order.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<Integer> intAdapter;
  /**
   * The element type Value is passed through Types.newParameterizedType so that the list adapter
   * knows how to read each element.
   */
  private final JsonAdapter<List<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value>>
      listOfValueAdapter;

  public RefreshVehicleStatusResponse_VehicleClimaStatus_Schedules_RowJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "values");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"values\")");
    options = readerOptions;
    JsonAdapter intJsonAdapter =
        moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(
        intJsonAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    intAdapter = intJsonAdapter;
    JsonAdapter listJsonAdapter =
        moshi.adapter(Types.newParameterizedType(List.class,
	                        RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.Value.class),
                    NoAnnotations.emptySet(), "values");
    Intrinsics.checkNotNullExpressionValue(
        listJsonAdapter,
        "moshi.adapter(Types.newP\u2026ptySet(),\n      \"values\")");
    listOfValueAdapter = listJsonAdapter;
  }

  /**
   * Decoding stops at the first problem: a null id or values throws inside the loop, and an absent
   * one throws after endObject. For example, {"id":3} reads id, ends the object and then fails on
   * values, while {"id":3,"values":[]} yields a Row with id 3 and an empty list.
   */
  @Override
  public RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer id = null;
    List values = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown property: skip its name and value
          reader.skipName();
          // skipValue also consumes any nested array or object under an unknown key.
          reader.skipValue();
          break;
        case 0:
          id = intAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
            throw exception;
          }
          break;
        case 1:
          values = listOfValueAdapter.fromJson(reader);
          if (values == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("values", "values",
	            reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"values\",\u2026        \"values\", reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // id is checked before values, so an object with neither key reports id.
    if (id == null) {
      JsonDataException exception =  JsonUtils.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
      throw exception;
    } else {
      int intValue = id;
      if (values == null) {
        JsonDataException exception =  JsonUtils.missingProperty("values", "values", reader);
        Intrinsics.checkNotNullExpressionValue(
            exception,
            "missingProperty(\"values\", \"values\", reader)");
        throw exception;
      } else {
        return new RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row(intValue,
	        values);
      }
    }
  }

  /**
   * Writes id, then values. A null row throws NullPointerException instead of being written as
   * null.
   */
  @Override
  public void toJson(
          JsonWriter writer,  RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row row) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(row, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    intAdapter.toJson(writer, row.getId());
    writer.name("values");
    listOfValueAdapter. toJson(writer, row.getValues());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 83 equals the label length: 21 characters for the prefix, 61 for the type name
    // and 1 for the parenthesis.
    String s = new StringBuilder(83)
            .append("GeneratedJsonAdapter(")
            .append("RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row")
            .append(')')
            .toString();
    Intrinsics.checkNotNullExpressionValue(
        s,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
