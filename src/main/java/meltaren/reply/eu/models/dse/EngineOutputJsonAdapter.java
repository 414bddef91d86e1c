/*
 * Reads and writes EngineOutput as a JSON object whose values are delegated to per-type adapters
 * taken from the given Moshi instance at construction. The keys trip, fuel, vehicleCare, safety,
 * offboard and currentNotification must each be present and non-null. notificationCounters is an
 * optional list of integers. fromJson gathers values into locals while scanning keys, then
 * validates and builds the result. toJson emits the seven keys in a fixed order with the same
 * adapters, so its output is accepted by fromJson.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import fb.NoAnnotations;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

/**
 * JSON adapter for {@link EngineOutput}.
 */
public final class EngineOutputJsonAdapter extends JsonAdapter<EngineOutput> {
   /**
    * Seven names in the order the switch in fromJson expects: index 0 is trip and index 6 is
    * notificationCounters. Inserting a name shifts every later case.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<TripStatus> tripStatusAdapter;
   private final JsonAdapter<FuelScore> fuelScoreAdapter;
   private final JsonAdapter<VehicleSavingScore> vehicleSavingScoreAdapter;
   private final JsonAdapter<SafetyScore> safetyScoreAdapter;
   private final JsonAdapter<OffBoardData> offBoardDataAdapter;
   private final JsonAdapter<Notification> notificationAdapter;
   /**
    * Unlike the other six adapters, its result is never checked for null, which is what makes
    * notificationCounters optional.
    */
   private final JsonAdapter<List<Integer>> nullableListOfIntAdapter;

