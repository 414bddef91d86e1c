/*
 * Converts EPtoDeactivationReqBody.Command.Parameters to and from a JSON object with a single
 * "action" string. Unlike the other adapters alongside it, reading applies no null or presence
 * check. An absent key leaves action null, and whatever the String adapter returns is stored
 * unchecked.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

/**
 * {@code JsonAdapter} for {@link EPtoDeactivationReqBody.Command.Parameters}.
 * */
public final class EPtoDeactivationReqBody_Command_ParametersJsonAdapter extends JsonAdapter<EPtoDeactivationReqBody.Command.Parameters> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  public EPtoDeactivationReqBody_Command_ParametersJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("action");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"action\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…    emptySet(), \"action\")");
    this.nullableStringAdapter = stringAdapter;
  }

  /**
   * Reads one object starting at its opening brace and skips any key other than action, together
   * with its value.
   */
  @Override
  public EPtoDeactivationReqBody.Command.Parameters fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String action = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // There is no null check here, and a repeated key keeps the last value read.
          action = this.nullableStringAdapter.fromJson(reader);
          break;
      } 
    } 
    reader.endObject();
    // An empty object {} therefore yields Parameters with a null action.
    return new EPtoDeactivationReqBody.Command.Parameters(action);
  }

  /**
   * Always writes the action key, even when the action is null. How a null value appears is left
   * to the String adapter and the writer's null settings. A null Parameters throws
   * NullPointerException.
   */
  @Override
  public void toJson(JsonWriter writer, EPtoDeactivationReqBody.Command.Parameters parameters) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(parameters, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("action");
    this.nullableStringAdapter.toJson(writer, parameters.getAction());
    writer.endObject();
  }

  /**
   * The capacity 64 is the label's exact length: 21 for the prefix, 42 for
   * EPtoDeactivationReqBody.Command.Parameters and 1 for the closing parenthesis.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(64);
    stringBuilder.append("GeneratedJsonAdapter(").append("EPtoDeactivationReqBody.Command.Parameters").append(')');
    String str2 = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).…builderAction).toString()");
    return str2;
  }
}
