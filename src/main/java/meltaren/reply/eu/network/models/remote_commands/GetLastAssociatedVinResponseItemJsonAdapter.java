/*
 * Converts one GetLastAssociatedVinResponseItem between JSON and objects, with the keys "user",
 * "vin", "state" and "online", all required and non-null. The constructor fetches a String adapter
 * shared by the three text keys and a Boolean adapter for online. fromJson collects values in any
 * key order, rejects explicit nulls at once and reports missing keys after the object closes.
 * toJson writes the four keys back in a fixed order.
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

import jsonutil.JsonUtils;
import java.io.IOException;

/**
 * {@code JsonAdapter} for {@link GetLastAssociatedVinResponseItem}.
 * */
public final class GetLastAssociatedVinResponseItemJsonAdapter extends JsonAdapter<GetLastAssociatedVinResponseItem> {
  /**
   * Positions fix the switch cases in fromJson: user 0, vin 1, state 2, online 3. Changing the
   * order here without changing the cases would route values into the wrong slots.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  public GetLastAssociatedVinResponseItemJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("user", "vin", "state", "online");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"user\", \"vin\", \"state\", \"online\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "user");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"user\")");
    this.stringAdapter = stringAdapter;
    // Requested for the primitive boolean type and used only for online.
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "online");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ptySet(),\n      \"online\")");
    this.booleanAdapter = booleanAdapter;
  }

  /**
   * Reads one JSON object starting at its opening brace. Boxed locals start as null so that null
   * afterwards means the key never appeared.
   */
  @Override
  public GetLastAssociatedVinResponseItem fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String user = null;
    String vin = null;
    String state = null;
    Boolean online = null;
    while (reader.hasNext()) {
      // A -1 result means no name matched and none was consumed, so the name and its value are
      // skipped explicitly. A repeated key overwrites the earlier value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: {
          String string = this.stringAdapter.fromJson(reader);
          // A present key holding null is rejected immediately, not treated as missing.
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("user", "user", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"user\", \"user\",\n            reader)");
            throw jsonDataException1;
          } 
          user = string;
          break;
        }
        case 1: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("vin", "vin", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"vin\", \"vin\", reader)");
            throw jsonDataException1;
          } 
          vin = string;
          break;
        }
        case 2: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("state", "state", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"state\", …ate\",\n            reader)");
            throw jsonDataException1;
          } 
          state = string;
          break;
        }
        case 3: {
          Boolean bool1 = this.booleanAdapter.fromJson(reader);
          if (bool1 == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("online", "online", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"online\",…        \"online\", reader)");
            throw jsonDataException1;
          } 
          online = bool1;
          break;
        }
      } 
    } 
    // Presence checks run in key order after the object closes. For example,
    // {"state":"x","online":true} reports only the missing user.
    reader.endObject();
    if (user == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("user", "user", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"user\", \"user\", reader)");
      throw jsonDataException;
    } 
    if (vin == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("vin", "vin", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"vin\", \"vin\", reader)");
      throw jsonDataException;
    } 
    if (state == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("state", "state", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"state\", \"state\", reader)");
      throw jsonDataException;
    } 
    if (online == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("online", "online", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"online\", \"online\", reader)");
      throw jsonDataException;
    } 
    // online is unboxed here, once it is known to be non-null.
    return new GetLastAssociatedVinResponseItem(user, vin, state, online.booleanValue());
  }

  /**
   * Writes all four keys, with online boxed from the getter's primitive. A null item throws
   * NullPointerException instead of producing JSON null.
   */
  @Override
  public void toJson(JsonWriter writer, GetLastAssociatedVinResponseItem getLastAssociatedVinResponseItem) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(getLastAssociatedVinResponseItem, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("user");
    this.stringAdapter.toJson(writer, getLastAssociatedVinResponseItem.getUser());
    writer.name("vin");
    this.stringAdapter.toJson(writer, getLastAssociatedVinResponseItem.getVin());
    writer.name("state");
    this.stringAdapter.toJson(writer, getLastAssociatedVinResponseItem.getState());
    writer.name("online");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(getLastAssociatedVinResponseItem.getOnline()));
    writer.endObject();
  }

  /**
   * The capacity 54 is the label's exact length: 21 for the prefix, 32 for
   * GetLastAssociatedVinResponseItem and 1 for the closing parenthesis, so the builder never
   * resizes.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(54);
    stringBuilder.append("GeneratedJsonAdapter(").append("GetLastAssociatedVinResponseItem").append(')');
    String str2 = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).…builderAction).toString()");
    return str2;
  }
}
