/*
 * Converts the climate-status part of a vehicle status refresh response between JSON and
 * RefreshVehicleStatusResponse.VehicleClimaStatus using Moshi. The constructor builds a key table
 * and gets one delegate adapter per value type from the supplied Moshi, and every fromJson and
 * toJson call reuses them. fromJson reads keys in any order into boxed local variables, then
 * checks the required ones and calls the eleven-argument constructor. toJson writes all eleven
 * keys in a fixed order. The nested schedules object is handed to whatever adapter Moshi supplies
 * for Schedules, so its decoding happens there.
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

public final class RefreshVehicleStatusResponse_VehicleClimaStatusJsonAdapter
        extends JsonAdapter<RefreshVehicleStatusResponse.VehicleClimaStatus> {
  /**
   * The eleven JSON keys, in the order that fromJson's switch depends on. selectName returns a
   * key's position in this table, so reordering the list means renumbering every case.
   */
  private final JsonReader.Options options;
  /**
   * Adapter for the primitive int type, shared by actionTimestamp and remainingTimeMin.
   */
  private final JsonAdapter<Integer> intAdapter;
  /**
   * Shared by externalTemperatureC and desiredTemperatureC.
   */
  private final JsonAdapter<Double> doubleAdapter;
  /**
   * Shared by ecoMode, isHeaterOn and isCoolerOn.
   */
  private final JsonAdapter<Boolean> booleanAdapter;
  /**
   * Looked up with the boxed Integer class rather than Integer.TYPE. It serves the two schedule
   * timestamps, which fromJson lets stay null.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;
  private final JsonAdapter<RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules> schedulesAdapter;
  /**
   * Used only for keyStatus, which fromJson accepts as absent or null.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public RefreshVehicleStatusResponse_VehicleClimaStatusJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The key order here fixes the case numbers 0 to 10 in fromJson; for example, "schedules" is
    // at position 9.
    JsonReader.Options readerOptions =
        JsonReader.Options.of(
            "actionTimestamp",
            "externalTemperatureC",
            "ecoMode",
            "isHeaterOn",
            "isCoolerOn",
            "desiredTemperatureC",
            "nextScheduleTimestampHeater",
            "nextScheduleTimestampCooler",
            "remainingTimeMin",
            "schedules",
            "keyStatus");
    // Each Kotlin Intrinsics check throws if the checked value is null. Its message string only
    // labels the expression being checked.
    Intrinsics.checkNotNullExpressionValue(
        readerOptions,
        "of(\"actionTimestamp\",\n  \u2026ules\",\n      \"keyStatus\")");
    options = readerOptions;
    // Each lookup passes the first property it serves as the name argument, even when the adapter
    // is shared with other properties.
    JsonAdapter intJsonAdapter =
        moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "actionTimestamp");
    Intrinsics.checkNotNullExpressionValue(
        intJsonAdapter,
        "moshi.adapter(Int::class\u2026\n      \"actionTimestamp\")");
    intAdapter = intJsonAdapter;
    JsonAdapter doubleJsonAdapter =
        moshi.adapter(Double.TYPE, NoAnnotations.emptySet(), "externalTemperatureC");
    Intrinsics.checkNotNullExpressionValue(
        doubleJsonAdapter,
        "moshi.adapter(Double::cl\u2026  \"externalTemperatureC\")");
    doubleAdapter = doubleJsonAdapter;
    JsonAdapter booleanJsonAdapter =
        moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "ecoMode");
    Intrinsics.checkNotNullExpressionValue(
        booleanJsonAdapter,
        "moshi.adapter(Boolean::c\u2026tySet(),\n      \"ecoMode\")");
    booleanAdapter = booleanJsonAdapter;
    JsonAdapter nullableIntJsonAdapter =
        moshi.adapter(Integer.class, NoAnnotations.emptySet(), "nextScheduleTimestampHeater");
    Intrinsics.checkNotNullExpressionValue(
        nullableIntJsonAdapter,
        "moshi.adapter(Int::class\u2026ScheduleTimestampHeater\")");
    nullableIntAdapter = nullableIntJsonAdapter;
    JsonAdapter schedulesJsonAdapter =
        moshi.adapter(RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules.class, NoAnnotations.emptySet(), "schedules");
    Intrinsics.checkNotNullExpressionValue(
        schedulesJsonAdapter,
        "moshi.adapter(RefreshVeh\u2026 emptySet(), \"schedules\")");
    schedulesAdapter = schedulesJsonAdapter;
    JsonAdapter nullableStringJsonAdapter =
        moshi.adapter(String.class, NoAnnotations.emptySet(), "keyStatus");
    Intrinsics.checkNotNullExpressionValue(
        nullableStringJsonAdapter,
        "moshi.adapter(String::cl\u2026 emptySet(), \"keyStatus\")");
    nullableStringAdapter = nullableStringJsonAdapter;
  }

  /**
   * Decodes one JSON object and consumes it up to and including its closing brace. Keys may come
   * in any order, and a repeated key overwrites the earlier value. Required properties are checked
   * twice: first when a value is read, for an explicit null, and again after the object ends, for
   * absent keys.
   */
  @Override
  public RefreshVehicleStatusResponse.VehicleClimaStatus fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Throws if the next token is not the start of an object.
    reader.beginObject();
    // Boxed locals start as null, which marks "not seen yet" for the checks after the loop.
    Integer actionTimestamp = null;
    Double externalTemperatureC = null;
    Boolean ecoMode = null;
    Boolean isHeaterOn = null;
    Boolean isCoolerOn = null;
    Double desiredTemperatureC = null;
    Integer nextScheduleTimestampHeater = null;
    Integer nextScheduleTimestampCooler = null;
    Integer remainingTimeMin = null;
    RefreshVehicleStatusResponse.VehicleClimaStatus.Schedules schedules = null;
    String keyStatus = null;
    while (reader.hasNext()) {
      // selectName either matches the next key against options and returns its index, or returns
      // -1 without consuming the name.
      switch (reader.selectName(options)) {
        case -1:
          // Unknown property: skip its name and value
          reader.skipName();
          // Skipping the whole value keeps the reader on the next key. For
          // {"foo":[1,2],"ecoMode":true}, the entire array is skipped and ecoMode is read next.
          reader.skipValue();
          break;
        case 0:
          actionTimestamp = intAdapter.fromJson(reader);
          // A required key whose value decodes to null fails at once with an unexpectedNull error,
          // before any later keys are read.
          if (actionTimestamp == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("actionTimestamp", "actionTimestamp", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"actionTi\u2026actionTimestamp\", reader)");
            throw exception;
          }
          break;
        case 1:
          externalTemperatureC = doubleAdapter.fromJson(reader);
          if (externalTemperatureC == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("externalTemperatureC", "externalTemperatureC", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"external\u2026nalTemperatureC\", reader)");
            throw exception;
          }
          break;
        case 2:
          ecoMode = booleanAdapter.fromJson(reader);
          if (ecoMode == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("ecoMode", "ecoMode", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"ecoMode\"\u2026       \"ecoMode\", reader)");
            throw exception;
          }
          break;
        case 3:
          isHeaterOn = booleanAdapter.fromJson(reader);
          if (isHeaterOn == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("isHeaterOn", "isHeaterOn", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"isHeater\u2026    \"isHeaterOn\", reader)");
            throw exception;
          }
          break;
        case 4:
          isCoolerOn = booleanAdapter.fromJson(reader);
          if (isCoolerOn == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("isCoolerOn", "isCoolerOn", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"isCooler\u2026    \"isCoolerOn\", reader)");
            throw exception;
          }
          break;
        case 5:
          desiredTemperatureC = doubleAdapter.fromJson(reader);
          if (desiredTemperatureC == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("desiredTemperatureC", "desiredTemperatureC", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"desiredT\u2026redTemperatureC\", reader)");
            throw exception;
          }
          // continue restarts the while loop just as break does in the other cases, since nothing
          // follows the switch inside the loop.
          continue;
        case 6:
          // The two timestamps and keyStatus have no null check, so an explicit JSON null and an
          // absent key both leave them null.
          nextScheduleTimestampHeater = nullableIntAdapter.fromJson(reader);
          break;
        case 7:
          nextScheduleTimestampCooler = nullableIntAdapter.fromJson(reader);
          break;
        case 8:
          remainingTimeMin = intAdapter.fromJson(reader);
          if (remainingTimeMin == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("remainingTimeMin", "remainingTimeMin", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"remainin\u2026emainingTimeMin\", reader)");
            throw exception;
          }
          break;
        case 9:
          // The delegate adapter decodes the whole nested schedules object before the loop moves
          // on to the next key.
          schedules = schedulesAdapter.fromJson(reader);
          if (schedules == null) {
            JsonDataException exception =  JsonUtils.unexpectedNull("schedules", "schedules", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception,
                "unexpectedNull(\"schedule\u2026     \"schedules\", reader)");
            throw exception;
          }
          break;
        case 10:
          keyStatus = nullableStringAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    // Consumes the closing brace, so the checks below run only after the whole object has been
    // read.
    reader.endObject();
    // Required keys are checked in constructor-argument order, so when several are missing the
    // error names the first. For example, if only remainingTimeMin and schedules are absent,
    // remainingTimeMin is reported.
    if (actionTimestamp == null) {
      JsonDataException exception =  JsonUtils.missingProperty("actionTimestamp", "actionTimestamp", reader);
      Intrinsics.checkNotNullExpressionValue(
          exception,
          "missingProperty(\"actionT\u2026actionTimestamp\", reader)");
      throw exception;
    } else {
      // Each value is unboxed only after its null check, so no NullPointerException can arise
      // here.
      int intValue = actionTimestamp;
      if (externalTemperatureC == null) {
        JsonDataException exception =  JsonUtils.missingProperty("externalTemperatureC", "externalTemperatureC",
	        reader);
        Intrinsics.checkNotNullExpressionValue(
            exception,
            "missingProperty(\"externa\u2026nalTemperatureC\", reader)");
        throw exception;
      } else {
        double doubleValue = externalTemperatureC;
        if (ecoMode == null) {
          JsonDataException exception =  JsonUtils.missingProperty("ecoMode", "ecoMode", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"ecoMode\", \"ecoMode\", reader)");
          throw exception;
        } else {
          boolean booleanValue = ecoMode;
          if (isHeaterOn == null) {
            JsonDataException exception =  JsonUtils.missingProperty("isHeaterOn", "isHeaterOn", reader);
            Intrinsics.checkNotNullExpressionValue(
                exception, "missingProperty(\"isHeate\u2026n\", \"isHeaterOn\", reader)");
            throw exception;
          } else {
            boolean booleanValue1 = isHeaterOn;
            if (isCoolerOn == null) {
              JsonDataException exception =  JsonUtils.missingProperty("isCoolerOn", "isCoolerOn", reader);
              Intrinsics.checkNotNullExpressionValue(
                  exception, "missingProperty(\"isCoole\u2026n\", \"isCoolerOn\", reader)");
              throw exception;
            } else {
              boolean booleanValue2 = isCoolerOn;
              if (desiredTemperatureC == null) {
                JsonDataException exception =  JsonUtils.missingProperty("desiredTemperatureC", "desiredTemperatureC",
	                reader);
                Intrinsics.checkNotNullExpressionValue(
                    exception,
                    "missingProperty(\"desired\u2026redTemperatureC\", reader)");
                throw exception;
              } else {
                double doubleValue1 = desiredTemperatureC;
                if (remainingTimeMin == null) {
                  JsonDataException exception =  JsonUtils.missingProperty("remainingTimeMin", "remainingTimeMin",
	                  reader);
                  Intrinsics.checkNotNullExpressionValue(
                      exception,
                      "missingProperty(\"remaini\u2026emainingTimeMin\", reader)");
                  throw exception;
                } else {
                  int intValue1 = remainingTimeMin;
                  if (schedules == null) {
                    JsonDataException exception =  JsonUtils.missingProperty("schedules", "schedules", reader);
                    Intrinsics.checkNotNullExpressionValue(
                        exception,
                        "missingProperty(\"schedul"
                            + "es\", \"schedules\", reader)");
                    throw exception;
                  } else {
                    // Arguments follow the order of the options table. The optional values pass
                    // through as possibly null; the required ones pass as unboxed primitives or as
                    // the non-null schedules.
                    return new RefreshVehicleStatusResponse.VehicleClimaStatus(intValue,
		                    doubleValue,
                        booleanValue,
		                    booleanValue1,
                        booleanValue2,
		                    doubleValue1,
                        nextScheduleTimestampHeater,
                        nextScheduleTimestampCooler,
		                    intValue1,
                        schedules,
		                    keyStatus);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Writes all eleven keys in options order, including those whose value is null; how a null
   * timestamp or keyStatus is written is left to the nullable delegates. A null status throws
   * NullPointerException, so callers that need null support must wrap this adapter with
   * nullSafe().
   */
  @Override
  public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleClimaStatus status) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects. requireNonNull(status, "value_ was null! Wrap in .nullSafe() to write nullable " +
		    "values.");
    writer.beginObject();
    writer.name("actionTimestamp");
    intAdapter.toJson(writer, status.getActionTimestamp());
    writer.name("externalTemperatureC");
    doubleAdapter.toJson(writer, status.getExternalTemperatureC());
    writer.name("ecoMode");
    booleanAdapter.toJson(writer, status.getEcoMode());
    writer.name("isHeaterOn");
    booleanAdapter.toJson(writer, status.isHeaterOn());
    writer.name("isCoolerOn");
    booleanAdapter.toJson(writer, status.isCoolerOn());
    writer.name("desiredTemperatureC");
    doubleAdapter.toJson(writer, status.getDesiredTemperatureC());
    writer.name("nextScheduleTimestampHeater");
    nullableIntAdapter. toJson(writer, status.getNextScheduleTimestampHeater());
    writer.name("nextScheduleTimestampCooler");
    nullableIntAdapter. toJson(writer, status.getNextScheduleTimestampCooler());
    writer.name("remainingTimeMin");
    intAdapter.toJson(writer, status.getRemainingTimeMin());
    writer.name("schedules");
    schedulesAdapter.toJson(writer, status.getSchedules());
    writer.name("keyStatus");
    nullableStringAdapter.toJson(writer, status.getKeyStatus());
    writer.endObject();
  }

  /**
   * Builds a label naming the handled type. The capacity 69 is the exact length: 21 characters for
   * the prefix, 47 for the type name and 1 for the closing parenthesis.
   */
  @Override
  public String toString() {
    String s = new StringBuilder(69)
            .append("GeneratedJsonAdapter(")
            .append("RefreshVehicleStatusResponse.VehicleClimaStatus")
            .append(')')
            .toString();
    Intrinsics.checkNotNullExpressionValue(
        s,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
