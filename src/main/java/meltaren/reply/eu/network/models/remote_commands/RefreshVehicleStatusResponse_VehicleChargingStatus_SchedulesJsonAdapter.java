/*
 * Reads and writes the Schedules wrapper object, whose single required key rows holds a list
 * decoded by a List-of-Row adapter obtained from Moshi. fromJson records rows and skips every
 * other key, then builds the value once the object is closed; toJson writes the one key back.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class RefreshVehicleStatusResponse_VehicleChargingStatus_SchedulesJsonAdapter extends JsonAdapter<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules> {
   /**
    * Resolved from Moshi for the parameterized type List<Row>, so decoding and encoding of each
    * element is left to that adapter.
    */
   private final JsonAdapter<List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row>> listOfRowAdapter;
   private final JsonReader.Options options;

   public RefreshVehicleStatusResponse_VehicleChargingStatus_SchedulesJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Single-entry table: selectName returns 0 for rows and -1 for any other key.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"rows"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"rows\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.class), NoAnnotations.get(), "rows");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026emptySet(),\n      \"rows\")");
      this.listOfRowAdapter = adapter;
   }

   /**
    * An empty array is accepted: {"rows":[]} yields a Schedules with an empty list. {} throws as a
    * missing property, and a null returned by the list adapter throws as an unexpected null. If
    * rows is repeated, the last list read is kept.
    */
   @Override
   public RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row> rows = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index != -1) {
            if (index == 0) {
               List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row> readRows = this.listOfRowAdapter.fromJson(reader);
               rows = readRows;
               if (readRows == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("rows", "rows", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"rows\", \"rows\",\n            reader)");
                  throw exception;
               }
            }
         } else {
            // Unknown keys are skipped together with their values, so the reader stays positioned
            // at the next key.
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // This check runs after endObject, so an absent key is reported only once the whole object
      // has been read.
      if (rows == null) {
         JsonDataException exception = JsonUtils.missingProperty("rows", "rows", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"rows\", \"rows\", reader)");
         throw exception;
      } else {
         return new RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules(rows);
      }
   }

   /**
    * Throws NullPointerException for a null Schedules. The rows list itself is not checked here;
    * it is passed straight to the list adapter.
    */
   @Override
   public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("rows");
      this.listOfRowAdapter.toJson(writer, value_.getRows());
      writer.endObject();
   }

   /**
    * Returns a fixed label naming the Schedules type, the same for every instance.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(82);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
