/*
 * Reads and writes one command of the remote-settings update request as a JSON object with a
 * "type" string and a "parameters" object. The constructor fetches a String adapter and a
 * Parameters adapter from Moshi once. fromJson hands the "parameters" value to the Parameters
 * adapter, so the whole nested object is consumed in one call. Both members are required and
 * non-null, unknown names are skipped, and toJson writes "type" and then "parameters".
 */
package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

/**
 * ADAPTER
 * Converte da e verso JSON un comando della richiesta
 * di aggiornamento dei parametri remoti
 **/
public final class UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItem_CommandJsonAdapter
    extends JsonAdapter<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command> {
  /**
   * Index 0 is "type" and index 1 is "parameters"; the nested if/else in fromJson keys on these
   * numbers.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Obtained by class, so Moshi supplies whichever adapter it has registered for Parameters.
   */
  private final JsonAdapter<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters> parametersAdapter;

  public UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItem_CommandJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("type", "parameters");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"parameters\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(stringAdapter,
        "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters> parametersAdapter = moshi.adapter(UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters.class,
        NoAnnotations.emptySet(), "parameters");
    Intrinsics.checkNotNullExpressionValue(parametersAdapter,
        "moshi.adapter(UpdateRemo\u2026emptySet(), \"parameters\")");
    this.parametersAdapter = parametersAdapter;
  }

  @Override
  public UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Null marks a member that has not been read yet; a name that appears twice keeps only its
    // last value.
    String type = null;
    UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.Parameters parameters = null;
    while (reader.hasNext()) {
      // For {"parameters":{...},"type":"X"} the indices come out 1 then 0, so member order in the
      // input does not matter; any other name gives -1.
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName != 0) {
          // The assignment happens inside the condition, so a non-null result is stored and a null
          // one throws immediately.
          if (selectName == 1 && (parameters = this.parametersAdapter.fromJson(reader)) == null) {
            JsonDataException error = JsonUtils.unexpectedNull("parameters", "parameters", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"parameters\", \"parameters\", reader)");
            throw error;
          }
        } else {
          type = this.stringAdapter.fromJson(reader);
          if (type == null) {
            JsonDataException error = JsonUtils.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw error;
          }
        }
      } else {
        // The name and then its whole value, nested or not, are skipped, which leaves the reader
        // at the next member.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // type is checked before parameters, so a body missing both reports "type".
    if (type == null) {
      JsonDataException error = JsonUtils.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(error,
          "missingProperty(\"type\", \"type\", reader)");
      throw error;
    } else if (parameters != null) {
      return new UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command(type, parameters);
    } else {
      JsonDataException error = JsonUtils.missingProperty("parameters", "parameters", reader);
      Intrinsics.checkNotNullExpressionValue(error,
          "missingProperty(\"paramet\u2026s\", \"parameters\", reader)");
      throw error;
    }
  }

  @Override
  public void toJson(JsonWriter writer, UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command command) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // The input must not be null; writing a null command needs nullSafe() on the adapter.
    Objects.requireNonNull(command,
        "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("type");
    this.stringAdapter.toJson(writer, command.getType());
    writer.name("parameters");
    this.parametersAdapter.toJson(writer, command.getParameters());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 89 = 21 for "GeneratedJsonAdapter(" + 67 for the type name + 1 for ')', so the builder never
    // has to grow.
    StringBuilder sb = new StringBuilder(89);
    sb.append("GeneratedJsonAdapter(");
    sb.append("UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
