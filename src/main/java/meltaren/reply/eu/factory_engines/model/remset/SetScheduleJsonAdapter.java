/*
 * Converts SetSchedule objects to and from JSON objects with nine fixed keys, handing each value
 * to a Moshi adapter obtained once in the constructor. toJson writes every key in a fixed order.
 * fromJson reads keys in any order and skips unknown ones. It fails on a null or absent required
 * value. It then builds the object with the plain constructor when both id keys were read, or
 * otherwise through a reflected constructor that fills defaults, cached in a volatile field shared
 * by all calls.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SetScheduleJsonAdapter extends JsonAdapter<SetSchedule> {
  /**
   * Key names whose positions 0 to 8 are the indexes selectName returns in fromJson; reordering
   * them would shift the meaning of every switch case.
   */
  private final JsonReader.Options options;

  /**
   * Shared by id and idToReplace; it is requested for the boxed Integer type, so a JSON null is
   * read back as null instead of failing.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * Used for admin, isEnabled and repetition; fromJson still checks each result for null and
   * rejects it.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Element type is Weekday; besides the two ids, this list is the only value allowed to be null
   * or absent.
   */
  private final JsonAdapter<List<Weekday>> nullableListOfWeekdayAdapter;

  private final JsonAdapter<PlugBehavior> plugBehaviorAdapter;

  /**
   * Set lazily by the first fromJson call that needs defaults; volatile so a reference stored by
   * one thread is seen by others, and two racing threads may each look it up and store an
   * equivalent reference.
   */
  private volatile Constructor<SetSchedule> constructorRef;

  /**
   * Each adapter is requested with no qualifier annotations; the trailing string names the
   * property for Moshi's diagnostics.
   */
  public SetScheduleJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("id", "idToReplace", "admin", "isEnabled",
        "startingTimeUtc", "durationMin", "repetition", "weekDay", "plugBehavior");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"idToReplace\", \u2026weekDay\", \"plugBehavior\")");
    this.options = options;
    JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(nullableIntAdapter, "moshi.adapter(Int::class\u2026,\n      emptySet(), \"id\")");
    this.nullableIntAdapter = nullableIntAdapter;
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isAdmin");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"isAdmin\")");
    this.booleanAdapter = booleanAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "startingTimeUtc");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026\n      \"startingTimeUtc\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "durationMin");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class\u2026t(),\n      \"durationMin\")");
    this.intAdapter = intAdapter;
    JsonAdapter<List<Weekday>> nullableListOfWeekdayAdapter = moshi.adapter(Types.newParameterizedType(List.class, Weekday.class), SetsKt.emptySet(), "unsortedWeekDay");
    Intrinsics.checkNotNullExpressionValue(nullableListOfWeekdayAdapter, "moshi.adapter(Types.newP\u2026\n      \"unsortedWeekDay\")");
    this.nullableListOfWeekdayAdapter = nullableListOfWeekdayAdapter;
    JsonAdapter<PlugBehavior> plugBehaviorAdapter = moshi.adapter(PlugBehavior.class, SetsKt.emptySet(), "plugBehavior");
    Intrinsics.checkNotNullExpressionValue(plugBehaviorAdapter, "moshi.adapter(PlugBehavi\u2026ptySet(), \"plugBehavior\")");
    this.plugBehaviorAdapter = plugBehaviorAdapter;
  }

  @Override
  public void toJson(JsonWriter writer, SetSchedule value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is rejected here rather than written; callers wanting null output must wrap
    // the adapter with nullSafe().
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    this.nullableIntAdapter.toJson(writer, value_.getId());
    writer.name("idToReplace");
    this.nullableIntAdapter.toJson(writer, value_.getIdToReplace());
    writer.name("admin");
    // The JSON key is "admin" while the accessor is isAdmin; fromJson maps the same key back at
    // index 2.
    this.booleanAdapter.toJson(writer, value_.isAdmin());
    writer.name("isEnabled");
    this.booleanAdapter.toJson(writer, value_.isEnabled());
    writer.name("startingTimeUtc");
    this.stringAdapter.toJson(writer, value_.getStartingTimeUtc());
    writer.name("durationMin");
    this.intAdapter.toJson(writer, value_.getDurationMin());
    writer.name("repetition");
    this.booleanAdapter.toJson(writer, value_.getRepetition());
    writer.name("weekDay");
    // Written under the key "weekDay" from getUnsortedWeekDay; no sorting happens here.
    this.nullableListOfWeekdayAdapter.toJson(writer, value_.getUnsortedWeekDay());
    writer.name("plugBehavior");
    this.plugBehaviorAdapter.toJson(writer, value_.getPlugBehavior());
    writer.endObject();
  }

  @Override
  public SetSchedule fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // All 32 bits start set; clearing bit 0 records that "id" was read and clearing bit 1 that
      // "idToReplace" was read, and no other key touches the mask.
      int mask0 = -1;
      Integer id = null;
      Integer idToReplace = null;
      Boolean isAdmin = null;
      Boolean isEnabled = null;
      String startingTimeUtc = null;
      Integer durationMin = null;
      Boolean repetition = null;
      List<Weekday> unsortedWeekDay = null;
      PlugBehavior plugBehavior = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown key: both name and value are skipped so the reader lands on the next key. A
          // repeated known key simply overwrites the earlier value.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = this.nullableIntAdapter.fromJson(reader);
            mask0 = mask0 & (~0x00000001);
            break;
          case 1:
            idToReplace = this.nullableIntAdapter.fromJson(reader);
            mask0 = mask0 & (~0x00000002);
            break;
          case 2:
            isAdmin = this.booleanAdapter.fromJson(reader);
            // An explicit JSON null for a required key fails at once, reporting both the property
            // name and the JSON key.
            if (isAdmin == null) {
              throw Util.unexpectedNull("isAdmin", "admin", reader);
            }
            break;
          case 3:
            isEnabled = this.booleanAdapter.fromJson(reader);
            if (isEnabled == null) {
              throw Util.unexpectedNull("isEnabled", "isEnabled", reader);
            }
            break;
          case 4:
            startingTimeUtc = this.stringAdapter.fromJson(reader);
            if (startingTimeUtc == null) {
              throw Util.unexpectedNull("startingTimeUtc", "startingTimeUtc", reader);
            }
            break;
          case 5:
            durationMin = this.intAdapter.fromJson(reader);
            if (durationMin == null) {
              throw Util.unexpectedNull("durationMin", "durationMin", reader);
            }
            break;
          case 6:
            repetition = this.booleanAdapter.fromJson(reader);
            if (repetition == null) {
              throw Util.unexpectedNull("repetition", "repetition", reader);
            }
            break;
          case 7:
            // No null check, so a null or missing weekDay leaves the list null.
            unsortedWeekDay = this.nullableListOfWeekdayAdapter.fromJson(reader);
            break;
          case 8:
            plugBehavior = this.plugBehaviorAdapter.fromJson(reader);
            if (plugBehavior == null) {
              throw Util.unexpectedNull("plugBehavior", "plugBehavior", reader);
            }
            break;
        }
      }
      reader.endObject();
      // 0xfffffffc is every bit set except bits 0 and 1, so this branch runs only when both id
      // keys were read; {"id":1,"idToReplace":null,...} still qualifies because the bit is cleared
      // on read, not on a non-null value.
      if (mask0 == 0xfffffffc) {
        if (isAdmin == null) {
          throw Util.missingProperty("isAdmin", "admin", reader);
        }

        if (isEnabled == null) {
          throw Util.missingProperty("isEnabled", "isEnabled", reader);
        }

        if (startingTimeUtc == null) {
          throw Util.missingProperty("startingTimeUtc", "startingTimeUtc", reader);
        }

        if (durationMin == null) {
          throw Util.missingProperty("durationMin", "durationMin", reader);
        }

        if (repetition == null) {
          throw Util.missingProperty("repetition", "repetition", reader);
        }

        if (plugBehavior == null) {
          throw Util.missingProperty("plugBehavior", "plugBehavior", reader);
        }

        // Both ids were present, so the plain constructor receives exactly what was read, nulls
        // included.
        return new SetSchedule(id, idToReplace, isAdmin.booleanValue(), isEnabled.booleanValue(),
            startingTimeUtc, durationMin.intValue(), repetition.booleanValue(), unsortedWeekDay,
            plugBehavior);
      }
      // Reached when at least one id key was absent; with only "id" present, mask0 is 0xfffffffe,
      // bit 1 stays set, and idToReplace is left to its default.
      Constructor<SetSchedule> localConstructor = this.constructorRef;
      if (localConstructor == null) {
        // Looks up the constructor taking the nine property types plus an int mask and a marker
        // parameter, the form that applies defaults for parameters whose mask bits are set.
        localConstructor = SetSchedule.class.getDeclaredConstructor(Integer.class, Integer.class,
            Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE, Boolean.TYPE, List.class,
            PlugBehavior.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "SetSchedule::class.java.…his.constructorRef = it }");
      }
      // Nine property values, then the mask, then the marker.
      Object[] args = new Object[11];
      args[0] = id;
      args[1] = idToReplace;
      // Required values are checked again here because the object cannot be built without them.
      if (isAdmin == null) {
        throw Util.missingProperty("isAdmin", "admin", reader);
      }
      args[2] = isAdmin.booleanValue();
      if (isEnabled == null) {
        throw Util.missingProperty("isEnabled", "isEnabled", reader);
      }
      args[3] = isEnabled.booleanValue();
      if (startingTimeUtc == null) {
        throw Util.missingProperty("startingTimeUtc", "startingTimeUtc", reader);
      }
      args[4] = startingTimeUtc;
      if (durationMin == null) {
        throw Util.missingProperty("durationMin", "durationMin", reader);
      }
      args[5] = durationMin.intValue();
      if (repetition == null) {
        throw Util.missingProperty("repetition", "repetition", reader);
      }
      args[6] = repetition.booleanValue();
      args[7] = unsortedWeekDay;
      if (plugBehavior == null) {
        throw Util.missingProperty("plugBehavior", "plugBehavior", reader);
      }
      args[8] = plugBehavior;
      // Each set bit asks for that parameter's default; only bits 0 and 1 can have been cleared.
      args[9] = mask0;
      // The marker slot is passed as null.
      args[10] = null;
      // Failures here, including exceptions thrown inside the constructor, arrive wrapped by
      // reflection and reach the catch below as they are.
      SetSchedule newInstance = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
      return newInstance;
    } catch (Throwable thrown) {
      // Rethrows whatever was caught unchanged, so IOException, JsonDataException and reflection
      // exceptions escape without being wrapped.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    // Capacity 33 matches the result exactly: 21 characters of "GeneratedJsonAdapter(", 11 of
    // "SetSchedule" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(33);
    stringBuilder.append("GeneratedJsonAdapter(").append("SetSchedule").append(')');
    String string = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
    return string;
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as is; the caller
    // needs no throws clause for checked types, and the declared return value is never produced.
    throw (T) thrown;
  }
}
