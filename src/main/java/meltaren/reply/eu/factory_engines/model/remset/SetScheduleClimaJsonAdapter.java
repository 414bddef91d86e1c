/*
 * Converts SetScheduleClima objects to and from JSON objects with twelve named keys. Each value
 * goes through a type-specific adapter that the constructor obtains once from the Moshi instance.
 * fromJson reads keys in any order into local slots and rejects explicit nulls and absent values
 * for the required keys. It also records in a bit mask whether the two tracked keys, id and
 * idToReplace, were seen. When both were seen it calls the twelve-argument constructor directly;
 * otherwise it calls a fourteen-argument constructor by reflection and caches that constructor in
 * a volatile field. toJson writes every key in one fixed order.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class SetScheduleClimaJsonAdapter extends JsonAdapter<SetScheduleClima> {
  /**
   * Key table matched by selectName in fromJson. Its index order (id is 0 through
   * desiredTemperatureC at 11) is what the switch cases rely on, so inserting or reordering a name
   * shifts every case.
   */
  private final JsonReader.Options options;

  /**
   * Shared by id and idToReplace. No null check follows its reads, so a JSON null for either key
   * is kept as null.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  /**
   * Shared by the four boolean keys admin, isEnabled, preconditioning and repetition. Every read
   * through it is followed by a null check.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Shared by type and startingTimeUtc, both of which must be present and non-null.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Used only for durationMin. It is kept separate from nullableIntAdapter because it was
   * requested for the primitive int type.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Reads and writes the weekDay key. Its result goes to the model without any check, so a null
   * value and an absent key both give a null list.
   */
  private final JsonAdapter<List<Weekday>> nullableListOfWeekdayAdapter;

  private final JsonAdapter<ChargeBehavior> chargeBehaviorAdapter;

  private final JsonAdapter<Double> doubleAdapter;

  /**
   * Lazily looked-up defaults constructor. It is volatile so a reference stored by one thread is
   * fully visible to others; concurrent first calls may each look it up, which only stores
   * equivalent constructors.
   */
  private volatile Constructor<SetScheduleClima> constructorRef;

  /**
   * Throws if moshi is null; otherwise asks it for one adapter per distinct value type, passing an
   * empty annotation set and a property name each time.
   */
  public SetScheduleClimaJsonAdapter(Moshi moshi) {
    super();
    // The Intrinsics checks here and throughout throw a NullPointerException naming the parameter
    // or expression when a value is null. They add no other behaviour.
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options readerOptions = JsonReader.Options.of("id", "admin", "isEnabled", "type", "startingTimeUtc", "durationMin", "preconditioning", "idToReplace", "repetition", "weekDay", "chargeBehavior", "desiredTemperatureC");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"id\", \"admin\", \"isEna\u2026\", \"desiredTemperatureC\")");
    this.options = readerOptions;
    // The boxed Integer.class is requested so this adapter can carry null, unlike the int.class
    // adapter requested below.
    JsonAdapter idAdapter = moshi.adapter(Integer.class, NoAnnotations.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(idAdapter, "moshi.adapter(Int::class\u2026,\n      emptySet(), \"id\")");
    this.nullableIntAdapter = idAdapter;
    JsonAdapter adminAdapter = moshi.adapter(boolean.class, NoAnnotations.emptySet(), "isAdmin");
    Intrinsics.checkNotNullExpressionValue(adminAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"isAdmin\")");
    this.booleanAdapter = adminAdapter;
    JsonAdapter typeAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
    this.stringAdapter = typeAdapter;
    JsonAdapter durationMinAdapter = moshi.adapter(int.class, NoAnnotations.emptySet(), "durationMin");
    Intrinsics.checkNotNullExpressionValue(durationMinAdapter, "moshi.adapter(Int::class\u2026t(),\n      \"durationMin\")");
    this.intAdapter = durationMinAdapter;
    // The element type must be built with Types.newParameterizedType because List<Weekday> has no
    // class literal. A plain List.class would lose the Weekday element type.
    JsonAdapter weekDayAdapter = moshi.adapter(Types.newParameterizedType(List.class, Weekday.class), NoAnnotations.emptySet(), "unsortedWeekDay");
    Intrinsics.checkNotNullExpressionValue(weekDayAdapter, "moshi.adapter(Types.newP\u2026\n      \"unsortedWeekDay\")");
    this.nullableListOfWeekdayAdapter = weekDayAdapter;
    JsonAdapter behaviorAdapter = moshi.adapter(ChargeBehavior.class, NoAnnotations.emptySet(), "chargeBehavior");
    Intrinsics.checkNotNullExpressionValue(behaviorAdapter, "moshi.adapter(ChargeBeha\u2026ySet(), \"chargeBehavior\")");
    this.chargeBehaviorAdapter = behaviorAdapter;
    JsonAdapter temperatureAdapter = moshi.adapter(double.class, NoAnnotations.emptySet(), "desiredTemperatureC");
    Intrinsics.checkNotNullExpressionValue(temperatureAdapter, "moshi.adapter(Double::cl\u2026   \"desiredTemperatureC\")");
    this.doubleAdapter = temperatureAdapter;
  }

  @Override
  public SetScheduleClima fromJson(JsonReader reader) throws IOException {
    // The whole body sits in a try so that any throwable is rethrown unchanged through sneakyThrow
    // rather than wrapped. This includes checked reflection exceptions from the constructor lookup
    // and call.
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bit mask in Kotlin's defaults-constructor convention, where a set bit means that parameter
      // takes its default. All bits start set. Bit 0 (id) and bit 7 (idToReplace) are cleared when
      // those keys appear, even with a null value.
      int mask0 = -1;
      // Boxed locals stay null until their key is read. This is how the checks after the loop tell
      // an absent key from a present one.
      Boolean isAdmin = null;
      Integer id = null;
      Boolean isEnabled = null;
      Integer durationMin = null;
      String type = null;
      String startingTimeUtc = null;
      Boolean preconditioning = null;
      Boolean repetition = null;
      Integer idToReplace = null;
      Double desiredTemperatureC = null;
      List<Weekday> list = null;
      ChargeBehavior chargeBehavior = null;
      // Keys may arrive in any order. A repeated key overwrites its earlier value, since each case
      // simply reassigns its local.
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          // Names not in options are skipped along with their values, so unknown keys are ignored
          // rather than rejected.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            id = nullableIntAdapter.fromJson(reader);
            // Example: with only id present, mask0 goes from -1 to -2. Bit 7 stays set, so
            // idToReplace will take its default.
            mask0 &= ~1;
            break;
          case 1:
            isAdmin = booleanAdapter.fromJson(reader);
            // A key present with a JSON null fails here with unexpectedNull. This is distinct from
            // the missingProperty error raised after the loop when the key is absent altogether.
            if (isAdmin == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("isAdmin", "admin", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isAdmin\"\u2026         \"admin\", reader)");
              throw exception;
            }
            break;
          case 2:
            isEnabled = booleanAdapter.fromJson(reader);
            if (isEnabled == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("isEnabled", "isEnabled", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"isEnable\u2026     \"isEnabled\", reader)");
              throw exception;
            }
            break;
          case 3:
            type = stringAdapter.fromJson(reader);
            if (type == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("type", "type", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"type\", \"type\",\n            reader)");
              throw exception;
            }
            break;
          case 4:
            startingTimeUtc = stringAdapter.fromJson(reader);
            if (startingTimeUtc == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("startingTimeUtc", "startingTimeUtc", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"starting\u2026startingTimeUtc\", reader)");
              throw exception;
            }
            break;
          case 5:
            durationMin = intAdapter.fromJson(reader);
            if (durationMin == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("durationMin", "durationMin", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"duration\u2026   \"durationMin\", reader)");
              throw exception;
            }
            break;
          case 6:
            preconditioning = booleanAdapter.fromJson(reader);
            if (preconditioning == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("preconditioning", "preconditioning", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"precondi\u2026preconditioning\", reader)");
              throw exception;
            }
            break;
          case 7:
            idToReplace = nullableIntAdapter.fromJson(reader);
            // 0x80 is bit 7 because idToReplace is constructor parameter index 7. The bit follows
            // the parameter position.
            mask0 &= ~0x80;
            break;
          case 8:
            repetition = booleanAdapter.fromJson(reader);
            if (repetition == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("repetition", "repetition", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"repetiti\u2026    \"repetition\", reader)");
              throw exception;
            }
            break;
          case 9:
            // No null check and no mask bit: an absent or null weekDay both leave list null.
            list = nullableListOfWeekdayAdapter.fromJson(reader);
            break;
          case 10:
            chargeBehavior = chargeBehaviorAdapter.fromJson(reader);
            if (chargeBehavior == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("chargeBehavior", "chargeBehavior", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"chargeBe\u2026\"chargeBehavior\", reader)");
              throw exception;
            }
            break;
          case 11:
            desiredTemperatureC = doubleAdapter.fromJson(reader);
            if (desiredTemperatureC == null) {
              JsonDataException exception = JsonUtils.unexpectedNull("desiredTemperatureC", "desiredTemperatureC", reader);
              Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"desiredT\u2026redTemperatureC\", reader)");
              throw exception;
            }
            break;
          default:
            break;
        }
      }
      // Consumes the closing brace of the object. Errors in the reader's input surface from the
      // reader calls as exceptions.
      reader.endObject();
      // Both properties with default values (id and idToReplace) were present.
      if (mask0 == -130) {
        // Required values are checked in constructor parameter order, so the first missing one in
        // that order is the one reported.
        if (isAdmin == null) {
          JsonDataException exception = JsonUtils.missingProperty("isAdmin", "admin", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isAdmin\", \"admin\", reader)");
          throw exception;
        }
        // Unboxing into primitives happens only after the null check. Otherwise a
        // NullPointerException would replace the descriptive JsonDataException.
        boolean adminValue = isAdmin;
        if (isEnabled == null) {
          JsonDataException exception = JsonUtils.missingProperty("isEnabled", "isEnabled", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isEnabled\", \"isEnabled\", reader)");
          throw exception;
        }
        boolean enabledValue = isEnabled;
        if (type == null) {
          JsonDataException exception = JsonUtils.missingProperty("type", "type", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
          throw exception;
        }
        if (startingTimeUtc == null) {
          JsonDataException exception = JsonUtils.missingProperty("startingTimeUtc", "startingTimeUtc", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"startin\u2026startingTimeUtc\", reader)");
          throw exception;
        }
        if (durationMin == null) {
          JsonDataException exception = JsonUtils.missingProperty("durationMin", "durationMin", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"duratio\u2026n\",\n              reader)");
          throw exception;
        }
        int durationValue = durationMin;
        if (preconditioning == null) {
          JsonDataException exception = JsonUtils.missingProperty("preconditioning", "preconditioning", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"precond\u2026preconditioning\", reader)");
          throw exception;
        }
        boolean preconditioningValue = preconditioning;
        if (repetition == null) {
          JsonDataException exception = JsonUtils.missingProperty("repetition", "repetition", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"repetit\u2026n\", \"repetition\", reader)");
          throw exception;
        }
        boolean repetitionValue = repetition;
        if (chargeBehavior == null) {
          JsonDataException exception = JsonUtils.missingProperty("chargeBehavior", "chargeBehavior", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"chargeB\u2026\"chargeBehavior\", reader)");
          throw exception;
        }
        if (desiredTemperatureC == null) {
          JsonDataException exception = JsonUtils.missingProperty("desiredTemperatureC", "desiredTemperatureC", reader);
          Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"desired\u2026redTemperatureC\", reader)");
          throw exception;
        }
        double temperatureValue = desiredTemperatureC;
        // Direct constructor call with no reflection. It is reached when mask0 is -130, which is
        // -1 with bits 0 and 7 cleared (~129), meaning neither default is needed.
        return new SetScheduleClima(id, adminValue, enabledValue, type, startingTimeUtc, durationValue, preconditioningValue,
            idToReplace, repetitionValue, list, chargeBehavior, temperatureValue);
      }
      // Otherwise the synthetic constructor fills in defaults according to the mask.
      Constructor<SetScheduleClima> localConstructor = this.constructorRef;
      // The lookup happens once; later calls reuse the cached reference.
      if (localConstructor == null) {
        Class<SetScheduleClima> clazz = SetScheduleClima.class;
        // Fourteen parameter types: the twelve property types in declaration order, then the int
        // mask and the marker class. They must match the constructor exactly, or
        // getDeclaredConstructor throws NoSuchMethodException.
        Class[] parameterTypes = new Class[14];
        parameterTypes[0] = Integer.class;
        Class<Boolean> booleanType = boolean.class;
        parameterTypes[1] = booleanType;
        parameterTypes[2] = booleanType;
        parameterTypes[3] = String.class;
        parameterTypes[4] = String.class;
        // intType is reused at index 12 for the mask parameter.
        Class intType = parameterTypes[5] = int.class;
        parameterTypes[6] = booleanType;
        parameterTypes[7] = Integer.class;
        parameterTypes[8] = booleanType;
        parameterTypes[9] = List.class;
        parameterTypes[10] = ChargeBehavior.class;
        parameterTypes[11] = double.class;
        parameterTypes[12] = intType;
        // This type distinguishes the defaults constructor's signature; its argument is always
        // passed as null.
        parameterTypes[13] = JsonUtils.DEFAULT_CONSTRUCTOR_MARKER;
        localConstructor = clazz.getDeclaredConstructor(parameterTypes);
        this.constructorRef = localConstructor;
        Intrinsics.checkNotNullExpressionValue(localConstructor, "SetScheduleClima::class.\u2026his.constructorRef = it }");
      }
      // The arguments mirror parameterTypes index for index. id and idToReplace may be null here;
      // where their mask bit is set, the constructor uses the default instead of the passed value.
      Object[] args = new Object[14];
      args[0] = id;
      // The same required-field checks as the direct path run again. This path is also reached
      // when a required key is missing, since only the tracked keys decide which path is taken.
      if (isAdmin == null) {
        JsonDataException exception = JsonUtils.missingProperty("isAdmin", "admin", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isAdmin\", \"admin\", reader)");
        throw exception;
      }
      // Reflection unwraps the boxed Boolean for a primitive parameter but would reject a null,
      // hence the check first.
      args[1] = isAdmin.booleanValue();
      if (isEnabled == null) {
        JsonDataException exception = JsonUtils.missingProperty("isEnabled", "isEnabled", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"isEnabled\", \"isEnabled\", reader)");
        throw exception;
      }
      args[2] = isEnabled.booleanValue();
      if (type == null) {
        JsonDataException exception = JsonUtils.missingProperty("type", "type", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"type\", \"type\", reader)");
        throw exception;
      }
      args[3] = type;
      if (startingTimeUtc == null) {
        JsonDataException exception = JsonUtils.missingProperty("startingTimeUtc", "startingTimeUtc", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"startin\u2026c\",\n              reader)");
        throw exception;
      }
      args[4] = startingTimeUtc;
      if (durationMin == null) {
        JsonDataException exception = JsonUtils.missingProperty("durationMin", "durationMin", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"duratio\u2026\", \"durationMin\", reader)");
        throw exception;
      }
      args[5] = durationMin.intValue();
      if (preconditioning == null) {
        JsonDataException exception = JsonUtils.missingProperty("preconditioning", "preconditioning", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"precond\u2026g\",\n              reader)");
        throw exception;
      }
      args[6] = preconditioning.booleanValue();
      args[7] = idToReplace;
      if (repetition == null) {
        JsonDataException exception = JsonUtils.missingProperty("repetition", "repetition", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"repetit\u2026n\", \"repetition\", reader)");
        throw exception;
      }
      args[8] = repetition.booleanValue();
      args[9] = list;
      if (chargeBehavior == null) {
        JsonDataException exception = JsonUtils.missingProperty("chargeBehavior", "chargeBehavior", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"chargeB\u2026\"chargeBehavior\", reader)");
        throw exception;
      }
      args[10] = chargeBehavior;
      if (desiredTemperatureC == null) {
        JsonDataException exception = JsonUtils.missingProperty("desiredTemperatureC", "desiredTemperatureC", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"desired\u2026redTemperatureC\", reader)");
        throw exception;
      }
      args[11] = desiredTemperatureC.doubleValue();
      // Example: with only idToReplace present, mask0 is -129 with bit 0 still set. So id receives
      // its default while idToReplace keeps the value that was read.
      args[12] = mask0;
      args[13] = null;
      // An exception thrown inside the model's constructor arrives wrapped in
      // InvocationTargetException, and the catch below rethrows it in that form.
      SetScheduleClima result = localConstructor.newInstance(args);
      Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026torMarker */ null\n      )");
      return result;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword only satisfies Java's definite-return rules.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes every key in a fixed order matching options, using the same delegate adapters as
   * fromJson. Output read back by fromJson takes the direct constructor path when both id and
   * idToReplace were written, including as null.
   */
  @Override
  public void toJson(JsonWriter writer, SetScheduleClima value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused outright; the message points callers to nullSafe() for nullable
    // values.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    // Nulls from the nullable adapters for id, idToReplace and weekDay go to the writer. With
    // Moshi's default of serializeNulls off, both the name and the null are left out.
    writer.name("id");
    this.nullableIntAdapter.toJson(writer, value_.getId());
    writer.name("admin");
    // The key "admin" maps to isAdmin here and at options index 1, so renaming it must change both
    // places.
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isAdmin()));
    writer.name("isEnabled");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isEnabled()));
    writer.name("type");
    this.stringAdapter.toJson(writer, value_.getType());
    writer.name("startingTimeUtc");
    this.stringAdapter.toJson(writer, value_.getStartingTimeUtc());
    writer.name("durationMin");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getDurationMin()));
    writer.name("preconditioning");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getPreconditioning()));
    writer.name("idToReplace");
    this.nullableIntAdapter.toJson(writer, value_.getIdToReplace());
    writer.name("repetition");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getRepetition()));
    writer.name("weekDay");
    this.nullableListOfWeekdayAdapter.toJson(writer, value_.getUnsortedWeekDay());
    writer.name("chargeBehavior");
    this.chargeBehaviorAdapter.toJson(writer, value_.getChargeBehavior());
    writer.name("desiredTemperatureC");
    this.doubleAdapter.toJson(writer, Double.valueOf(value_.getDesiredTemperatureC()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // Produces "GeneratedJsonAdapter(SetScheduleClima)". The value 38 is only the builder's
    // initial capacity.
    String str2 = new StringBuilder(38).append("GeneratedJsonAdapter(").append("SetScheduleClima").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str2;
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the type variable T is unchecked and erased, so no ClassCastException occurs and
    // the original throwable propagates as is. The declared RuntimeException return type lets
    // callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
