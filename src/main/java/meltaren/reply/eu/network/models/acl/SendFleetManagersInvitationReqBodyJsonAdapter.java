/*
 * Converts between JSON and SendFleetManagersInvitationReqBody, whose three keys are all required
 * and must be non-null. A single String adapter serves both vin and targetUsername, and a
 * List<String> adapter handles fleetManagerList. fromJson rejects a key whose value is JSON null
 * as soon as it is read, but rejects an absent key only after the whole object has been consumed,
 * checking vin, then targetUsername, then fleetManagerList.
 */
package meltaren.reply.eu.network.models.acl;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.internal.Util;

public final class SendFleetManagersInvitationReqBodyJsonAdapter extends
    JsonAdapter<SendFleetManagersInvitationReqBody> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  public SendFleetManagersInvitationReqBodyJsonAdapter(Moshi moshi) {
    // Indices used by the nested ifs in fromJson: 0 is vin, 1 is targetUsername, 2 is
    // fleetManagerList.
    JsonReader.Options names = JsonReader.Options.of("vin", "targetUsername", "fleetManagerList");
    this.options = names;
    JsonAdapter<String> vinAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "vin");
    this.stringAdapter = vinAdapter;
    // Types.newParameterizedType describes List<String>, so Moshi resolves an adapter that reads
    // each element as a String rather than a raw List.
    JsonAdapter<List<String>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class),
        SetsKt.emptySet(), "fleetManagerList");

    this.listOfStringAdapter = listAdapter;
  }

  @Override
  public String toString() {
    // 56 is 21 characters of prefix plus 34 of the class name plus the closing parenthesis.
    StringBuilder builder = new StringBuilder(56).append("GeneratedJsonAdapter(").append("SendFleetManagersInvitationReqBody");
    builder.append(')');
    String result = builder.toString();

    return result;
  }

  @Override
  public SendFleetManagersInvitationReqBody fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String vin = null;
    String targetUsername = null;
    List<String> fleetManagerList = null;

    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      // An index of -1 means an unmatched key and falls through to the else branch, which skips
      // it.
      if (i != -1) {
        if (i != 0) {
          if (i != 1) {
            if (i == 2) {
              fleetManagerList = this.listOfStringAdapter.fromJson(reader);
              if (fleetManagerList == null) {
                // An explicit null is an error here, e.g. "fleetManagerList": null throws a
                // JsonDataException naming that property; an empty array passes.
                JsonDataException unexpectedNull = Util.unexpectedNull("fleetManagerList",
                    "fleetManagerList", reader);

                throw unexpectedNull;
              }
            }
          } else {
            targetUsername = this.stringAdapter.fromJson(reader);
            if (targetUsername == null) {
              JsonDataException unexpectedNull = Util.unexpectedNull("targetUsername",
                  "targetUsername", reader);

              throw unexpectedNull;
            }
          }
        } else {
          vin = this.stringAdapter.fromJson(reader);
          if (vin == null) {
            JsonDataException unexpectedNull = Util.unexpectedNull("vin", "vin",
                reader);

            throw unexpectedNull;
          }
        }
      } else {
        // Unknown keys are skipped name and value, so extra members do not fail the parse.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Missing-key checks run after endObject and stop at the first failure, so {"vin":"A"} reports
    // targetUsername and never reaches fleetManagerList.
    if (vin == null) {
      JsonDataException missingVin = Util.missingProperty("vin", "vin",
          reader);

      throw missingVin;
    }
    if (targetUsername == null) {
      JsonDataException missingTargetUsername = Util.missingProperty("targetUsername",
          "targetUsername", reader);

      throw missingTargetUsername;
    }
    if (fleetManagerList != null) {
      return new SendFleetManagersInvitationReqBody(vin, targetUsername, fleetManagerList);
    }
    JsonDataException missingProperty = Util.missingProperty("fleetManagerList",
        "fleetManagerList", reader);

    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, SendFleetManagersInvitationReqBody body) throws IOException {
    if (body != null) {
      // Keys are written in the same order as the name table; a duplicate key on input only keeps
      // its last value, so a round trip may differ from the source text.
      writer.beginObject();
      writer.name("vin");
      this.stringAdapter.toJson(writer, body.getVin());
      writer.name("targetUsername");
      this.stringAdapter.toJson(writer, body.getTargetUsername());
      writer.name("fleetManagerList");
      this.listOfStringAdapter.toJson(writer, body.getFleetManagerList());
      writer.endObject();

      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
