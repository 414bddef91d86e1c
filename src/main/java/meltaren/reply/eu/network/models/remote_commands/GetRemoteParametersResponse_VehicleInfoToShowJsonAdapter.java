/*
 * Maps JSON objects to and from GetRemoteParametersResponse.VehicleInfoToShow, the element type of
 * the vehicleInfoToShow list. Construction fetches a shared String adapter and an int adapter
 * once. fromJson reads the five keys in any order, routes each one by its index in the key table
 * to one of those adapters, and constructs the value only when every key was present with a
 * non-null value. toJson emits the same five keys in a fixed order, and unknown keys are skipped
 * when reading.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;
import java.io.IOException;

public final class GetRemoteParametersResponse_VehicleInfoToShowJsonAdapter extends JsonAdapter<GetRemoteParametersResponse.VehicleInfoToShow> {
   private final JsonReader.Options options;
   /**
    * Serves all four string fields: header, headerLabel, value and valueLabel.
    */
   private final JsonAdapter<String> stringAdapter;
   /**
    * Looked up for the primitive int type and used only for percentage.
    */
   private final JsonAdapter<Integer> intAdapter;

   public GetRemoteParametersResponse_VehicleInfoToShowJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // fromJson's cases rely on this index order: header 0, headerLabel 1, value 2, valueLabel 3,
      // percentage 4.
      JsonReader.Options jsonOptions = JsonReader.Options.of("header", "headerLabel", "value", "valueLabel", "percentage");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"header\", \"headerLabe…alueLabel\", \"percentage\")");
      this.options = jsonOptions;
      JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "header");
      Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…ptySet(),\n      \"header\")");
      this.stringAdapter = stringJsonAdapter;
      // Integer.TYPE is the primitive int class, so the lookup asks Moshi for its int adapter
      // rather than one for the boxed Integer class.
      JsonAdapter intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "percentage");
      Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class…et(),\n      \"percentage\")");
      this.intAdapter = intJsonAdapter;
   }

   @Override
   public GetRemoteParametersResponse.VehicleInfoToShow fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Held boxed so that null can mark a percentage not yet read, which a primitive int could
      // not express.
      Integer percentage = null;
      String header = null;
      String headerLabel = null;
      String value_ = null;
      String valueLabel = null;

      while(reader.hasNext()) {
         // A result of -1 means the key matched none of the five names.
         switch (reader.selectName(this.options)) {
            case -1:
               // unknown property: skip its name and value
               reader.skipName();
               // Discards the value of the unmatched key, including any nested object or array, so
               // the loop resumes at the next key.
               reader.skipValue();
               break;
            case 0:
               header = this.stringAdapter.fromJson(reader);
               if (header == null) {
                  JsonDataException exception = Util.unexpectedNull("header", "header", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"header\",…        \"header\", reader)");
                  throw exception;
               }
               break;
            case 1:
               headerLabel = this.stringAdapter.fromJson(reader);
               if (headerLabel == null) {
                  JsonDataException exception = Util.unexpectedNull("headerLabel", "headerLabel", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"headerLa…\", \"headerLabel\", reader)");
                  throw exception;
               }
               break;
            case 2:
               // The JSON key is value while the local is value_, and the error names the property
               // value__ together with the JSON key value, so messages for this field show two
               // spellings.
               value_ = this.stringAdapter.fromJson(reader);
               if (value_ == null) {
                  JsonDataException exception = Util.unexpectedNull("value__", "value", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"value__\"…         \"value\", reader)");
                  throw exception;
               }
               break;
            case 3:
               valueLabel = this.stringAdapter.fromJson(reader);
               if (valueLabel == null) {
                  JsonDataException exception = Util.unexpectedNull("valueLabel", "valueLabel", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"valueLab…    \"valueLabel\", reader)");
                  throw exception;
               }
               break;
            case 4:
               // A value the int adapter cannot read fails inside this call, before the null check
               // below is reached.
               percentage = this.intAdapter.fromJson(reader);
               if (percentage == null) {
                  JsonDataException exception = Util.unexpectedNull("percentage", "percentage", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"percenta…    \"percentage\", reader)");
                  throw exception;
               }
         }
      }

      reader.endObject();
      // Absent keys are reported one at a time in the order header, headerLabel, value,
      // valueLabel, percentage: a payload lacking both valueLabel and percentage fails naming
      // valueLabel.
      if (header == null) {
         JsonDataException exception = Util.missingProperty("header", "header", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"header\", \"header\", reader)");
         throw exception;
      } else if (headerLabel == null) {
         JsonDataException exception = Util.missingProperty("headerLabel", "headerLabel", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"headerL…bel\",\n            reader)");
         throw exception;
      } else if (value_ == null) {
         // As with the null check, both the property name value__ and the JSON key value appear in
         // the message.
         JsonDataException exception = Util.missingProperty("value__", "value", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"value__\", \"value\", reader)");
         throw exception;
      } else if (valueLabel == null) {
         JsonDataException exception = Util.missingProperty("valueLabel", "valueLabel", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"valueLa…l\", \"valueLabel\", reader)");
         throw exception;
      } else if (percentage == null) {
         JsonDataException exception = Util.missingProperty("percentage", "percentage", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"percent…e\", \"percentage\", reader)");
         throw exception;
      } else {
         // Only reached after all five fields pass the checks above, so none of the arguments is
         // null.
         return new GetRemoteParametersResponse.VehicleInfoToShow(header, headerLabel, value_, valueLabel, percentage);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetRemoteParametersResponse.VehicleInfoToShow value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input throws NullPointerException, so wrap this adapter with nullSafe() to serialize
      // null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("header");
      this.stringAdapter.toJson(writer, value_.getHeader());
      writer.name("headerLabel");
      this.stringAdapter.toJson(writer, value_.getHeaderLabel());
      writer.name("value");
      // Written under the JSON key value, the same key fromJson accepts for this field.
      this.stringAdapter.toJson(writer, value_.getValue());
      writer.name("valueLabel");
      this.stringAdapter.toJson(writer, value_.getValueLabel());
      writer.name("percentage");
      this.intAdapter.toJson(writer, value_.getPercentage());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 67 is the exact length: 21 for "GeneratedJsonAdapter(", 45 for the nested type name with
      // its dot, and 1 for ")".
      StringBuilder builder = new StringBuilder(67);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GetRemoteParametersResponse.VehicleInfoToShow");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