   public EngineOutputJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The JSON key is spelled offboard in lowercase, even though the property and its error
      // labels use offBoard.
      JsonReader.Options readerOptions = JsonReader.Options.of("trip", "fuel", "vehicleCare", "safety", "offboard", "currentNotification", "notificationCounters");
      Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"trip\", \"fuel\", \"vehi…, \"notificationCounters\")");
      this.options = readerOptions;
      JsonAdapter adapter = moshi.adapter(TripStatus.class, NoAnnotations.get(), "trip");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(TripStatus…      emptySet(), \"trip\")");
      this.tripStatusAdapter = adapter;
      adapter = moshi.adapter(FuelScore.class, NoAnnotations.get(), "fuel");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(FuelScore:…      emptySet(), \"fuel\")");
      this.fuelScoreAdapter = adapter;
      adapter = moshi.adapter(VehicleSavingScore.class, NoAnnotations.get(), "vehicleCare");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(VehicleSav…mptySet(), \"vehicleCare\")");
      this.vehicleSavingScoreAdapter = adapter;
      adapter = moshi.adapter(SafetyScore.class, NoAnnotations.get(), "safety");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(SafetyScor…    emptySet(), \"safety\")");
      this.safetyScoreAdapter = adapter;
      // The name offBoard given here is the property name. The JSON key actually matched is
      // offboard from the key table.
      adapter = moshi.adapter(OffBoardData.class, NoAnnotations.get(), "offBoard");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OffBoardDa…, emptySet(), \"offBoard\")");
      this.offBoardDataAdapter = adapter;
      adapter = moshi.adapter(Notification.class, NoAnnotations.get(), "currentNotification");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Notificati…), \"currentNotification\")");
      this.notificationAdapter = adapter;
      // Types.newParameterizedType describes List<Integer> at runtime, so elements are decoded as
      // integers rather than left as generic JSON numbers.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), NoAnnotations.get(), "notificationCounters");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…, \"notificationCounters\")");
      this.nullableListOfIntAdapter = adapter;
   }

   @Override
   public EngineOutput fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      TripStatus trip = null;
      FuelScore fuel = null;
      VehicleSavingScore vehicleCare = null;
      SafetyScore safety = null;
      OffBoardData offBoard = null;
      Notification currentNotification = null;
      List<Integer> notificationCounters = null;

      // Scans every key once. The order does not matter, and a key seen twice keeps its last
      // value.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // A name outside the table yields -1. Skipping both the name and the entire value keeps
         // the reader aligned on the next key.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            trip = this.tripStatusAdapter.fromJson(reader);
            // Rejects a JSON null for a required key while the reader still points at it, giving a
            // more precise error than the later absence check.
            if (trip == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("trip", "trip", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"trip\", \"trip\",\n            reader)");
               throw exception;
            }
            break;
         case 1:
            fuel = this.fuelScoreAdapter.fromJson(reader);
            if (fuel == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("fuel", "fuel", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"fuel\", \"fuel\",\n            reader)");
               throw exception;
            }
            break;
         case 2:
            vehicleCare = this.vehicleSavingScoreAdapter.fromJson(reader);
            if (vehicleCare == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("vehicleCare", "vehicleCare", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"vehicleC…\", \"vehicleCare\", reader)");
               throw exception;
            }
            break;
         case 3:
            safety = this.safetyScoreAdapter.fromJson(reader);
            if (safety == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("safety", "safety", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"safety\",…        \"safety\", reader)");
               throw exception;
            }
            break;
         case 4:
            offBoard = this.offBoardDataAdapter.fromJson(reader);
            if (offBoard == null) {
               // The error reports offBoard as the property and offboard as the JSON key.
               JsonDataException exception = JsonUtils.unexpectedNull("offBoard", "offboard", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"offBoard\", \"offboard\", reader)");
               throw exception;
            }
            break;
         case 5:
            currentNotification = this.notificationAdapter.fromJson(reader);
            if (currentNotification == null) {
               JsonDataException exception = JsonUtils.unexpectedNull("currentNotification", "currentNotification", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"currentN…entNotification\", reader)");
               throw exception;
            }
            break;
         case 6:
            // Last case, so no break is required. A JSON null is stored as null and accepted.
            notificationCounters = this.nullableListOfIntAdapter.fromJson(reader);
         }
      }

      // Must precede the absence checks. They need the full object scanned, since a required key
      // may be the final one.
      reader.endObject();
      // Required keys are checked in order and the first absent one is reported. Input lacking
      // only currentNotification gets past the first five checks and fails on that one.
      if (trip == null) {
         JsonDataException exception = JsonUtils.missingProperty("trip", "trip", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"trip\", \"trip\", reader)");
         throw exception;
      } else if (fuel == null) {
         JsonDataException exception = JsonUtils.missingProperty("fuel", "fuel", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"fuel\", \"fuel\", reader)");
         throw exception;
      } else if (vehicleCare == null) {
         JsonDataException exception = JsonUtils.missingProperty("vehicleCare", "vehicleCare", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"vehicle…are\",\n            reader)");
         throw exception;
      } else if (safety == null) {
         JsonDataException exception = JsonUtils.missingProperty("safety", "safety", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"safety\", \"safety\", reader)");
         throw exception;
      } else if (offBoard == null) {
         JsonDataException exception = JsonUtils.missingProperty("offBoard", "offboard", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"offBoard\", \"offboard\", reader)");
         throw exception;
      } else if (currentNotification == null) {
         JsonDataException exception = JsonUtils.missingProperty("currentNotification", "currentNotification", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"current…entNotification\", reader)");
         throw exception;
      } else {
         // All six required values are non-null here. notificationCounters may be null.
         return new EngineOutput(trip, fuel, vehicleCare, safety, offBoard, currentNotification, notificationCounters);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EngineOutput value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null argument fails immediately with this message. Writing a JSON null for the whole
      // object needs a null-safe wrapper.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys are always written in this order, whatever order they were read in.
      writer.name("trip");
      this.tripStatusAdapter.toJson(writer, value_.getTrip());
      writer.name("fuel");
      this.fuelScoreAdapter.toJson(writer, value_.getFuel());
      writer.name("vehicleCare");
      this.vehicleSavingScoreAdapter.toJson(writer, value_.getVehicleCare());
      writer.name("safety");
      this.safetyScoreAdapter.toJson(writer, value_.getSafety());
      writer.name("offboard");
      this.offBoardDataAdapter.toJson(writer, value_.getOffBoard());
      writer.name("currentNotification");
      this.notificationAdapter.toJson(writer, value_.getCurrentNotification());
      writer.name("notificationCounters");
      // The list goes to its adapter even when null, with no check in this method.
      this.nullableListOfIntAdapter.toJson(writer, value_.getNotificationCounters());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 34 matches the result length: 21 characters for "GeneratedJsonAdapter(", 12 for
      // EngineOutput and 1 for the closing parenthesis.
      String result = (new StringBuilder(34)).append("GeneratedJsonAdapter(").append("EngineOutput").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
