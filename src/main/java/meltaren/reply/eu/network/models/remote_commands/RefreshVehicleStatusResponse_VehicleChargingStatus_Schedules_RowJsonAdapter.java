/*
 * Maps a schedule Row between JSON and objects using two required keys: an integer id and a list
 * named values holding Value objects. The constructor resolves a primitive-int adapter and a
 * List-of-Value adapter from Moshi. fromJson dispatches on the selectName index, fills nullable
 * locals, and validates both keys after the object closes; toJson writes id and then values.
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

public final class RefreshVehicleStatusResponse_VehicleChargingStatus_Schedules_RowJsonAdapter extends JsonAdapter<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row> {
   private final JsonAdapter<Integer> intAdapter;
   /**
    * Elements are handled by the adapter Moshi picks for Value; this class only sees the finished
    * list.
    */
   private final JsonAdapter<List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value>> listOfValueAdapter;
   private final JsonReader.Options options;

   public RefreshVehicleStatusResponse_VehicleChargingStatus_Schedules_RowJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index 0 is id and index 1 is values, which the nested if-chain in fromJson relies on.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"id", "values"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"values\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, NoAnnotations.get(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
      this.intAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value.class), NoAnnotations.get(), "values");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026    emptySet(), \"values\")");
      this.listOfValueAdapter = adapter;
   }

   /**
    * Example: {"id":3,"values":[],"x":1} gives a Row with id 3 and an empty list, and the x entry
    * is skipped. {"values":[]} throws for the missing id. A repeated key keeps the last value
    * read.
    */
   @Override
   public RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer id = null;
      List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value> values = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index != -1) {
            // The conditions are inverted: a non-zero index goes on to the values check, while
            // index 0 takes the else branch below, which reads id.
            if (index != 0) {
               if (index == 1) {
                  List<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value> readValues = this.listOfValueAdapter.fromJson(reader);
                  values = readValues;
                  if (readValues == null) {
                     JsonDataException exception = JsonUtils.unexpectedNull("values", "values", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"values\",\u2026        \"values\", reader)");
                     throw exception;
                  }
               }
            } else {
               // Reached only for index 0. A null here throws immediately rather than waiting for
               // the missing-property check.
               Integer readId = this.intAdapter.fromJson(reader);
               id = readId;
               if (readId == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("id", "id", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\", \"id\", reader)");
                  throw exception;
               }
            }
         } else {
            // Unrecognized keys are consumed with their values so that hasNext and selectName keep
            // working on the remaining keys.
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // id is checked before values, so an object lacking both reports id.
      if (id == null) {
         JsonDataException exception = JsonUtils.missingProperty("id", "id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"id\", reader)");
         throw exception;
      } else {
         // Unboxing cannot throw here because id has just been found non-null.
         int idValue = id;
         if (values == null) {
            JsonDataException exception = JsonUtils.missingProperty("values", "values", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"values\", \"values\", reader)");
            throw exception;
         } else {
            return new RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row(idValue, values);
         }
      }
   }

   /**
    * Throws NullPointerException for a null Row. Otherwise it writes id through the int adapter
    * and the list through the list adapter, always in that order.
    */
   @Override
   public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("id");
      this.intAdapter.toJson(writer, value_.getId());
      writer.name("values");
      this.listOfValueAdapter.toJson(writer, value_.getValues());
      writer.endObject();
   }

   /**
    * Returns a fixed label naming the Row type, independent of any adapter state.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(86);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
