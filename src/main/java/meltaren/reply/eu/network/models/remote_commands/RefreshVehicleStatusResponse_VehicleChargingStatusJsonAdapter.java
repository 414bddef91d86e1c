/*
 * Converts between a JSON object and a VehicleChargingStatus value using Moshi's streaming reader
 * and writer. The constructor fetches one adapter per value type from the supplied Moshi instance
 * and keeps each in a final field. fromJson and toJson route each of the nine keys through the
 * matching adapter, and the nested schedules object goes to a separately resolved Schedules
 * adapter. Reading collects fields into nullable locals, checks required keys only after the
 * object ends, and then builds the value; writing emits every key in a fixed order. After
 * construction an instance holds no mutable state.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class RefreshVehicleStatusResponse_VehicleChargingStatusJsonAdapter extends JsonAdapter<RefreshVehicleStatusResponse.VehicleChargingStatus> {
   /**
    * Used for both plugged and isCharging, when reading and when writing.
    */
   private final JsonAdapter<Boolean> booleanAdapter;
   /**
    * Used for both soc and autonomyKm, so the two values share the same number handling.
    */
   private final JsonAdapter<Double> doubleAdapter;
   /**
    * Primitive int adapter, shared by actionTimestamp and remainingTimeMin, the two int fields
    * that must be present and non-null.
    */
   private final JsonAdapter<Integer> intAdapter;
   /**
    * Looked up with the boxed Integer class rather than the primitive type. It is used only for
    * nextScheduleTimestamp, the one field that may be null or absent.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;
   /**
    * Key table that selectName matches in fromJson; each key's position is the case number the
    * switch there handles.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules> schedulesAdapter;
   private final JsonAdapter<String> stringAdapter;

   /**
    * Requires a non-null Moshi instance. Every adapter lookup happens once here, so a type Moshi
    * cannot adapt fails when the adapter is built rather than in the middle of a parse.
    */
   public RefreshVehicleStatusResponse_VehicleChargingStatusJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The array order fixes the indices selectName returns: "actionTimestamp" is 0, "soc" is 2
      // and "schedules" is 8. Reordering this array without renumbering the switch cases would
      // store values in the wrong locals.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"actionTimestamp", "plugged", "soc", "autonomyKm", "isCharging", "chargingType", "nextScheduleTimestamp", "remainingTimeMin", "schedules"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"actionTimestamp\", \"p\u2026ingTimeMin\", \"schedules\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, NoAnnotations.get(), "actionTimestamp");
      // checkNotNullExpressionValue throws if the lookup returned null; the string argument only
      // labels the expression in that error.
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026\n      \"actionTimestamp\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, NoAnnotations.get(), "plugged");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"plugged\")");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(Double.TYPE, NoAnnotations.get(), "soc");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Double::cl\u2026 emptySet(),\n      \"soc\")");
      this.doubleAdapter = adapter;
      adapter = moshi.adapter(String.class, NoAnnotations.get(), "chargingType");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026(),\n      \"chargingType\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.class, NoAnnotations.get(), "nextScheduleTimestamp");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026 \"nextScheduleTimestamp\")");
      this.nullableIntAdapter = adapter;
      // Rules for the nested object, such as which of its keys are required, belong to whatever
      // adapter Moshi resolves for Schedules.
      adapter = moshi.adapter(RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.class, NoAnnotations.get(), "schedules");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(RefreshVeh\u2026 emptySet(), \"schedules\")");
      this.schedulesAdapter = adapter;
   }

   /**
    * Expects the reader to be at the start of a JSON object and consumes it through its closing
    * brace. Each recognized key overwrites its local, so when a key is repeated the last
    * occurrence wins. A JSON null on any key except nextScheduleTimestamp throws at once, while a
    * missing key is only detected after the whole object has been read. Example: {"soc":80.5}
    * alone ends the loop with only soc set, then throws for actionTimestamp, the first required
    * key checked.
    */
   @Override
   public RefreshVehicleStatusResponse.VehicleChargingStatus fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Every local starts as null so that null can mean "key not seen". The boxed types are what
      // allow that distinction for the numeric and boolean fields.
      Double soc = null;
      Integer remainingTimeMin = null;
      Double autonomyKm = null;
      Boolean plugged = null;
      Integer actionTimestamp = null;
      Boolean isCharging = null;
      String chargingType = null;
      Integer nextScheduleTimestamp = null;
      RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules schedules = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Keys absent from the options table are skipped together with their whole value,
            // nested objects included, so extra fields do not stop parsing.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               actionTimestamp = this.intAdapter.fromJson(reader);
               if (actionTimestamp == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("actionTimestamp", "actionTimestamp", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"actionTi\u2026actionTimestamp\", reader)");
                  throw exception;
               }
               break;
            case 1:
               Boolean readPlugged = this.booleanAdapter.fromJson(reader);
               plugged = readPlugged;
               if (readPlugged == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("plugged", "plugged", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"plugged\"\u2026       \"plugged\", reader)");
                  throw exception;
               }
               break;
            case 2:
               Double readSoc = this.doubleAdapter.fromJson(reader);
               soc = readSoc;
               if (readSoc == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("soc", "soc", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"soc\", \"soc\", reader)");
                  throw exception;
               }
               break;
            case 3:
               Double readAutonomyKm = this.doubleAdapter.fromJson(reader);
               autonomyKm = readAutonomyKm;
               if (readAutonomyKm == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("autonomyKm", "autonomyKm", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"autonomy\u2026    \"autonomyKm\", reader)");
                  throw exception;
               }
               break;
            case 4:
               Boolean readIsCharging = this.booleanAdapter.fromJson(reader);
               isCharging = readIsCharging;
               if (readIsCharging == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("isCharging", "isCharging", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isChargi\u2026    \"isCharging\", reader)");
                  throw exception;
               }
               break;
            case 5:
               String readChargingType = this.stringAdapter.fromJson(reader);
               if (readChargingType == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("chargingType", "chargingType", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"charging\u2026, \"chargingType\", reader)");
                  throw exception;
               }

               chargingType = readChargingType;
               break;
            case 6:
               // There is no null check here. A JSON null and a missing key both leave this as
               // null, and that null is passed to the constructor unchanged.
               nextScheduleTimestamp = this.nullableIntAdapter.fromJson(reader);
               break;
            case 7:
               remainingTimeMin = this.intAdapter.fromJson(reader);
               if (remainingTimeMin == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("remainingTimeMin", "remainingTimeMin", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"remainin\u2026emainingTimeMin\", reader)");
                  throw exception;
               }
               break;
            // This last case has no break because no code follows it in the switch.
            case 8:
               schedules = this.schedulesAdapter.fromJson(reader);
               if (schedules == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("schedules", "schedules", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"schedule\u2026     \"schedules\", reader)");
                  throw exception;
               }
         }
      }

      // The object is closed before the required-key checks, so it has been fully consumed even
      // when one of the checks below throws.
      reader.endObject();
      // Required keys are checked in a fixed order: actionTimestamp, plugged, soc, autonomyKm,
      // isCharging, chargingType, remainingTimeMin, schedules. Each branch throws, so only the
      // first missing key is reported.
      if (actionTimestamp == null) {
         JsonDataException exception = JsonUtils.missingProperty("actionTimestamp", "actionTimestamp", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"actionT\u2026actionTimestamp\", reader)");
         throw exception;
      } else {
         // Each check is followed by unboxing to a primitive, which cannot throw because the
         // enclosing branch has already ruled out null.
         int actionTimestampValue = actionTimestamp;
         if (plugged == null) {
            JsonDataException exception = JsonUtils.missingProperty("plugged", "plugged", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"plugged\", \"plugged\", reader)");
            throw exception;
         } else {
            boolean pluggedValue = plugged;
            if (soc == null) {
               JsonDataException exception = JsonUtils.missingProperty("soc", "soc", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"soc\", \"soc\", reader)");
               throw exception;
            } else {
               double socValue = soc;
               if (autonomyKm == null) {
                  JsonDataException exception = JsonUtils.missingProperty("autonomyKm", "autonomyKm", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"autonom\u2026m\", \"autonomyKm\", reader)");
                  throw exception;
               } else {
                  double autonomyKmValue = autonomyKm;
                  if (isCharging == null) {
                     JsonDataException exception = JsonUtils.missingProperty("isCharging", "isCharging", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isCharg\u2026g\", \"isCharging\", reader)");
                     throw exception;
                  } else {
                     boolean isChargingValue = isCharging;
                     if (chargingType == null) {
                        JsonDataException exception = JsonUtils.missingProperty("chargingType", "chargingType", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"chargin\u2026ype\",\n            reader)");
                        throw exception;
                     } else if (remainingTimeMin == null) {
                        JsonDataException exception = JsonUtils.missingProperty("remainingTimeMin", "remainingTimeMin", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"remaini\u2026emainingTimeMin\", reader)");
                        throw exception;
                     } else {
                        int remainingTimeMinValue = remainingTimeMin;
                        if (schedules == null) {
                           JsonDataException exception = JsonUtils.missingProperty("schedules", "schedules", reader);
                           Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"schedules\", \"schedules\", reader)");
                           throw exception;
                        } else {
                           // At this point only nextScheduleTimestamp may still be null; every
                           // other argument has passed a null check.
                           return new RefreshVehicleStatusResponse.VehicleChargingStatus(actionTimestampValue, pluggedValue, socValue, autonomyKmValue, isChargingValue, chargingType, nextScheduleTimestamp, remainingTimeMinValue, schedules);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * A null value is rejected with a NullPointerException rather than written as JSON null.
    * Wrapping the adapter with nullSafe is the way to accept null. The nine keys are written in
    * the same order as the options table.
    */
   @Override
   public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleChargingStatus value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("actionTimestamp");
      this.intAdapter.toJson(writer, value_.getActionTimestamp());
      writer.name("plugged");
      this.booleanAdapter.toJson(writer, value_.getPlugged());
      writer.name("soc");
      this.doubleAdapter.toJson(writer, value_.getSoc());
      writer.name("autonomyKm");
      this.doubleAdapter.toJson(writer, value_.getAutonomyKm());
      writer.name("isCharging");
      this.booleanAdapter.toJson(writer, value_.isCharging());
      writer.name("chargingType");
      this.stringAdapter.toJson(writer, value_.getChargingType());
      writer.name("nextScheduleTimestamp");
      // The key is always written; what appears for a null value is decided by the boxed Integer
      // adapter.
      this.nullableIntAdapter.toJson(writer, value_.getNextScheduleTimestamp());
      writer.name("remainingTimeMin");
      this.intAdapter.toJson(writer, value_.getRemainingTimeMin());
      writer.name("schedules");
      this.schedulesAdapter.toJson(writer, value_.getSchedules());
      writer.endObject();
   }

   /**
    * Returns a fixed label naming VehicleChargingStatus. It reads no fields, so every instance
    * gives the same text.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(72);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RefreshVehicleStatusResponse.VehicleChargingStatus");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
