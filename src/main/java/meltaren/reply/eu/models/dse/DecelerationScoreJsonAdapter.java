/*
 * Converts a DecelerationScore to and from a JSON object with three keys, inertia, stopApproach
 * and total, each holding a Score. The constructor builds the key table and one Score adapter from
 * the given Moshi instance, and both fromJson and toJson pass every value through that one
 * adapter. Reading accepts the keys in any order and skips unknown keys. It rejects a JSON null or
 * an absent key for any of the three. Writing emits the three keys in a fixed order.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.NoAnnotations;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

/**
 * JSON adapter for {@link DecelerationScore}.
 */
public final class DecelerationScoreJsonAdapter extends JsonAdapter<DecelerationScore> {
   /**
    * Key table in the order inertia, stopApproach, total. selectName returns positions 0, 1 and 2
    * from it, and the switch in fromJson depends on those positions, so reordering the strings
    * changes which local each value is stored in.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<Score> scoreAdapter;

   public DecelerationScoreJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options readerOptions = JsonReader.Options.of("inertia", "stopApproach", "total");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"inertia\", \"stopApproach\"," +
              "\n      \"total\")");
      this.options = readerOptions;
      // A single adapter serves all three properties because they share the Score type. It is
      // looked up under the name inertia, but it is also used for stopApproach and total.
      JsonAdapter adapter = moshi.adapter(Score.class, NoAnnotations.get(), "inertia");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Score::cla…tySet(),\n      \"inertia\")");
      this.scoreAdapter = adapter;
   }

   @Override
   public DecelerationScore fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Score inertia = null;
      Score stopApproach = null;
      Score total = null;

      // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
      // occurrence wins.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // -1 means the name is not in the table. Both the name and its whole value, including any
         // nested object or array, are consumed so the next iteration starts at the next key.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            inertia = this.scoreAdapter.fromJson(reader);
            // A JSON null for a required key fails here, while the reader is at the offending
            // value, instead of later being reported as an absent key.
            if (inertia == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("inertia", "inertia", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"inertia\"…       \"inertia\", reader)");
               throw exception;
            }
            break;
         case 1:
            stopApproach = this.scoreAdapter.fromJson(reader);
            if (stopApproach == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("stopApproach", "stopApproach", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"stopAppr…, \"stopApproach\", reader)");
               throw exception;
            }
            break;
         case 2:
            total = this.scoreAdapter.fromJson(reader);
            if (total == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("total", "total", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"total\", …tal\",\n            reader)");
               throw exception;
            }
         }
      }

      // Only after the whole object is consumed can absence be judged, because any key may come
      // last.
      reader.endObject();
      // The checks run in a fixed order, so only the first absent key is reported. For input
      // holding only total, the error names inertia, not stopApproach.
      if (inertia == null) {
         JsonDataException exception = JsonUtils.missingProperty("inertia", "inertia", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"inertia\", \"inertia\", reader)");
         throw exception;
      } else if (stopApproach == null) {
         JsonDataException exception = JsonUtils.missingProperty("stopApproach", "stopApproach", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"stopApp…ach\",\n            reader)");
         throw exception;
      } else if (total == null) {
         JsonDataException exception = JsonUtils.missingProperty("total", "total", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"total\", \"total\", reader)");
         throw exception;
      } else {
         return new DecelerationScore(inertia, stopApproach, total);
      }
   }

   @Override
   public void toJson(JsonWriter writer, DecelerationScore value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value fails at once with this message rather than producing partial output.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("inertia");
      this.scoreAdapter.toJson(writer, value_.getInertia());
      writer.name("stopApproach");
      this.scoreAdapter.toJson(writer, value_.getStopApproach());
      writer.name("total");
      this.scoreAdapter.toJson(writer, value_.getTotal());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 39 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 17 for
      // DecelerationScore and 1 for the closing parenthesis.
      String result = (new StringBuilder(39)).append("GeneratedJsonAdapter(").append("DecelerationScore").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
