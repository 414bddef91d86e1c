/*
 * Reads and writes the parameter object of a remote-settings command: a flat JSON object of
 * fifteen required members holding flags, integer ids and durations, strings, a list of strings
 * for "weekDay" and two doubles. Five adapters fetched once from Moshi are shared by the members
 * of each type. fromJson collects members in any order into boxed locals and rejects an explicit
 * null as soon as it is read. After endObject it checks each local in declaration order, unboxes
 * it and builds Parameters. toJson writes all fifteen members in the same fixed order, boxing
 * primitives first.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

/**ADAPTER
 *  Converte da e verso JSON i parametri di un comando della richiesta
 *  di aggiornamento dei parametri remoti
 **/

public final class UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItem_Command_ParametersJsonAdapter
    extends JsonAdapter<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters> {
  /**
   * The index of each name here is the case number in fromJson's switch, from isEnabled at 0 to
   * value at 14. To add a member, append its name and a matching case; inserting a name in the
   * middle would shift every later index.
   */
  private final JsonReader.Options options;

  /**
   * Shared by isEnabled, admin, repetition and preconditioning.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Shared by id, durationMin and idToReplace.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * Shared by startingTimeUtc, plugBehavior, type, chargeBehavior and action, although it is
   * requested under the name "startingTimeUtc".
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  /**
   * Shared by desiredTemperatureC and value.
   */
  private final JsonAdapter<Double> doubleAdapter;

  /**
   * Each adapter is looked up once here and reused for every read and write; a null lookup result
   * fails its Intrinsics check with a NullPointerException.
   */
  public UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItem_Command_ParametersJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("isEnabled", "id", "admin", "startingTimeUtc", "durationMin", "repetition", "weekDay", "plugBehavior", "idToReplace", "preconditioning", "desiredTemperatureC", "type", "chargeBehavior", "action", "value");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"isEnabled\", \"id\", \"a\u2026vior\", \"action\", \"value\")");
    this.options = options;
    // Boolean.TYPE, Integer.TYPE and Double.TYPE request adapters for the primitive types boolean,
    // int and double. Their values still pass through the boxed Boolean, Integer and Double types
    // used below.
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.emptySet(), "isEnabled");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter,
        "moshi.adapter(Boolean::c\u2026Set(),\n      \"isEnabled\")");
    this.booleanAdapter = booleanAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter,
        "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "startingTimeUtc");
    Intrinsics.checkNotNullExpressionValue(stringAdapter,
        "moshi.adapter(String::cl\u2026\n      \"startingTimeUtc\")");
    this.stringAdapter = stringAdapter;
    // The parameterized List<String> type lets Moshi pick an adapter that reads "weekDay" as a
    // JSON array of strings.
    JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class),
        NoAnnotations.emptySet(), "weekDay");
    Intrinsics.checkNotNullExpressionValue(listOfStringAdapter,
        "moshi.adapter(Types.newP\u2026tySet(),\n      \"weekDay\")");
    this.listOfStringAdapter = listOfStringAdapter;
    JsonAdapter<Double> doubleAdapter = moshi.adapter(Double.TYPE, NoAnnotations.emptySet(), "desiredTemperatureC");
    Intrinsics.checkNotNullExpressionValue(doubleAdapter,
        "moshi.adapter(Double::cl\u2026   \"desiredTemperatureC\")");
    this.doubleAdapter = doubleAdapter;
  }

  /**
   * Returns a fully populated Parameters or throws JsonDataException; it gives no partial result
   * and no default for a missing member.
   */
  @Override
  public UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Fifteen boxed locals stay null until their member is read, so null after the loop means the
    // member never appeared.
    Boolean isEnabled = null;
    Integer id = null;
    Boolean admin = null;
    String startingTimeUtc = null;
    Integer durationMin = null;
    Boolean repetition = null;
    List<String> weekDay = null;
    String plugBehavior = null;
    Integer idToReplace = null;
    Boolean preconditioning = null;
    Double desiredTemperatureC = null;
    String type = null;
    String chargeBehavior = null;
    String action = null;
    Double value = null;
    while (reader.hasNext()) {
      // selectName returns the member's index in options, or -1 for any other name; for example
      // "durationMin" yields 4 and "color" yields -1.
      switch (reader.selectName(this.options)) {
        case -1:
          // An unknown member is dropped: its name and whole value are skipped, and continue goes
          // straight to the next member.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // Each case reads with the adapter for its type and throws at once on a null result, so
          // an explicit JSON null is an error rather than an absent member. A repeated name
          // overwrites the earlier value.
          isEnabled = this.booleanAdapter.fromJson(reader);
          if (isEnabled == null) {
            JsonDataException error = JsonUtils.unexpectedNull("isEnabled", "isEnabled", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"isEnable\u2026     \"isEnabled\", reader)");
            throw error;
          }
          break;
        case 1:
          // id, durationMin and idToReplace all go through the shared int adapter, so each must be
          // a JSON value that adapter accepts as an int.
          id = this.intAdapter.fromJson(reader);
          if (id == null) {
            JsonDataException error = JsonUtils.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"id\", \"id\", reader)");
            throw error;
          }
          break;
        case 2:
          admin = this.booleanAdapter.fromJson(reader);
          if (admin == null) {
            JsonDataException error = JsonUtils.unexpectedNull("admin", "admin", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"admin\", \u2026min\",\n            reader)");
            throw error;
          }
          break;
        case 3:
          // startingTimeUtc is kept as the raw string; this adapter does no time parsing and no
          // UTC check.
          startingTimeUtc = this.stringAdapter.fromJson(reader);
          if (startingTimeUtc == null) {
            JsonDataException error = JsonUtils.unexpectedNull("startingTimeUtc", "startingTimeUtc", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"starting\u2026startingTimeUtc\", reader)");
            throw error;
          }
          break;
        case 4:
          durationMin = this.intAdapter.fromJson(reader);
          if (durationMin == null) {
            JsonDataException error = JsonUtils.unexpectedNull("durationMin", "durationMin", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"duration\u2026   \"durationMin\", reader)");
            throw error;
          }
          break;
        case 5:
          repetition = this.booleanAdapter.fromJson(reader);
          if (repetition == null) {
            JsonDataException error = JsonUtils.unexpectedNull("repetition", "repetition", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"repetiti\u2026    \"repetition\", reader)");
            throw error;
          }
          break;
        case 6:
          // An empty list is accepted; only a null list is refused here.
          weekDay = this.listOfStringAdapter.fromJson(reader);
          if (weekDay == null) {
            JsonDataException error = JsonUtils.unexpectedNull("weekDay", "weekDay", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"weekDay\"\u2026       \"weekDay\", reader)");
            throw error;
          }
          break;
        case 7:
          plugBehavior = this.stringAdapter.fromJson(reader);
          if (plugBehavior == null) {
            JsonDataException error = JsonUtils.unexpectedNull("plugBehavior", "plugBehavior", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"plugBeha\u2026, \"plugBehavior\", reader)");
            throw error;
          }
          break;
        case 8:
          idToReplace = this.intAdapter.fromJson(reader);
          if (idToReplace == null) {
            JsonDataException error = JsonUtils.unexpectedNull("idToReplace", "idToReplace", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"idToRepl\u2026   \"idToReplace\", reader)");
            throw error;
          }
          break;
        case 9:
          preconditioning = this.booleanAdapter.fromJson(reader);
          if (preconditioning == null) {
            JsonDataException error = JsonUtils.unexpectedNull("preconditioning", "preconditioning", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"precondi\u2026preconditioning\", reader)");
            throw error;
          }
          break;
        case 10:
          // desiredTemperatureC is stored as read, with no range check in this adapter.
          desiredTemperatureC = this.doubleAdapter.fromJson(reader);
          if (desiredTemperatureC == null) {
            JsonDataException error = JsonUtils.unexpectedNull("desiredTemperatureC", "desiredTemperatureC", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"desiredT\u2026redTemperatureC\", reader)");
            throw error;
          }
          break;
        case 11:
          // This "type" belongs to the parameter object and is separate from the "type" member
          // that the Command adapter reads one level up.
          type = this.stringAdapter.fromJson(reader);
          if (type == null) {
            JsonDataException error = JsonUtils.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw error;
          }
          break;
        case 12:
          chargeBehavior = this.stringAdapter.fromJson(reader);
          if (chargeBehavior == null) {
            JsonDataException error = JsonUtils.unexpectedNull("chargeBehavior", "chargeBehavior", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"chargeBe\u2026\"chargeBehavior\", reader)");
            throw error;
          }
          break;
        case 13:
          action = this.stringAdapter.fromJson(reader);
          if (action == null) {
            JsonDataException error = JsonUtils.unexpectedNull("action", "action", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"action\",\u2026        \"action\", reader)");
            throw error;
          }
          break;
        case 14:
          value = this.doubleAdapter.fromJson(reader);
          if (value == null) {
            // Here the first argument to unexpectedNull is "value__" while the JSON name is
            // "value"; the missing-member check below uses the same pair.
            JsonDataException error = JsonUtils.unexpectedNull("value__", "value", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"value__\"\u2026         \"value\", reader)");
            throw error;
          }
          break;
        default:
          break;
      }
    }
    // All required-member checks run only after the whole object has been read, which is what lets
    // members arrive in any order.
    reader.endObject();
    // Members are checked in options order and the first absent one raises missingProperty; an
    // object lacking both "admin" and "value" reports "admin".
    if (isEnabled == null) {
      JsonDataException error = JsonUtils.missingProperty("isEnabled", "isEnabled", reader);
      Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"isEnabled\", \"isEnabled\", reader)");
      throw error;
    }
    // Unboxing happens only after the null check above, so booleanValue() cannot throw here.
    boolean isEnabledValue = isEnabled.booleanValue();
    if (id == null) {
      JsonDataException error = JsonUtils.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"id\", \"id\", reader)");
      throw error;
    }
    int idValue = id.intValue();
    if (admin == null) {
      JsonDataException error = JsonUtils.missingProperty("admin", "admin", reader);
      Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"admin\", \"admin\", reader)");
      throw error;
    }
    boolean adminValue = admin.booleanValue();
    // Each else branch in this chain is reached only when every earlier member is present, which
    // keeps the first-missing-member order.
    if (startingTimeUtc == null) {
      JsonDataException error = JsonUtils.missingProperty("startingTimeUtc", "startingTimeUtc", reader);
      Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"startin\u2026startingTimeUtc\", reader)");
      throw error;
    } else if (durationMin == null) {
      JsonDataException error = JsonUtils.missingProperty("durationMin", "durationMin", reader);
      Intrinsics.checkNotNullExpressionValue(error,
          "missingProperty(\"duratio\u2026Min\",\n            reader)");
      throw error;
    } else {
      // durationMin is unboxed only once it is known to be present; no range or sign check
      // applies.
      int durationMinValue = durationMin.intValue();
      if (repetition == null) {
        JsonDataException error = JsonUtils.missingProperty("repetition", "repetition", reader);
        Intrinsics.checkNotNullExpressionValue(error,
            "missingProperty(\"repetit\u2026n\", \"repetition\", reader)");
        throw error;
      }
      boolean repetitionValue = repetition.booleanValue();
      if (weekDay == null) {
        JsonDataException error = JsonUtils.missingProperty("weekDay", "weekDay", reader);
        Intrinsics.checkNotNullExpressionValue(error,
            "missingProperty(\"weekDay\", \"weekDay\", reader)");
        throw error;
      } else if (plugBehavior == null) {
        JsonDataException error = JsonUtils.missingProperty("plugBehavior", "plugBehavior", reader);
        Intrinsics.checkNotNullExpressionValue(error,
            "missingProperty(\"plugBeh\u2026ior\",\n            reader)");
        throw error;
      } else if (idToReplace == null) {
        JsonDataException error = JsonUtils.missingProperty("idToReplace", "idToReplace", reader);
        Intrinsics.checkNotNullExpressionValue(error,
            "missingProperty(\"idToRep\u2026ace\",\n            reader)");
        throw error;
      } else {
        // idToReplace is unboxed only after weekDay and plugBehavior have passed their checks.
        int idToReplaceValue = idToReplace.intValue();
        if (preconditioning == null) {
          JsonDataException error = JsonUtils.missingProperty("preconditioning", "preconditioning", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"precond\u2026preconditioning\", reader)");
          throw error;
        }
        boolean preconditioningValue = preconditioning.booleanValue();
        if (desiredTemperatureC == null) {
          JsonDataException error = JsonUtils.missingProperty("desiredTemperatureC", "desiredTemperatureC", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"desired\u2026redTemperatureC\", reader)");
          throw error;
        }
        // desiredTemperatureC becomes a primitive double before the remaining string checks run.
        double desiredTemperatureCValue = desiredTemperatureC.doubleValue();
        if (type == null) {
          JsonDataException error = JsonUtils.missingProperty("type", "type", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"type\", \"type\", reader)");
          throw error;
        } else if (chargeBehavior == null) {
          JsonDataException error = JsonUtils.missingProperty("chargeBehavior", "chargeBehavior", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"chargeB\u2026\"chargeBehavior\", reader)");
          throw error;
        } else if (action == null) {
          JsonDataException error = JsonUtils.missingProperty("action", "action", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"action\", \"action\", reader)");
          throw error;
        } else if (value != null) {
          // Reached only when all fifteen members are present and non-null; value is unboxed
          // inline as the last constructor argument.
          return new UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters(isEnabledValue, idValue, adminValue, startingTimeUtc, durationMinValue, repetitionValue, weekDay, plugBehavior, idToReplaceValue,
              preconditioningValue, desiredTemperatureCValue, type, chargeBehavior, action, value.doubleValue());
        } else {
          JsonDataException error = JsonUtils.missingProperty("value__", "value", reader);
          Intrinsics.checkNotNullExpressionValue(error,
              "missingProperty(\"value__\", \"value\", reader)");
          throw error;
        }
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters parameters) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Parameters throws NullPointerException with this message; nullSafe() is needed to
    // write null.
    Objects.requireNonNull(parameters,
        "value_ was null! Wrap in .nullSafe() to write nullable values.");
    // Every member is written on each call, in options order, so the output carries all fifteen
    // names even when values are false or zero.
    writer.beginObject();
    writer.name("isEnabled");
    // Primitive getters are boxed with valueOf because the adapters take Boolean, Integer and
    // Double objects.
    this.booleanAdapter.toJson(writer, Boolean.valueOf(parameters.isEnabled()));
    writer.name("id");
    this.intAdapter.toJson(writer, Integer.valueOf(parameters.getId()));
    writer.name("admin");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(parameters.getAdmin()));
    writer.name("startingTimeUtc");
    this.stringAdapter.toJson(writer, parameters.getStartingTimeUtc());
    writer.name("durationMin");
    this.intAdapter.toJson(writer, Integer.valueOf(parameters.getDurationMin()));
    writer.name("repetition");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(parameters.getRepetition()));
    writer.name("weekDay");
    this.listOfStringAdapter.toJson(writer, parameters.getWeekDay());
    writer.name("plugBehavior");
    this.stringAdapter.toJson(writer, parameters.getPlugBehavior());
    writer.name("idToReplace");
    this.intAdapter.toJson(writer, Integer.valueOf(parameters.getIdToReplace()));
    writer.name("preconditioning");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(parameters.getPreconditioning()));
    writer.name("desiredTemperatureC");
    this.doubleAdapter.toJson(writer, Double.valueOf(parameters.getDesiredTemperatureC()));
    writer.name("type");
    // The parameter "type" is written inside this nested object, after desiredTemperatureC,
    // matching its index 11 in options.
    this.stringAdapter.toJson(writer, parameters.getType());
    writer.name("chargeBehavior");
    this.stringAdapter.toJson(writer, parameters.getChargeBehavior());
    writer.name("action");
    this.stringAdapter.toJson(writer, parameters.getAction());
    writer.name("value");
    this.doubleAdapter.toJson(writer, Double.valueOf(parameters.getValue()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // 100 = 21 for "GeneratedJsonAdapter(" + 78 for the type name + 1 for ')'.
    StringBuilder sb = new StringBuilder(100);
    sb.append("GeneratedJsonAdapter(");
    sb.append("UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
