/*
 * Reads and writes EngineUseScore as a JSON object with four Score-valued keys. Only total is
 * required. gearShifting, ecoSwitch and airConditioning may be absent or null and are then left
 * null. Both adapter fields come from the same Score lookup on the given Moshi instance. Which
 * values are null-checked is decided in fromJson, not by the adapters themselves.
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
 * JSON adapter for {@link EngineUseScore}.
 */
public final class EngineUseScoreJsonAdapter extends JsonAdapter<EngineUseScore> {
   private final JsonReader.Options options;
   /**
    * Shared by the three optional keys. fromJson never checks its results for null.
    */
   private final JsonAdapter<Score> nullableScoreAdapter;
   /**
    * Used only for total, whose result fromJson checks for null.
    */
   private final JsonAdapter<Score> scoreAdapter;

   public EngineUseScoreJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Positions 0 to 3 match the switch cases: the three optional keys first, then total at
      // index 3.
      JsonReader.Options readerOptions = JsonReader.Options.of("gearShifting", "ecoSwitch", "airConditioning", "total");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"gearShifting\", \"ecoS…irConditioning\", \"total\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(Score.class, NoAnnotations.get(), "gearShifting");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Score::cla…ptySet(), \"gearShifting\")");
      this.nullableScoreAdapter = adapter;
      adapter = moshi.adapter(Score.class, NoAnnotations.get(), "total");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Score::cla…mptySet(),\n      \"total\")");
      this.scoreAdapter = adapter;
   }

   @Override
   public EngineUseScore fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Score gearShifting = null;
      Score ecoSwitch = null;
      Score airConditioning = null;
      Score total = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            // No null check, so a JSON null or a missing key both leave gearShifting null. The
            // same holds for the next two cases.
            gearShifting = this.nullableScoreAdapter.fromJson(reader);
            break;
         case 1:
            ecoSwitch = this.nullableScoreAdapter.fromJson(reader);
            break;
         case 2:
            airConditioning = this.nullableScoreAdapter.fromJson(reader);
            break;
         case 3:
            total = this.scoreAdapter.fromJson(reader);
            // total is the one value that may not be JSON null. It fails here at the value instead
            // of later as an absent key.
            if (total == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("total", "total", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"total\", …tal\",\n            reader)");
               throw exception;
            }
         }
      }

      // The absence check for total can only run after the whole object is consumed, because total
      // may be the last key.
      reader.endObject();
      // Only total is required. An object holding just {"total": ...} is accepted, with the other
      // three left null.
      if (total == null) {
         JsonDataException exception = JsonUtils.missingProperty("total", "total", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"total\", \"total\", reader)");
         throw exception;
      } else {
         return new EngineUseScore(gearShifting, ecoSwitch, airConditioning, total);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EngineUseScore value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null argument fails immediately with this message. Writing a JSON null needs a null-safe
      // wrapper.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("gearShifting");
      // The optional values are passed on even when null, with no check in this method. The keys
      // are always written in the order gearShifting, ecoSwitch, airConditioning, total.
      this.nullableScoreAdapter.toJson(writer, value_.getGearShifting());
      writer.name("ecoSwitch");
      this.nullableScoreAdapter.toJson(writer, value_.getEcoSwitch());
      writer.name("airConditioning");
      this.nullableScoreAdapter.toJson(writer, value_.getAirConditioning());
      writer.name("total");
      this.scoreAdapter.toJson(writer, value_.getTotal());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 36 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 14
      // for EngineUseScore and 1 for the closing parenthesis.
      String result = (new StringBuilder(36)).append("GeneratedJsonAdapter(").append("EngineUseScore").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
