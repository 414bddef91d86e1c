/*
 * Reads and writes one item of the remote-settings update request as a JSON object with two
 * members, "vin" and "commands". The constructor asks the supplied Moshi instance for a String
 * adapter and a List-of-Command adapter once and reuses them on every call, so the nested command
 * objects are converted by whatever adapter Moshi holds for Command. fromJson accepts the members
 * in any order, skips unknown names and refuses a member that is null or absent. toJson writes
 * "vin" and then "commands".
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

/**
 * ADAPTER
 * Converte da e verso JSON un elemento della richiesta di aggiornamento dei
 * parametri remoti
 **/
public final class UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItemJsonAdapter
    extends JsonAdapter<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem> {
  /**
   * Index 0 is "vin" and index 1 is "commands"; the branches in fromJson rely on this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Built with Types.newParameterizedType so that Moshi resolves List<Command> rather than a raw
   * List, and each element is converted as a Command.
   */
  private final JsonAdapter<List<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command>> listOfCommandAdapter;

  public UpdateRemoteSettingsReqBody_UpdateRemoteSettingsReqBodyItemJsonAdapter(Moshi moshi) {
    // Each Intrinsics check throws NullPointerException at once if its argument is null, so the
    // constructor fails instead of keeping a null adapter.
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("vin", "commands");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"vin\", \"commands\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "vin");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026 emptySet(),\n      \"vin\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<List<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command>> listOfCommandAdapter = moshi.adapter(Types.newParameterizedType(List.class, UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command.class),
        NoAnnotations.emptySet(), "commands");
    Intrinsics.checkNotNullExpressionValue(listOfCommandAdapter,
        "moshi.adapter(Types.newP\u2026ySet(),\n      \"commands\")");
    this.listOfCommandAdapter = listOfCommandAdapter;
  }

  @Override
  public UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Both locals stay null until their name is read, which lets the checks after the loop tell an
    // absent member from a present one.
    String vin = null;
    List<UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem.Command> list = null;
    while (reader.hasNext()) {
      // For {"vin":"X","extra":1,"commands":[]} the names map to 0, -1 and 1. The -1 entry has its
      // name and value skipped so the reader stays aligned, and a repeated name overwrites the
      // earlier value.
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName != 0) {
          // The assignment sits inside the condition, so a non-null list is stored and an explicit
          // "commands": null throws right away instead of counting as absent.
          if (selectName == 1 && (list = this.listOfCommandAdapter.fromJson(reader)) == null) {
            JsonDataException error = JsonUtils.unexpectedNull("commands", "commands", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"commands\", \"commands\", reader)");
            throw error;
          }
        } else {
          vin = this.stringAdapter.fromJson(reader);
          if (vin == null) {
            JsonDataException error = JsonUtils.unexpectedNull("vin", "vin", reader);
            Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"vin\", \"vin\", reader)");
            throw error;
          }
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // vin is checked first, so input lacking both members reports "vin". An empty "commands" array
    // passes, because only null fails.
    if (vin == null) {
      JsonDataException error = JsonUtils.missingProperty("vin", "vin", reader);
      Intrinsics.checkNotNullExpressionValue(error,
          "missingProperty(\"vin\", \"vin\", reader)");
      throw error;
    } else if (list != null) {
      return new UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem(vin, list);
    } else {
      JsonDataException error = JsonUtils.missingProperty("commands", "commands", reader);
      Intrinsics.checkNotNullExpressionValue(error,
          "missingProperty(\"commands\", \"commands\", reader)");
      throw error;
    }
  }

  @Override
  public void toJson(JsonWriter writer, UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem updateRemoteSettingsReqBodyItem) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null item throws NullPointerException with this message; a caller that must write null has
    // to wrap the adapter with nullSafe().
    Objects.requireNonNull(updateRemoteSettingsReqBodyItem,
        "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("vin");
    this.stringAdapter.toJson(writer, updateRemoteSettingsReqBodyItem.getVin());
    writer.name("commands");
    this.listOfCommandAdapter.toJson(writer, updateRemoteSettingsReqBodyItem.getCommands());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 81 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 59 for the type
    // name and 1 for ')'.
    StringBuilder sb = new StringBuilder(81);
    sb.append("GeneratedJsonAdapter(");
    sb.append("UpdateRemoteSettingsReqBody.UpdateRemoteSettingsReqBodyItem");
    sb.append(')');
    String result = sb.toString();
    Intrinsics.checkNotNullExpressionValue(result,
        "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
