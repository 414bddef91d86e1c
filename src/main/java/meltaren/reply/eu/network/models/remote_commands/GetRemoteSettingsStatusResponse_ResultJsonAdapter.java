/*
 * Converts the Result part of a remote settings status reply between JSON and a Result object
 * using Moshi. The constructor resolves one key table and three delegate adapters once, and both
 * directions reuse them. fromJson walks the object's keys in any order, hands each known value to
 * its delegate and skips the rest. It builds a Result only once all five values are present and
 * non-null. toJson writes the same five keys back in a fixed order and passes the nested
 * VehicleInfoToShow to its own adapter.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import meltaren.reply.eu.network.models.remote_commands.GetRemoteSettingsStatusResponse.Result;
import meltaren.reply.eu.network.models.remote_commands.GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow;

import jsonutil.JsonUtils;

/** ADAPTED CLASS: GetRemoteSettingsStatusResponse.Result */
public final class GetRemoteSettingsStatusResponse_ResultJsonAdapter extends JsonAdapter<Result> {
   /**
    * Key table whose positions are the case labels in fromJson, vin at 0 through vehicleInfoToShow
    * at 4, so reordering the names here means renumbering the switch.
    */
   private final Options options;
   /**
    * One String adapter serves vin, vehicleName and vehiclePlate, for both reading and writing.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<VehicleInfoToShow> vehicleInfoToShowAdapter;

   public GetRemoteSettingsStatusResponse_ResultJsonAdapter(Moshi moshi) {
      super();
      Options options = Options.of("vin", "vehicleName", "vehiclePlate", "numberInfoToShow", "vehicleInfoToShow");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "vin");
      this.stringAdapter = adapter;
      // Integer.TYPE asks Moshi for the primitive int adapter; its values come back boxed, so
      // fromJson can keep null to mean not yet seen.
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "numberInfoToShow");
      this.intAdapter = adapter;
      adapter = moshi.adapter(GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow.class, SetsKt.emptySet(), "vehicleInfoToShow");
      this.vehicleInfoToShowAdapter = adapter;
   }

   @Override
   public Result fromJson(JsonReader reader) throws IOException {
      // Fails unless the next token opens a JSON object; each local below stays null until its key
      // is read, and that null is how absent keys are caught after the loop.
      reader.beginObject();
      String vin = null;
      String vehicleName = null;
      String vehiclePlate = null;
      Integer numberInfoToShow = null;
      VehicleInfoToShow vehicleInfoToShow = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // A key outside the table, such as "color", is dropped together with its whole value,
            // nested objects included, so extra fields do not stop parsing.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated key overwrites the earlier value, while an explicit JSON null fails
               // here at once instead of counting as missing.
               vin = this.stringAdapter.fromJson(reader);
               if (vin == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vin", "vin", reader);
                  throw e;
               }
               break;
            case 1:
               vehicleName = this.stringAdapter.fromJson(reader);
               if (vehicleName == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vehicleName", "vehicleName", reader);
                  throw e;
               }
               break;
            case 2:
               vehiclePlate = this.stringAdapter.fromJson(reader);
               if (vehiclePlate == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vehiclePlate", "vehiclePlate", reader);
                  throw e;
               }
               break;
            case 3:
               numberInfoToShow = this.intAdapter.fromJson(reader);
               if (numberInfoToShow == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("numberInfoToShow", "numberInfoToShow", reader);
                  throw e;
               }
               break;
            case 4:
               vehicleInfoToShow = this.vehicleInfoToShowAdapter.fromJson(reader);
               if (vehicleInfoToShow == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vehicleInfoToShow", "vehicleInfoToShow", reader);
                  throw e;
               }
         }
      }

      // Consumes the closing brace; the checks below run in field order, so {"vin":"X"} reports
      // vehicleName even though four keys are absent.
      reader.endObject();
      if (vin == null) {
         JsonDataException e = JsonUtils.missingProperty("vin", "vin", reader);
         throw e;
      } else if (vehicleName == null) {
         JsonDataException e = JsonUtils.missingProperty("vehicleName", "vehicleName", reader);
         throw e;
      } else if (vehiclePlate == null) {
         JsonDataException e = JsonUtils.missingProperty("vehiclePlate", "vehiclePlate", reader);
         throw e;
      } else if (numberInfoToShow == null) {
         JsonDataException e = JsonUtils.missingProperty("numberInfoToShow", "numberInfoToShow", reader);
         throw e;
      } else if (vehicleInfoToShow == null) {
         JsonDataException e = JsonUtils.missingProperty("vehicleInfoToShow", "vehicleInfoToShow", reader);
         throw e;
      } else {
         return new Result(vin, vehicleName, vehiclePlate, numberInfoToShow, vehicleInfoToShow);
      }
   }

   @Override
   public void toJson(JsonWriter writer, Result value_) throws IOException {
      // A null Result throws NullPointerException with this message; the nullSafe() wrapper it
      // mentions deals with null before this method runs.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // All five keys are always written, in this order, whatever order they arrived in when read.
      writer.name("vin");
      this.stringAdapter.toJson(writer, value_.getVin());
      writer.name("vehicleName");
      this.stringAdapter.toJson(writer, value_.getVehicleName());
      writer.name("vehiclePlate");
      this.stringAdapter.toJson(writer, value_.getVehiclePlate());
      writer.name("numberInfoToShow");
      this.intAdapter.toJson(writer, value_.getNumberInfoToShow());
      writer.name("vehicleInfoToShow");
      this.vehicleInfoToShowAdapter.toJson(writer, value_.getVehicleInfoToShow());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 60 is exactly the length of the result: 21 characters for
      // "GeneratedJsonAdapter(", 38 for the class name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(60);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GetRemoteSettingsStatusResponse.Result");
      builder.append(')');
      return builder.toString();
   }


}
