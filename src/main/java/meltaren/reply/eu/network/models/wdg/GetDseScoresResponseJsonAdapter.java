/*
 * Converts JSON objects to and from GetDseScoresResponse with Moshi. The constructor builds a
 * table of fourteen JSON keys and two delegate adapters, one for Integer and one for
 * List<Integer>. fromJson walks the object once and uses each key's index in that table to pick a
 * local variable, then builds the response. toJson writes the same fourteen keys back in table
 * order. The eleven score fields may be absent or null, but the three tips lists must be present
 * and non-null or reading fails with JsonDataException.
 */
package meltaren.reply.eu.network.models.wdg;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import fb.NoAnnotations;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class GetDseScoresResponseJsonAdapter extends JsonAdapter<GetDseScoresResponse> {
   /**
    * Key order is significant: a key's position in Options.of is the index selectName returns, and
    * the switch cases 0 to 13 rely on it, so reordering keys means renumbering the cases.
    */
   private final JsonReader.Options options;
   /**
    * One Integer adapter is shared by all eleven score keys; JSON null reads back as a null score.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;
   /**
    * Shared by the three tips keys; a JSON null decoded through it is rejected in fromJson.
    */
   private final JsonAdapter<List<Integer>> listOfNullableIntAdapter;

   public GetDseScoresResponseJsonAdapter(Moshi moshi) {
      super();
      // Throws a NullPointerException right away if moshi is null.
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("dsE_Score_week", "dsE_Score_week_1", "dsE_Score_last_month", "dsE_Score_day_1", 
         "dsE_Score_day_2", "dsE_Score_day_3", "dsE_Score_day_4", "dsE_Score_day_5", "dsE_Score_day_6", 
         "dsE_Score_day_7", "dsE_Safety_score_week", "tips_fuel_negative", "tips_fuel_positive", "tips_safe_report"
      );
      Intrinsics.checkNotNullExpressionValue(options, "of(\"dsE_Score_week\",\n   …ive\", \"tips_safe_report\")");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, NoAnnotations.emptySet(), "dsEScoreWeek");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…ptySet(), \"dsEScoreWeek\")");
      this.nullableIntAdapter = adapter;
      // A class literal cannot carry type arguments, so List<Integer> is built at runtime with
      // Types.newParameterizedType.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), NoAnnotations.emptySet(), "tipsFuelNegative");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…et(), \"tipsFuelNegative\")");
      this.listOfNullableIntAdapter = adapter;
   }

   @Override
   public GetDseScoresResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // Fails if the next token is not an object, before any field is read.
      reader.beginObject();
      // Every local starts as null, which lets the checks after the loop tell a missing key apart
      // from a supplied one; scores that never appear stay null in the result.
      Integer dsESafetyScoreWeek = null;
      Integer dsEScoreWeek = null;
      Integer dsEScoreWeek1 = null;
      Integer dsEScoreLastMonth = null;
      Integer dsEScoreDay1 = null;
      Integer dsEScoreDay2 = null;
      Integer dsEScoreDay3 = null;
      Integer dsEScoreDay4 = null;
      Integer dsEScoreDay5 = null;
      Integer dsEScoreDay6 = null;
      Integer dsEScoreDay7 = null;
      List<Integer> tipsFuelNegative = null;
      List<Integer> tipsFuelPositive = null;
      List<Integer> tipsSafeReport = null;

      while(reader.hasNext()) {
         // selectName returns the key's index in options, or -1 for an unlisted name; for example
         // "dsE_Score_day_3" is index 5 and lands in dsEScoreDay3.
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown keys are ignored rather than treated as errors, and both the name and its
               // value are skipped so the reader stays aligned on the next key.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // If a key repeats, the later value overwrites the earlier one.
               dsEScoreWeek = this.nullableIntAdapter.fromJson(reader);
               break;
            case 1:
               dsEScoreWeek1 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 2:
               dsEScoreLastMonth = this.nullableIntAdapter.fromJson(reader);
               break;
            case 3:
               dsEScoreDay1 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 4:
               dsEScoreDay2 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 5:
               dsEScoreDay3 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 6:
               dsEScoreDay4 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 7:
               dsEScoreDay5 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 8:
               dsEScoreDay6 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 9:
               dsEScoreDay7 = this.nullableIntAdapter.fromJson(reader);
               break;
            case 10:
               // Index 10 is the safety score, even though its local is declared first and it is
               // passed eleventh to the constructor.
               dsESafetyScoreWeek = this.nullableIntAdapter.fromJson(reader);
               break;
            case 11:
               // An explicit JSON null for a tips list fails immediately with unexpectedNull,
               // which reports the property name, the JSON name and the reader's position.
               tipsFuelNegative = this.listOfNullableIntAdapter.fromJson(reader);
               if (tipsFuelNegative == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("tipsFuelNegative", "tips_fuel_negative", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tipsFuel…s_fuel_negative\", reader)");
                  throw exception;
               }
               break;
            case 12:
               tipsFuelPositive = this.listOfNullableIntAdapter.fromJson(reader);
               if (tipsFuelPositive == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("tipsFuelPositive", "tips_fuel_positive", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tipsFuel…s_fuel_positive\", reader)");
                  throw exception;
               }
               break;
            case 13:
               tipsSafeReport = this.listOfNullableIntAdapter.fromJson(reader);
               if (tipsSafeReport == null) {
                  JsonDataException exception = JsonUtils.unexpectedNull("tipsSafeReport", "tips_safe_report", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"tipsSafe…ips_safe_report\", reader)");
                  throw exception;
               }
               break;
            // selectName yields only -1 or 0 to 13, so no other value reaches this branch.
            default:
               break;
         }
      }

      // Presence is checked only after the closing brace is consumed, so every key has been seen
      // by then.
      reader.endObject();
      // A null here means the key never appeared, because an explicit null already threw inside
      // the loop. Checks run in list order and only the first gap is reported: an object holding
      // only tips_safe_report fails on tipsFuelNegative.
      if (tipsFuelNegative == null) {
         JsonDataException exception = JsonUtils.missingProperty("tipsFuelNegative", "tips_fuel_negative", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tipsFue…s_fuel_negative\", reader)");
         throw exception;
      } else if (tipsFuelPositive == null) {
         JsonDataException exception = JsonUtils.missingProperty("tipsFuelPositive", "tips_fuel_positive", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tipsFue…s_fuel_positive\", reader)");
         throw exception;
      } else if (tipsSafeReport == null) {
         JsonDataException exception = JsonUtils.missingProperty("tipsSafeReport", "tips_safe_report", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"tipsSaf…ips_safe_report\", reader)");
         throw exception;
      } else {
         // Arguments follow constructor order, not key order: ten scores, then the safety score,
         // then the three lists.
         return new GetDseScoresResponse(dsEScoreWeek, dsEScoreWeek1, dsEScoreLastMonth, dsEScoreDay1, dsEScoreDay2, dsEScoreDay3, dsEScoreDay4, dsEScoreDay5, dsEScoreDay6, dsEScoreDay7, dsESafetyScoreWeek, tipsFuelNegative, tipsFuelPositive, tipsSafeReport);
      }
   }

   @Override
   public void toJson(JsonWriter writer, GetDseScoresResponse value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value throws, and the message points to wrapping the adapter with nullSafe().
      if (value_ != null) {
         writer.beginObject();
         // Names are written in the same order as the options table, so a round trip keeps the key
         // order.
         writer.name("dsE_Score_week");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreWeek());
         writer.name("dsE_Score_week_1");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreWeek1());
         writer.name("dsE_Score_last_month");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreLastMonth());
         writer.name("dsE_Score_day_1");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay1());
         writer.name("dsE_Score_day_2");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay2());
         writer.name("dsE_Score_day_3");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay3());
         writer.name("dsE_Score_day_4");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay4());
         writer.name("dsE_Score_day_5");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay5());
         writer.name("dsE_Score_day_6");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay6());
         writer.name("dsE_Score_day_7");
         this.nullableIntAdapter.toJson(writer, value_.getDsEScoreDay7());
         writer.name("dsE_Safety_score_week");
         this.nullableIntAdapter.toJson(writer, value_.getDsESafetyScoreWeek());
         writer.name("tips_fuel_negative");
         this.listOfNullableIntAdapter.toJson(writer, value_.getTipsFuelNegative());
         writer.name("tips_fuel_positive");
         this.listOfNullableIntAdapter.toJson(writer, value_.getTipsFuelPositive());
         writer.name("tips_safe_report");
         this.listOfNullableIntAdapter.toJson(writer, value_.getTipsSafeReport());
         writer.endObject();
      } else {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
   }

   @Override
   public String toString() {
      // The capacity of 42 exactly fits the result: "GeneratedJsonAdapter(" has 21 characters,
      // "GetDseScoresResponse" has 20, and ")" has 1.
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(").append("GetDseScoresResponse").append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
