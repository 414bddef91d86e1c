/*
 * Converts a vehicle status refresh reply between JSON and RefreshVehicleStatusResponse. The reply
 * holds three identifying strings plus nested charging and climate status objects. The constructor
 * resolves a key table and three delegate adapters once. fromJson gathers the five values in any
 * key order, skips unknown keys and refuses to build the object while any value is null or absent.
 * toJson writes the five keys in a fixed order. The nested objects are read and written only
 * through the adapters Moshi supplies for their types, so their field rules live in those
 * adapters, not here.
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

import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse.VehicleChargingStatus;
import meltaren.reply.eu.network.models.remote_commands.RefreshVehicleStatusResponse.VehicleClimaStatus;

import jsonutil.JsonUtils;

/** ADAPTED CLASS: RefreshVehicleStatusResponse */
public final class RefreshVehicleStatusResponseJsonAdapter extends JsonAdapter<RefreshVehicleStatusResponse> {
   /**
    * Position in this table is the switch label in fromJson: vin 0, vehicleName 1, vehiclePlate 2,
    * vehicleChargingStatus 3, vehicleClimaStatus 4.
    */
   private final Options options;
   /**
    * Serves all three string fields.
    */
   private final JsonAdapter<String> stringAdapter;
   /**
    * Looked up from the Moshi instance given to the constructor, so that instance's adapter for
    * each nested type decides how the nested JSON must look.
    */
   private final JsonAdapter<VehicleChargingStatus> vehicleChargingStatusAdapter;
   private final JsonAdapter<VehicleClimaStatus> vehicleClimaStatusAdapter;

   public RefreshVehicleStatusResponseJsonAdapter(Moshi moshi) {
      super();
      Options options = Options.of("vin", "vehicleName", "vehiclePlate", "vehicleChargingStatus", "vehicleClimaStatus");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "vin");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(RefreshVehicleStatusResponse.VehicleChargingStatus.class, SetsKt.emptySet(), "vehicleChargingStatus");
      this.vehicleChargingStatusAdapter = adapter;
      adapter = moshi.adapter(RefreshVehicleStatusResponse.VehicleClimaStatus.class, SetsKt.emptySet(), "vehicleClimaStatus");
      this.vehicleClimaStatusAdapter = adapter;
   }

   @Override
   public RefreshVehicleStatusResponse fromJson(JsonReader reader) throws IOException {
      // Each local starts null, and a null left after the loop means its key never appeared.
      reader.beginObject();
      String vin = null;
      String vehicleName = null;
      String vehiclePlate = null;
      VehicleChargingStatus vehicleChargingStatus = null;
      VehicleClimaStatus vehicleClimaStatus = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // A key outside the table is skipped with its full value, so unexpected fields are
            // tolerated.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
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
               // The delegate consumes the whole nested object before the loop asks for the next
               // key; a null result is rejected at once.
               vehicleChargingStatus = this.vehicleChargingStatusAdapter.fromJson(reader);
               if (vehicleChargingStatus == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vehicleChargingStatus", "vehicleChargingStatus", reader);
                  throw e;
               }
               break;
            case 4:
               // A repeated key replaces the earlier nested object, and a JSON null here fails
               // just as for the other fields.
               vehicleClimaStatus = this.vehicleClimaStatusAdapter.fromJson(reader);
               if (vehicleClimaStatus == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("vehicleClimaStatus", "vehicleClimaStatus", reader);
                  throw e;
               }
         }
      }

      // Consumes the closing brace before validating; checks run in field order, so
      // {"vin":"A","vehicleName":"B"} reports vehiclePlate first.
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
      } else if (vehicleChargingStatus == null) {
         JsonDataException e = JsonUtils.missingProperty("vehicleChargingStatus", "vehicleChargingStatus", reader);
         throw e;
      } else if (vehicleClimaStatus == null) {
         JsonDataException e = JsonUtils.missingProperty("vehicleClimaStatus", "vehicleClimaStatus", reader);
         throw e;
      } else {
         // Reached only when all five values are non-null, passed in the same order as the key
         // table.
         return new RefreshVehicleStatusResponse(vin, vehicleName, vehiclePlate, vehicleChargingStatus, vehicleClimaStatus);
      }
   }

   @Override
   public void toJson(JsonWriter writer, RefreshVehicleStatusResponse value_) throws IOException {
      // Null input throws NullPointerException with this message rather than writing a JSON null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys go out in table order every time, and each nested object is written by the same
      // delegate that reads it.
      writer.name("vin");
      this.stringAdapter.toJson(writer, value_.getVin());
      writer.name("vehicleName");
      this.stringAdapter.toJson(writer, value_.getVehicleName());
      writer.name("vehiclePlate");
      this.stringAdapter.toJson(writer, value_.getVehiclePlate());
      writer.name("vehicleChargingStatus");
      this.vehicleChargingStatusAdapter.toJson(writer, value_.getVehicleChargingStatus());
      writer.name("vehicleClimaStatus");
      this.vehicleClimaStatusAdapter.toJson(writer, value_.getVehicleClimaStatus());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 50 = 21 for "GeneratedJsonAdapter(" + 28 for "RefreshVehicleStatusResponse" + 1 for the
      // closing parenthesis.
      StringBuilder builder = new StringBuilder(50);
      builder.append("GeneratedJsonAdapter(");
      builder.append("RefreshVehicleStatusResponse");
      builder.append(')');
      return builder.toString();
   }


}
