/*
 * Converts an EngineOutputElectric to and from a JSON object with seven keys. Six of them, trip,
 * fuel, vehicleCare, safety, offboard and currentNotification, are required and may not be null.
 * notificationCounters is a list of integers that may be absent or null. The constructor fetches
 * one adapter per property type from the given Moshi instance and stores them with the key table.
 * fromJson collects values in locals, then checks the required ones before constructing the
 * result. toJson writes all seven keys in a fixed order through the same adapters.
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
 * JSON adapter for {@link EngineOutputElectric}.
 */
public final class EngineOutputElectricJsonAdapter extends JsonAdapter<EngineOutputElectric> {
   /**
    * Key table whose positions 0 to 6 match the case labels in fromJson. The fifth entry is the
    * lowercase JSON key offboard, while the Kotlin property is offBoard.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<TripStatus> tripStatusAdapter;
   private final JsonAdapter<FuelScore> fuelScoreAdapter;
   private final JsonAdapter<VehicleSavingScore> vehicleSavingScoreAdapter;
   private final JsonAdapter<SafetyScore> safetyScoreAdapter;
   private final JsonAdapter<OffBoardData> offBoardDataAdapter;
   private final JsonAdapter<Notification> notificationAdapter;
   /**
    * The only adapter whose result is not null-checked, so notificationCounters may stay null both
    * when the key is missing and when its value is JSON null.
    */
   private final JsonAdapter<List<Integer>> nullableListOfIntAdapter;

   public EngineOutputElectricJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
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
      // Looked up under the property name offBoard. What is read and written is the JSON key
      // offboard from the key table.
      adapter = moshi.adapter(OffBoardData.class, NoAnnotations.get(), "offBoard");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(OffBoardDa…, emptySet(), \"offBoard\")");
      this.offBoardDataAdapter = adapter;
      adapter = moshi.adapter(Notification.class, NoAnnotations.get(), "currentNotification");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Notificati…), \"currentNotification\")");
      this.notificationAdapter = adapter;
      // The element type is built at runtime as List<Integer> because a plain List.class would not
      // tell Moshi to read the elements as integers.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), NoAnnotations.get(), "notificationCounters");
      Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…, \"notificationCounters\")");
      this.nullableListOfIntAdapter = adapter;
   }

   @Override
   public EngineOutputElectric fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      TripStatus trip = null;
      FuelScore fuel = null;
      VehicleSavingScore vehicleCare = null;
      SafetyScore safety = null;
      OffBoardData offBoard = null;
      Notification currentNotification = null;
      List<Integer> notificationCounters = null;

      // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
      // one wins.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown names are skipped together with their full value so that extra keys added by
         // the producer do not break parsing.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            trip = this.tripStatusAdapter.fromJson(reader);
            // A JSON null for a required key fails here, at the value, instead of later being
            // treated as an absent key.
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
               // The error carries both names: offBoard for the property and offboard for the JSON
               // key the reader actually saw.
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
            // No null check and no break are needed here. A null list is allowed, and this is the
            // last case, so control leaves the switch anyway.
            notificationCounters = this.nullableListOfIntAdapter.fromJson(reader);
         }
      }

      // The required-key checks can only run once the closing brace is consumed, since any key may
      // come last.
      reader.endObject();
      // Checks run in a fixed order and stop at the first failure. If both fuel and safety are
      // missing, only fuel is reported.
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
         // By this point all six required values are non-null. notificationCounters is passed as
         // read, possibly null.
         return new EngineOutputElectric(trip, fuel, vehicleCare, safety, offBoard, currentNotification, notificationCounters);
      }
   }

   @Override
   public void toJson(JsonWriter writer, EngineOutputElectric value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null value fails immediately with this message. A null-safe wrapper is needed to write a
      // JSON null for the whole object.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("trip");
      this.tripStatusAdapter.toJson(writer, value_.getTrip());
      writer.name("fuel");
      this.fuelScoreAdapter.toJson(writer, value_.getFuel());
      writer.name("vehicleCare");
      this.vehicleSavingScoreAdapter.toJson(writer, value_.getVehicleCare());
      writer.name("safety");
      this.safetyScoreAdapter.toJson(writer, value_.getSafety());
      // Written as offboard to match the key read by fromJson, so output from this adapter can be
      // read back by it.
      writer.name("offboard");
      this.offBoardDataAdapter.toJson(writer, value_.getOffBoard());
      writer.name("currentNotification");
      this.notificationAdapter.toJson(writer, value_.getCurrentNotification());
      writer.name("notificationCounters");
      // The list is handed to its adapter even when null, because nothing here checks it first.
      this.nullableListOfIntAdapter.toJson(writer, value_.getNotificationCounters());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Capacity 42 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 20
      // for EngineOutputElectric and 1 for the closing parenthesis.
      String result = (new StringBuilder(42)).append("GeneratedJsonAdapter(").append("EngineOutputElectric").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
      return result;
   }
}
