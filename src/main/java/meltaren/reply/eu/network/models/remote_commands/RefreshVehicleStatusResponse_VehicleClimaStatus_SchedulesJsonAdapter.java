/*
 * Converts the schedules part of the climate status between JSON and
 * RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules, an object with a required int
 * "totalElements" and a required "rows" array. The constructor gets an int adapter and a
 * List-of-Row adapter from Moshi. fromJson collects both keys in any order, rejects null or absent
 * values and builds the object, while toJson writes both keys back in a fixed order. Decoding each
 * row is left to the adapter Moshi resolves for Row.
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

public final class RefreshVehicleStatusResponse_VehicleClimaStatus_SchedulesJsonAdapter
        extends JsonAdapter<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules> {
  /**
   * Position 0 is totalElements and position 1 is rows, matching the switch cases in fromJson.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<Integer> intAdapter;
  /**
   * Built from a parameterized List<Row> type so that Moshi can pick the element adapter for Row.
   */
  private final JsonAdapter<List<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row>>
      listOfRowAdapter;

  public RefreshVehicleStatusResponse_VehicleClimaStatus_SchedulesJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("totalElements", "rows");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"totalElements\", \"rows\")");
    options = readerOptions;
    JsonAdapter intJsonAdapter =
        moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "totalElements");
    Intrinsics.checkNotNullExpressionValue(
        intJsonAdapter,
        "moshi.adapter(Int::class\u2026),\n      \"totalElements\")");
    intAdapter = intJsonAdapter;
    JsonAdapter listJsonAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.Row.class),
                    NoAnnotations.emptySet(), "rows");
    Intrinsics.checkNotNullExpressionValue(
        listJsonAdapter,
        "moshi.adapter(Types.newP\u2026emptySet(),\n      \"rows\")");
    listOfRowAdapter = listJsonAdapter;
  }

  /**
   * Reads one object; unknown keys are skipped, and a repeated key keeps its last value. An empty
   * rows array decodes to an empty list and passes, since only null is rejected. totalElements is
   * not compared with the number of rows.
   */
  @Override
  public RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer totalElements = null;
    // A raw List, assigned from the typed list adapter and passed straight to the constructor.
    List rows = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown property: skip its name and value
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          totalElements = intAdapter.fromJson(reader);
          if (totalElements == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("totalElements", "totalElements", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"totalEle\u2026 \"totalElements\", reader)");
            throw exception;
          }
          break;
        case 1:
          // The list adapter decodes the whole array, each element through the Row adapter, before
          // the loop continues.
          rows = listOfRowAdapter.fromJson(reader);
          if (rows == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("rows", "rows",
	            reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"rows\", \"rows\",\n            reader)");
            throw exception;
          }
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // When neither key is present, totalElements is reported, because it is checked first.
    if (totalElements == null) {
      JsonDataException exception =  JsonUtils.missingProperty("totalElements", "totalElements",
	      reader);
      Intrinsics.checkNotNullExpressionValue(
          exception,
          "missingProperty(\"totalEl\u2026 \"totalElements\", reader)");
      throw exception;
    } else {
      int intValue = totalElements;
      if (rows == null) {
        JsonDataException exception =  JsonUtils.missingProperty("rows", "rows", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"rows\", \"rows\", reader)");
        throw exception;
      } else {
        return new RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules(intValue,
	        rows);
      }
    }
  }

  /**
   * Writes totalElements, then rows. A null schedules argument throws NullPointerException, so
   * writing null values needs the nullSafe() wrapper.
   */
  @Override
  public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules schedules) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(schedules, "value_ was null! Wrap in .nullSafe() to write nullable values" +
		    ".");
    writer.beginObject();
    writer.name("totalElements");
    intAdapter.toJson(writer, schedules.getTotalElements());
    writer.name("rows");
    listOfRowAdapter. toJson(writer, schedules.getRows());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 79 is the exact length: 21 characters for the prefix, 57 for the type name and
    // 1 for the parenthesis.
    String s = new StringBuilder(79)
            .append("GeneratedJsonAdapter(")
            .append("RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules")
            .append(')')
            .toString();
    Intrinsics.checkNotNullExpressionValue(
        s,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
