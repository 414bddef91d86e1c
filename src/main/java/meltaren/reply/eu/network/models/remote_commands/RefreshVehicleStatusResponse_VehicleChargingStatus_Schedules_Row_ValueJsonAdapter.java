/*
 * Converts a Value, which holds two strings named columnName and value, to and from a JSON object.
 * A single String adapter from Moshi serves both keys, and both are required and non-null.
 * fromJson collects the two strings and validates them after closing the object; toJson writes
 * them in the order columnName, value.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class RefreshVehicleStatusResponse_VehicleChargingStatus_Schedules_Row_ValueJsonAdapter extends JsonAdapter<RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value> {
   private final JsonReader.Options options;
   /**
    * One adapter is reused for both keys, since both hold plain strings.
    */
   private final JsonAdapter<String> stringAdapter;

   public RefreshVehicleStatusResponse_VehicleChargingStatus_Schedules_Row_ValueJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // columnName maps to index 0 and value to index 1, matching the if-chain in fromJson.
      JsonReader.Options options = JsonReader.Options.of(new String[]{"columnName", "value"});
      Intrinsics.checkNotNullExpressionValue(options, "of(\"columnName\", \"value\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.get(), "columnName");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026et(),\n      \"columnName\")");
      this.stringAdapter = adapter;
   }

   /**
    * Example: {"columnName":"a","value":"b"} gives a Value of "a" and "b". An empty string is
    * accepted, because only null is rejected. A JSON null for either key throws immediately, while
    * a missing key throws only after the object has been read.
    */
   @Override
   public RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String columnName = null;
      // The local is named value__. Errors for this key pass that name together with the JSON key
      // value, so both can appear in the message.
      String value__ = null;

      while (reader.hasNext()) {
         int index = reader.selectName(this.options);
         if (index != -1) {
            // A non-zero index goes on to the value check, while index 0 takes the else branch
            // that reads columnName.
            if (index != 0) {
               if (index == 1) {
                  String readValue = this.stringAdapter.fromJson(reader);
                  value__ = readValue;
                  if (readValue == null) {
                     JsonDataException exception = JsonUtils.unexpectedNull("value__", "value", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"value__\"\u2026         \"value\", reader)");
                     throw exception;
                  }
               }
            } else {
               String readColumnName = this.stringAdapter.fromJson(reader);
               columnName = readColumnName;
               if (readColumnName == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("columnName", "columnName", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"columnNa\u2026    \"columnName\", reader)");
                  throw exception;
               }
            }
         } else {
            reader.skipName();
            reader.skipValue();
         }
      }

      reader.endObject();
      // columnName is checked first, so an empty object {} reports columnName as missing.
      if (columnName == null) {
         JsonDataException exception = JsonUtils.missingProperty("columnName", "columnName", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"columnN\u2026e\", \"columnName\", reader)");
         throw exception;
      } else if (value__ == null) {
         JsonDataException exception = JsonUtils.missingProperty("value__", "value", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"value__\", \"value\", reader)");
         throw exception;
      } else {
         return new RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value(columnName, value__);
      }
   }

   /**
    * Throws NullPointerException for a null Value. Both strings are then written through the same
    * String adapter.
    */
   @Override
   public void toJson(JsonWriter writer, RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("columnName");
      this.stringAdapter.toJson(writer, value_.getColumnName());
      writer.name("value");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
   }

   /**
    * Returns a fixed label naming the Value type, the same for every instance.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(92);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RefreshVehicleStatusResponse.VehicleChargingStatus.Schedules.Row.Value");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
