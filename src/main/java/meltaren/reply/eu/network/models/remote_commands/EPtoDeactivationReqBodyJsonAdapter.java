/*
 * Converts an EPtoDeactivationReqBody between JSON and objects: a required "vin" string and a
 * required "commands" array. Reading collects both values in any key order and rejects an explicit
 * null at once. It reports a missing key only after the object closes, then builds the body.
 * Writing emits vin, then commands. Each element of the commands array goes through whatever
 * adapter the same Moshi instance supplies for EPtoDeactivationReqBody.Command.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

/**
 * {@code JsonAdapter} for {@link EPtoDeactivationReqBody}.
 * */
public final class EPtoDeactivationReqBodyJsonAdapter extends JsonAdapter<EPtoDeactivationReqBody> {
  /**
   * Position 0 is vin and position 1 is commands, matching the switch cases in fromJson.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<EPtoDeactivationReqBody.Command>> listOfCommandAdapter;

  public EPtoDeactivationReqBodyJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("vin", "commands");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"vin\", \"commands\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "vin");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl… emptySet(),\n      \"vin\")");
    this.stringAdapter = stringAdapter;
    // The List<Command> type is built at runtime because a parameterized type cannot be written as
    // a class literal. Moshi resolves the element adapter for Command from it.
    Type type = Types.newParameterizedType(List.class, EPtoDeactivationReqBody.Command.class);
    JsonAdapter<List<EPtoDeactivationReqBody.Command>> jsonAdapter2 = moshi.adapter(type, SetsKt.emptySet(), "commands");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(Types.newP…, emptySet(), \"commands\")");
    this.listOfCommandAdapter = jsonAdapter2;
  }

  /**
   * The reader must be positioned at an object's opening brace. Keys other than vin and commands
   * are skipped along with their values, and a repeated key keeps its last value.
   */
  @Override
  public EPtoDeactivationReqBody fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String vin = null;
    List<EPtoDeactivationReqBody.Command> commands = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("vin", "vin", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"vin\", \"vin\", reader)");
            throw jsonDataException1;
          } 
          vin = string;
          break;
        case 1:
          List<EPtoDeactivationReqBody.Command> list = this.listOfCommandAdapter.fromJson(reader);
          // An explicit null array is rejected here. An empty array [] yields an empty list, which
          // passes both this check and the presence check below.
          if (list == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("commands", "commands", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"commands\", \"commands\", reader)");
            throw jsonDataException1;
          } 
          commands = list;
          break;
      } 
    } 
    // vin is checked before commands, so an empty object {} reports only the missing vin.
    reader.endObject();
    if (vin == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("vin", "vin", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"vin\", \"vin\", reader)");
      throw jsonDataException;
    } 
    if (commands == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("commands", "commands", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"commands\", \"commands\", reader)");
      throw jsonDataException;
    } 
    return new EPtoDeactivationReqBody(vin, commands);
  }

  /**
   * Writes both keys in fixed order. A null body throws NullPointerException instead of producing
   * JSON null.
   */
  @Override
  public void toJson(JsonWriter writer, EPtoDeactivationReqBody ePtoDeactivationReqBody) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(ePtoDeactivationReqBody, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("vin");
    this.stringAdapter.toJson(writer, ePtoDeactivationReqBody.getVin());
    writer.name("commands");
    this.listOfCommandAdapter.toJson(writer, ePtoDeactivationReqBody.getCommands());
    writer.endObject();
  }

  /**
   * The capacity 45 is the label's exact length: 21 for GeneratedJsonAdapter(, 23 for
   * EPtoDeactivationReqBody and 1 for the closing parenthesis.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(45);
    stringBuilder.append("GeneratedJsonAdapter(").append("EPtoDeactivationReqBody").append(')');
    String str2 = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).…builderAction).toString()");
    return str2;
  }
}
