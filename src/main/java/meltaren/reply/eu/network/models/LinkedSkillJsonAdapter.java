/*
 * Maps LinkedSkill values to and from a two-key JSON object with Moshi: a string under skill and a
 * boolean under linked. fromJson gathers both keys in either order, ignores other keys and rejects
 * explicit nulls. After the object ends, it throws for whichever required key is absent, checking
 * skill first. toJson writes skill and then linked.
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

public final class LinkedSkillJsonAdapter extends JsonAdapter<LinkedSkill> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Adapter for the primitive boolean type; on read it yields a Boolean that is checked for null
    * before use.
    */
   private final JsonAdapter<Boolean> booleanAdapter;

   public LinkedSkillJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options opts = JsonReader.Options.of("skill", "linked");
      Intrinsics.checkNotNullExpressionValue(opts, "of(\"skill\", \"linked\")");
      this.options = opts;
      JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "skill");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"skill\")");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "linked");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"linked\")");
      this.booleanAdapter = adapter;
   }

   @Override
   public LinkedSkill fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String skill = null;
      // Held boxed so that an absent linked key stays null instead of silently becoming false.
      Boolean linked = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unrecognized keys are skipped along with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            skill = this.stringAdapter.fromJson(reader);
            if (skill == null) {
               JsonDataException error = JsonUtils.unexpectedNull("skill", "skill", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"skill\", \u2026ill\",\n            reader)");
               throw error;
            }
            break;
         case 1:
            // An explicit JSON null for linked is refused here, which is distinct from an absent
            // key, handled after the loop.
            linked = this.booleanAdapter.fromJson(reader);
            if (linked == null) {
               JsonDataException error = JsonUtils.unexpectedNull("linked", "linked", reader);
               Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"linked\",\u2026        \"linked\", reader)");
               throw error;
            }
         }
      }

      reader.endObject();
      // skill is checked before linked, so an empty object {} is reported as missing skill.
      if (skill == null) {
         JsonDataException error = JsonUtils.missingProperty("skill", "skill", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"skill\", \"skill\", reader)");
         throw error;
      } else if (linked == null) {
         JsonDataException error = JsonUtils.missingProperty("linked", "linked", reader);
         Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"linked\", \"linked\", reader)");
         throw error;
      } else {
         return new LinkedSkill(skill, linked);
      }
   }

   @Override
   public void toJson(JsonWriter writer, LinkedSkill value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Both keys are always written, skill first, whatever order they were read in.
         writer.beginObject();
         writer.name("skill");
         this.stringAdapter.toJson(writer, value_.getSkill());
         writer.name("linked");
         this.booleanAdapter.toJson(writer, value_.getLinked());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Capacity 33 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 11 for
      // "LinkedSkill" and 1 for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(33)).append("GeneratedJsonAdapter(");
      String typeName = "LinkedSkill";
      String result = builder.append(typeName).append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }
}
