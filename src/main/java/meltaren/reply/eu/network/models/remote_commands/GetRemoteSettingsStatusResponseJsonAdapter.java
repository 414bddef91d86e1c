/*
 * Converts between JSON objects and GetRemoteSettingsStatusResponse values, which hold a list of
 * Result entries plus five integer counters. The constructor prepares a six-key table, a list
 * adapter for the entries, and one int adapter shared by all five counters. fromJson dispatches
 * each key by its table index, rejects nulls, skips unknown keys, and builds the response only
 * once all six keys have been seen. The counters are read independently of one another and of the
 * list, so no relation between them is checked, such as numberOfElements matching the list length.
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

public final class GetRemoteSettingsStatusResponseJsonAdapter extends JsonAdapter<GetRemoteSettingsStatusResponse> {
   /**
    * Indices follow the order given in the constructor: results 0, totalElements 1, totalPages 2,
    * pageNumber 3, size 4, numberOfElements 5.
    */
   private final JsonReader.Options options;
   /**
    * Parses the whole results array and delegates each element to the adapter Moshi resolves for
    * Result.
    */
   private final JsonAdapter<List<GetRemoteSettingsStatusResponse.Result>> listOfResultAdapter;
   /**
    * A single int adapter reused for totalElements, totalPages, pageNumber, size and
    * numberOfElements.
    */
   private final JsonAdapter<Integer> intAdapter;

   public GetRemoteSettingsStatusResponseJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Key order must stay aligned with the case labels in fromJson, because moving a key here
      // would route its value into the wrong local.
      JsonReader.Options jsonOptions = JsonReader.Options.of("results", "totalElements", "totalPages", "pageNumber", "size", "numberOfElements");
      Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"results\", \"totalElem…ize\", \"numberOfElements\")");
      this.options = jsonOptions;
      JsonAdapter listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, GetRemoteSettingsStatusResponse.Result.class), SetsKt.emptySet(), "results");
      Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…), emptySet(), \"results\")");
      this.listOfResultAdapter = listJsonAdapter;
      // Fetched under the label totalElements but used for every int field.
      JsonAdapter intJsonAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalElements");
      Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class…),\n      \"totalElements\")");
      this.intAdapter = intJsonAdapter;
   }

   @Override
   public GetRemoteSettingsStatusResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Boxed so null can mean not yet read. If a key appears twice, the last value is kept.
      Integer totalElements = null;
      Integer totalPages = null;
      List<GetRemoteSettingsStatusResponse.Result> results = null;
      Integer size = null;
      Integer numberOfElements = null;
      Integer pageNumber = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // unknown property: skip its name and value
               reader.skipName();
               // Discards the whole value of an unknown key, nested arrays or objects included.
               reader.skipValue();
               break;
            case 0:
               // Only a null result is rejected, so a list with no entries passes this check.
               results = this.listOfResultAdapter.fromJson(reader);
               if (results == null) {
                  JsonDataException exception = Util.unexpectedNull("results", "results", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"results\"…       \"results\", reader)");
                  throw exception;
               }
               break;
            case 1:
               // Zero and negative numbers pass because only null is rejected, so none of the
               // counters is range-checked.
               totalElements = this.intAdapter.fromJson(reader);
               if (totalElements == null) {
                  JsonDataException exception = Util.unexpectedNull("totalElements", "totalElements", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"totalEle… \"totalElements\", reader)");
                  throw exception;
               }
               break;
            case 2:
               totalPages = this.intAdapter.fromJson(reader);
               if (totalPages == null) {
                  JsonDataException exception = Util.unexpectedNull("totalPages", "totalPages", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"totalPag…    \"totalPages\", reader)");
                  throw exception;
               }
               break;
            case 3:
               pageNumber = this.intAdapter.fromJson(reader);
               if (pageNumber == null) {
                  JsonDataException exception = Util.unexpectedNull("pageNumber", "pageNumber", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"pageNumb…    \"pageNumber\", reader)");
                  throw exception;
               }
               break;
            case 4:
               size = this.intAdapter.fromJson(reader);
               if (size == null) {
                  JsonDataException exception = Util.unexpectedNull("size", "size", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"size\", \"size\", reader)");
                  throw exception;
               }
               break;
            case 5:
               numberOfElements = this.intAdapter.fromJson(reader);
               if (numberOfElements == null) {
                  JsonDataException exception = Util.unexpectedNull("numberOfElements", "numberOfElements", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"numberOf…umberOfElements\", reader)");
                  throw exception;
               }
         }
      }

      reader.endObject();
      // Missing keys are checked in the order results, totalElements, totalPages, pageNumber,
      // size, numberOfElements, and only the first absent one is reported: a payload holding just
      // results and size fails naming totalElements.
      if (results == null) {
         JsonDataException exception = Util.missingProperty("results", "results", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"results\", \"results\", reader)");
         throw exception;
      } else if (totalElements == null) {
         JsonDataException exception = Util.missingProperty("totalElements", "totalElements", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"totalEl… \"totalElements\", reader)");
         throw exception;
      } else if (totalPages == null) {
         JsonDataException exception = Util.missingProperty("totalPages", "totalPages", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"totalPa…s\", \"totalPages\", reader)");
         throw exception;
      } else if (pageNumber == null) {
         JsonDataException exception = Util.missingProperty("pageNumber", "pageNumber", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"pageNum…r\", \"pageNumber\", reader)");
         throw exception;
      } else if (size == null) {
         JsonDataException exception = Util.missingProperty("size", "size", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"size\", \"size\", reader)");
         throw exception;
      } else if (numberOfElements == null) {
         JsonDataException exception = Util.missingProperty("numberOfElements", "numberOfElements", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"numberO…umberOfElements\", reader)");
         throw exception;
      } else {
         // Arguments are passed in key-table order, and all six are non-null by this point.
         return new GetRemoteSettingsStatusResponse(results, totalElements, totalPages, pageNumber, size, numberOfElements);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetRemoteSettingsStatusResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null input throws NullPointerException, so callers must wrap this adapter with nullSafe()
      // to write null.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys are emitted in key-table order, regardless of the order they were read in.
      writer.name("results");
      this.listOfResultAdapter.toJson(writer, value_.getResults());
      writer.name("totalElements");
      this.intAdapter.toJson(writer, value_.getTotalElements());
      writer.name("totalPages");
      this.intAdapter.toJson(writer, value_.getTotalPages());
      writer.name("pageNumber");
      this.intAdapter.toJson(writer, value_.getPageNumber());
      writer.name("size");
      this.intAdapter.toJson(writer, value_.getSize());
      writer.name("numberOfElements");
      this.intAdapter.toJson(writer, value_.getNumberOfElements());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 53 is 21 for "GeneratedJsonAdapter(" plus 31 for "GetRemoteSettingsStatusResponse" plus 1
      // for ")", so the builder never has to grow.
      StringBuilder builder = new StringBuilder(53);
      builder.append("GeneratedJsonAdapter(");
      builder.append("GetRemoteSettingsStatusResponse");
      builder.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
