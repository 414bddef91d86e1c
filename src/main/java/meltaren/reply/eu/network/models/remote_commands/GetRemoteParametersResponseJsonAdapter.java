/*
 * Converts between JSON objects and GetRemoteParametersResponse values using Moshi. The
 * constructor builds a key table and fetches two delegate adapters once. fromJson walks the
 * object's keys, sends each matching key to a delegate by its table index, rejects null values,
 * and builds the response only after all four keys have been seen. toJson writes the same four
 * keys back through the same delegates, and keys outside the table are skipped, so extra payload
 * fields do not fail parsing.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;
import java.io.IOException;

public final class GetRemoteParametersResponseJsonAdapter extends JsonAdapter<GetRemoteParametersResponse> {
   /**
    * Key table whose order fixes the indices fromJson switches on: vin is 0, vehicleName 1,
    * vehiclePlate 2, vehicleInfoToShow 3.
    */
   private final JsonReader.Options options;
   /**
    * One String adapter shared by vin, vehicleName and vehiclePlate, for both reading and writing.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<List<GetRemoteParametersResponse.VehicleInfoToShow>> listOfVehicleInfoToShowAdapter;

   public GetRemoteParametersResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Reordering or renaming these keys changes what selectName returns, so the case labels in
      // fromJson must be kept in step.
      JsonReader.Options jsonOptions = JsonReader.Options.of("vin", "vehicleName", "vehiclePlate", "vehicleInfoToShow");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"vin\", \"vehicleName\",…te\", \"vehicleInfoToShow\")");
      this.options = jsonOptions;
      JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "vin");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"vin\")");
      this.stringAdapter = stringJsonAdapter;
      // The element type comes from the list's type argument, so each list entry is parsed by
      // whatever adapter Moshi resolves for VehicleInfoToShow.
      JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, GetRemoteParametersResponse.VehicleInfoToShow.class), SetsKt.emptySet(), "vehicleInfoToShow");
      Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…t(), \"vehicleInfoToShow\")");
      this.listOfVehicleInfoToShowAdapter = listJsonAdapter;
   }

   @Override
   public GetRemoteParametersResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each local stays null until its key is read, so null after the loop means the key never
      // appeared.
      String vin = null;
      String vehicleName = null;
      String vehiclePlate = null;
      List<GetRemoteParametersResponse.VehicleInfoToShow> vehicleInfoToShow = null;

      while(reader.hasNext()) {
         // selectName returns the index of the matching key in options, or -1 for any other key.
         switch (reader.selectName(this.options)) {
            case -1:
               // unknown property: skip its name and value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A repeated key overwrites the earlier value, so the last occurrence wins.
               vin = this.stringAdapter.fromJson(reader);
               // A key that is present but whose value decodes to null is rejected here, with a
               // different error from a key that is absent.
               if (vin == null) {
                  JsonDataException exception = Util.unexpectedNull("vin", "vin", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vin\", \"vin\", reader)");
                  throw exception;
               }
               break;
            case 1:
               vehicleName = this.stringAdapter.fromJson(reader);
               if (vehicleName == null) {
                  JsonDataException exception = Util.unexpectedNull("vehicleName", "vehicleName", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vehicleN…\", \"vehicleName\", reader)");
                  throw exception;
               }
               break;
            case 2:
               vehiclePlate = this.stringAdapter.fromJson(reader);
               if (vehiclePlate == null) {
                  JsonDataException exception = Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vehicleP…, \"vehiclePlate\", reader)");
                  throw exception;
               }
               break;
            case 3:
               vehicleInfoToShow = this.listOfVehicleInfoToShowAdapter.fromJson(reader);
               if (vehicleInfoToShow == null) {
                  JsonDataException exception = Util.unexpectedNull("vehicleInfoToShow", "vehicleInfoToShow", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vehicleI…hicleInfoToShow\", reader)");
                  throw exception;
               }
         }
      }

      // Consumes the closing brace so the reader ends up positioned after this object.
      reader.endObject();
      // Absent keys are checked in a fixed order and only the first one is reported: with both vin
      // and vehiclePlate missing, the exception names vin.
      if (vin == null) {
         JsonDataException exception = Util.missingProperty("vin", "vin", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"vin\", \"vin\", reader)");
         throw exception;
      } else if (vehicleName == null) {
         JsonDataException exception = Util.missingProperty("vehicleName", "vehicleName", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"vehicle…ame\",\n            reader)");
         throw exception;
      } else if (vehiclePlate == null) {
         JsonDataException exception = Util.missingProperty("vehiclePlate", "vehiclePlate", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"vehicle…ate\",\n            reader)");
         throw exception;
      } else if (vehicleInfoToShow == null) {
         JsonDataException exception = Util.missingProperty("vehicleInfoToShow", "vehicleInfoToShow", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"vehicle…hicleInfoToShow\", reader)");
         throw exception;
      } else {
         // Reached only when all four locals are non-null, so the constructor never receives null.
         return new GetRemoteParametersResponse(vin, vehicleName, vehiclePlate, vehicleInfoToShow);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetRemoteParametersResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input throws NullPointerException here, so callers that need null output must wrap
      // this adapter with nullSafe().
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys are written in this fixed order, whatever order they arrived in when read.
      writer.name("vin");
      this.stringAdapter.toJson(writer, value_.getVin());
      writer.name("vehicleName");
      this.stringAdapter.toJson(writer, value_.getVehicleName());
      writer.name("vehiclePlate");
      this.stringAdapter.toJson(writer, value_.getVehiclePlate());
      writer.name("vehicleInfoToShow");
      this.listOfVehicleInfoToShowAdapter.toJson(writer, value_.getVehicleInfoToShow());
      writer.endObject();
   }

   @Override
   public String toString() {
      // The capacity 49 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 27
      // for the type name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(49);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GetRemoteParametersResponse");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
