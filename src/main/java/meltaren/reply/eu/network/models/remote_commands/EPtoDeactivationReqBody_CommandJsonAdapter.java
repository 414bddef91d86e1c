/*
 * Converts one remote command between EPtoDeactivationReqBody.Command and a JSON object with the
 * keys "type" and "parameters". The type value goes through the adapter Moshi supplies for
 * RemoteCommandType. Parameters go through the adapter for Command.Parameters. The constructor
 * fetches both adapters once from the given Moshi instance. Both keys are required and non-null on
 * read, and both are written on every call to toJson.
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.network.enums.RemoteCommandType;

import jsonutil.JsonUtils;
import java.io.IOException;

/**
 * {@code JsonAdapter} for {@link EPtoDeactivationReqBody.Command}.
 * */
public final class EPtoDeactivationReqBody_CommandJsonAdapter extends JsonAdapter<EPtoDeactivationReqBody.Command> {
  private final JsonReader.Options options;

  /**
   * How a JSON value maps to a RemoteCommandType, including what happens on an unrecognised value,
   * is decided inside this adapter and not here.
   */
  private final JsonAdapter<RemoteCommandType> remoteCommandTypeAdapter;

  private final JsonAdapter<EPtoDeactivationReqBody.Command.Parameters> parametersAdapter;

  public EPtoDeactivationReqBody_CommandJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("type", "parameters");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"parameters\")");
    this.options = options;
    JsonAdapter<RemoteCommandType> jsonAdapter2 = moshi.adapter(RemoteCommandType.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(RemoteComm…java, emptySet(), \"type\")");
    this.remoteCommandTypeAdapter = jsonAdapter2;
    JsonAdapter<EPtoDeactivationReqBody.Command.Parameters> jsonAdapter1 = moshi.adapter(EPtoDeactivationReqBody.Command.Parameters.class, SetsKt.emptySet(), "parameters");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "moshi.adapter(EPtoDeacti…et(),\n      \"parameters\")");
    this.parametersAdapter = jsonAdapter1;
  }

  /**
   * Reads one JSON object starting at its opening brace. Only positions in options decide the
   * cases: 0 is type and 1 is parameters, whatever order the locals are declared in.
   */
  @Override
  public EPtoDeactivationReqBody.Command fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    EPtoDeactivationReqBody.Command.Parameters parameters = null;
    RemoteCommandType type = null;
    while (reader.hasNext()) {
      // Unknown keys are skipped with their values, and a repeated key overwrites the earlier
      // value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          RemoteCommandType remoteCommandType = this.remoteCommandTypeAdapter.fromJson(reader);
          // An explicit null for type is rejected at once, before parameters is read.
          if (remoteCommandType == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"type\",\n            \"type\", reader)");
            throw jsonDataException1;
          } 
          type = remoteCommandType;
          break;
        case 1:
          EPtoDeactivationReqBody.Command.Parameters parameters1 = this.parametersAdapter.fromJson(reader);
          // Parameters must be an object, not null, although its own action may be absent.
          if (parameters1 == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("parameters", "parameters", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"parameters\", \"parameters\", reader)");
            throw jsonDataException1;
          } 
          parameters = parameters1;
          break;
      } 
    } 
    reader.endObject();
    // type is checked first, so an empty object {} reports the missing type rather than the
    // missing parameters.
    if (type == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"type\", \"type\", reader)");
      throw jsonDataException;
    } 
    if (parameters == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("parameters", "parameters", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"paramet…s\", \"parameters\", reader)");
      throw jsonDataException;
    } 
    return new EPtoDeactivationReqBody.Command(type, parameters);
  }

  /**
   * Writes type, then parameters, through the two adapters. A null command throws
   * NullPointerException instead of producing JSON null.
   */
  @Override
  public void toJson(JsonWriter writer, EPtoDeactivationReqBody.Command command) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(command, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("type");
    this.remoteCommandTypeAdapter.toJson(writer, command.getType());
    writer.name("parameters");
    this.parametersAdapter.toJson(writer, command.getParameters());
    writer.endObject();
  }

  /**
   * The capacity 53 is the label's exact length: 21 for the prefix, 31 for
   * EPtoDeactivationReqBody.Command and 1 for the closing parenthesis.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(53);
    stringBuilder.append("GeneratedJsonAdapter(").append("EPtoDeactivationReqBody.Command").append(')');
    String str2 = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).…builderAction).toString()");
    return str2;
  }
}
