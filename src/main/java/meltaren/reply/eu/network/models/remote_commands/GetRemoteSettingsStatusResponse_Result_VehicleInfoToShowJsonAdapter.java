/*
 * Reads and writes VehicleInfoToShow, a pair of strings under the keys headerName and value, which
 * the Result adapter reaches as its nested value. fromJson accepts the two keys in either order,
 * skips unknown keys and rejects a null or absent string. toJson writes headerName first and value
 * second.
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

import meltaren.reply.eu.network.models.remote_commands.GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow;

import jsonutil.JsonUtils;

/** ADAPTED CLASS: GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow */
public final class GetRemoteSettingsStatusResponse_Result_VehicleInfoToShowJsonAdapter extends JsonAdapter<VehicleInfoToShow> {
   /**
    * Index 0 is headerName and index 1 is value, matching the case labels in fromJson.
    */
   private final Options options;
   /**
    * Shared by both fields, since both are strings.
    */
   private final JsonAdapter<String> stringAdapter;

   public GetRemoteSettingsStatusResponse_Result_VehicleInfoToShowJsonAdapter(Moshi moshi) {
      super();
      Options options = Options.of("headerName", "value");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "headerName");
      this.stringAdapter = adapter;
   }

   @Override
   public VehicleInfoToShow fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String headerName = null;
      // Holds the "value" key; the error calls below pass "value__" as the property name and
      // "value" as the JSON key, as they stand.
      String value_ = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unknown keys are skipped together with their values.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               headerName = this.stringAdapter.fromJson(reader);
               if (headerName == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("headerName", "headerName", reader);
                  throw e;
               }
               break;
            case 1:
               // An explicit null fails at once, and a repeated key keeps the later string.
               value_ = this.stringAdapter.fromJson(reader);
               if (value_ == null) {
                  JsonDataException e = JsonUtils.unexpectedNull("value__", "value", reader);
                  throw e;
               }
         }
      }

      reader.endObject();
      // headerName is checked first, so an empty object {} reports headerName rather than value.
      if (headerName == null) {
         JsonDataException e = JsonUtils.missingProperty("headerName", "headerName", reader);
         throw e;
      } else if (value_ == null) {
         JsonDataException e = JsonUtils.missingProperty("value__", "value", reader);
         throw e;
      } else {
         return new VehicleInfoToShow(headerName, value_);
      }
   }

   @Override
   public void toJson(JsonWriter writer, VehicleInfoToShow value_) throws IOException {
      // Null input throws NullPointerException here rather than writing a JSON null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("headerName");
      this.stringAdapter.toJson(writer, value_.getHeaderName());
      writer.name("value");
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 78 = 21 for the prefix + 56 for "GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow"
      // + 1 for the parenthesis.
      StringBuilder builder = new StringBuilder(78);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GetRemoteSettingsStatusResponse.Result.VehicleInfoToShow");
      builder.append(')');
      return builder.toString();
   }


}
