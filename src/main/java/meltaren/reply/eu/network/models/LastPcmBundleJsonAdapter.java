/*
 * Reads and writes LastPcmBundle objects as JSON with Moshi, using three required string keys
 * (vin, bundleId, bundleName) and one required long key, size. fromJson collects the values in any
 * key order and rejects an explicit null at once. After the closing brace it throws for the first
 * absent key, and otherwise builds the object. toJson emits the four keys in a fixed order.
 */
package meltaren.reply.eu.network.models;

import collections.NoAnnotations;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import jsonutil.JsonUtils;

public final class LastPcmBundleJsonAdapter extends JsonAdapter<LastPcmBundle> {
   /**
    * Positions 0 to 3 in this table are the case labels in fromJson.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Adapter for the primitive long type, so a size beyond the int range can still be read and
    * written.
    */
   private final JsonAdapter<Long> longAdapter;

   public LastPcmBundleJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options opts = JsonReader.Options.of("vin", "bundleId", "size", "bundleName");
      Intrinsics.checkNotNullExpressionValue(opts, "of(\"vin\", \"bundleId\", \"size\",\n      \"bundleName\")");
      this.options = opts;
      JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "vin");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"vin\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Long.TYPE, NoAnnotations.emptySet(), "size");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Long::clas\u2026java, emptySet(), \"size\")");
      this.longAdapter = adapter;
   }

   @Override
   public LastPcmBundle fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String vin = null;
      String bundleId = null;
      // Held boxed so null marks an unseen key; a primitive long would default to 0 and hide a
      // missing size.
      Long size = null;
      String bundleName = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys outside the table are ignored: both the name and its entire value are skipped.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // The same string adapter serves vin, bundleId and bundleName. Each rejects a JSON
            // null here, and a repeated key keeps its last value.
            vin = this.stringAdapter.fromJson(reader);
            if (vin == null) {
               JsonDataException error = JsonUtils.unexpectedNull("vin", "vin", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"vin\", \"vin\", reader)");
               throw error;
            }
            break;
         case 1:
            bundleId = this.stringAdapter.fromJson(reader);
            if (bundleId == null) {
               JsonDataException error = JsonUtils.unexpectedNull("bundleId", "bundleId", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"bundleId\u2026      \"bundleId\", reader)");
               throw error;
            }
            break;
         case 2:
            size = this.longAdapter.fromJson(reader);
            if (size == null) {
               JsonDataException error = JsonUtils.unexpectedNull("size", "size", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"size\", \"size\",\n            reader)");
               throw error;
            }
            break;
         case 3:
            bundleName = this.stringAdapter.fromJson(reader);
            if (bundleName == null) {
               JsonDataException error = JsonUtils.unexpectedNull("bundleName", "bundleName", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"bundleNa\u2026    \"bundleName\", reader)");
               throw error;
            }
         }
      }

      reader.endObject();
      // Checked in the order vin, bundleId, size, bundleName, and the first absent key is the one
      // named in the exception.
      if (vin == null) {
         JsonDataException error = JsonUtils.missingProperty("vin", "vin", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"vin\", \"vin\", reader)");
         throw error;
      } else if (bundleId == null) {
         JsonDataException error = JsonUtils.missingProperty("bundleId", "bundleId", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"bundleId\", \"bundleId\", reader)");
         throw error;
      } else if (size == null) {
         JsonDataException error = JsonUtils.missingProperty("size", "size", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"size\", \"size\", reader)");
         throw error;
      } else if (bundleName == null) {
         JsonDataException error = JsonUtils.missingProperty("bundleName", "bundleName", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"bundleN\u2026e\", \"bundleName\", reader)");
         throw error;
      } else {
         // Reached only when all four values are non-null.
         return new LastPcmBundle(vin, bundleId, size, bundleName);
      }
   }

   @Override
   public void toJson(JsonWriter writer, LastPcmBundle value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in a fixed order, and size goes out as a JSON number through the long
         // adapter.
         writer.beginObject();
         writer.name("vin");
         this.stringAdapter.toJson(writer, value_.getVin());
         writer.name("bundleId");
         this.stringAdapter.toJson(writer, value_.getBundleId());
         writer.name("size");
         this.longAdapter.toJson(writer, value_.getSize());
         writer.name("bundleName");
         this.stringAdapter.toJson(writer, value_.getBundleName());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 35 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 13 for
      // "LastPcmBundle" and 1 for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(35)).append("GeneratedJsonAdapter(");
      String typeName = "LastPcmBundle";
      String result = builder.append(typeName).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
