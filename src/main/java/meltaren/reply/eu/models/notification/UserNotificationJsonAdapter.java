/*
 * Converts UserNotification objects to and from JSON objects with Moshi, mapping each JSON key to
 * one constructor argument. The constructor fetches one delegate adapter per value type from the
 * Moshi instance, plus the key table used for matching. fromJson and toJson only read these final
 * fields, so an instance keeps no per-call state. fromJson accepts keys in any order, rejects
 * explicit nulls and absent keys for the seven required values, and leaves vin, user and action
 * null when missing. toJson writes the same ten keys, so its output reads back through fromJson.
 */
package meltaren.reply.eu.models.notification;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class UserNotificationJsonAdapter extends JsonAdapter<UserNotification> {
  /**
   * Key table for selectName; the position of each name here is the case number in fromJson, so
   * reordering or inserting a name means renumbering every case.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Built for the primitive int type, so fromJson unboxes its results into int constructor
   * arguments only after a null check.
   */
  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Long> longAdapter;

  private final JsonAdapter<List<UserNotification.Button>> listOfButtonAdapter;

  /**
   * Obtained the same way as stringAdapter; the difference is only in use, since the fields read
   * through it keep a null result instead of throwing.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public UserNotificationJsonAdapter(Moshi moshi) {
    // Each Intrinsics check throws at once when its value is null, so a bad Moshi or failed lookup
    // fails here and not on first use.
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("notificationId", "title", "description",
        "iconId", "severity", "receiveDate", "buttons", "vin", "user", "action");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"notificationId\", \"ti… \"vin\", \"user\", \"action\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.emptySet(), "iconId");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…va, emptySet(), \"iconId\")");
    this.intAdapter = intAdapter;
    JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, NoAnnotations.emptySet(),
        "receiveDate");
    Intrinsics.checkNotNullExpressionValue(longAdapter, "moshi.adapter(Long::clas…t(),\n      \"receiveDate\")");
    this.longAdapter = longAdapter;
    JsonAdapter<List<UserNotification.Button>> listOfButtonAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, UserNotification.Button.class),
        NoAnnotations.emptySet(), "_buttons");
    Intrinsics.checkNotNullExpressionValue(listOfButtonAdapter, "moshi.adapter(Types.newP…, emptySet(), \"_buttons\")");
    this.listOfButtonAdapter = listOfButtonAdapter;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(),
        "_vin");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…      emptySet(), \"_vin\")");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public UserNotification fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // Fails with the reader's own exception if the next token is not an object start, before any
    // field is read.
    reader.beginObject();
    // Boxed locals start null so that, after the loop, null means the key never appeared.
    Integer _iconId = null;
    Integer _severity = null;
    String id = null;
    String _title = null;
    String _description = null;
    Long _receiveDate = null;
    List<UserNotification.Button> _buttons = null;
    String _vin = null;
    String user = null;
    String action = null;
    // A key repeated in the input is read again and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys return -1 without being consumed, so both the name and its whole value,
        // even a nested object or array, must be skipped. Example: an extra "color":{"r":1} is
        // dropped.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          id = this.stringAdapter.fromJson(reader);
          // An explicit JSON null for a required key fails here with unexpectedNull, naming both
          // the property and the JSON key, so it is told apart from a missing key.
          if (id == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("id", "notificationId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"id\",\n   …\"notificationId\", reader)");
            throw exception;
          }
          break;
        case 1:
          _title = this.stringAdapter.fromJson(reader);
          if (_title == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("_title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"_title\",…tle\",\n            reader)");
            throw exception;
          }
          break;
        case 2:
          _description = this.stringAdapter.fromJson(reader);
          if (_description == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("_description", "description", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"_descrip…\", \"description\", reader)");
            throw exception;
          }
          break;
        case 3:
          _iconId = this.intAdapter.fromJson(reader);
          if (_iconId == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("iconId", "iconId", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"iconId\",…nId\",\n            reader)");
            throw exception;
          }
          break;
        case 4:
          _severity = this.intAdapter.fromJson(reader);
          if (_severity == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("_severity", "severity", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"_severit…      \"severity\", reader)");
            throw exception;
          }
          break;
        case 5:
          _receiveDate = this.longAdapter.fromJson(reader);
          if (_receiveDate == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("receiveDate", "receiveDate", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"receiveD…   \"receiveDate\", reader)");
            throw exception;
          }
          break;
        case 6:
          _buttons = this.listOfButtonAdapter.fromJson(reader);
          if (_buttons == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("_buttons", "buttons", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"_buttons\", \"buttons\", reader)");
            throw exception;
          }
          break;
        // Cases 7 to 9 accept null, so "vin":null and an absent vin both give null.
        case 7:
          _vin = this.nullableStringAdapter.fromJson(reader);
          break;
        case 8:
          user = this.nullableStringAdapter.fromJson(reader);
          break;
        case 9:
          action = this.nullableStringAdapter.fromJson(reader);
          break;
        default:
      }
    }
    // Consumes the closing brace; the required-value checks run only after the whole object has
    // been read.
    reader.endObject();
    // Missing keys are checked in a fixed order, so only the first absent one is reported.
    // Example: an object with only "title" fails on notificationId, not on the other six.
    if (id == null) {
      JsonDataException exception = JsonUtils.missingProperty("id", "notificationId", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"id\", \"notificationId\", reader)");
      throw exception;
    }
    if (_title == null) {
      JsonDataException exception = JsonUtils.missingProperty("_title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"_title\", \"title\", reader)");
      throw exception;
    }
    if (_description == null) {
      JsonDataException exception = JsonUtils.missingProperty("_description", "description", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"_descri…ion\",\n            reader)");
      throw exception;
    }
    if (_iconId == null) {
      JsonDataException exception = JsonUtils.missingProperty("iconId", "iconId", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"iconId\", \"iconId\", reader)");
      throw exception;
    }
    // Unboxing is safe only after the null check above; moving it earlier would throw a
    // NullPointerException instead of a JsonDataException.
    int _tmp__iconId = _iconId;
    if (_severity == null) {
      JsonDataException exception = JsonUtils.missingProperty("_severity", "severity", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"_severity\", \"severity\", reader)");
      throw exception;
    }
    int _tmp__severity = _severity;
    if (_receiveDate == null) {
      JsonDataException exception = JsonUtils.missingProperty("receiveDate", "receiveDate", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"receive…ate\",\n            reader)");
      throw exception;
    }
    long _tmp__receiveDate = _receiveDate;
    if (_buttons == null) {
      JsonDataException exception = JsonUtils.missingProperty("_buttons", "buttons", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"_buttons\", \"buttons\", reader)");
      throw exception;
    }
    // Example:
    // {"notificationId":"a","title":"t","description":"d","iconId":3,"severity":1,"receiveDate":5,"buttons":[]}
    // yields ids "a", icon 3, severity 1, date 5, no buttons, and null vin, user and action.
    return new UserNotification(id, _title, _description, _tmp__iconId, _tmp__severity, _tmp__receiveDate, _buttons, _vin, user, action);
  }

  @Override
  public void toJson(JsonWriter writer, UserNotification value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null input is refused here rather than written as JSON null; callers needing that must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Keys are written in the same names fromJson matches, with id under "notificationId", so
    // written output can be read back.
    writer.beginObject();
    writer.name("notificationId");
    this.stringAdapter.toJson(writer, value_.getId());
    writer.name("title");
    this.stringAdapter.toJson(writer, value_.get_title());
    writer.name("description");
    this.stringAdapter.toJson(writer, value_.get_description());
    writer.name("iconId");
    this.intAdapter.toJson(writer, value_.getIconId());
    writer.name("severity");
    this.intAdapter.toJson(writer, value_.get_severity());
    writer.name("receiveDate");
    this.longAdapter.toJson(writer, value_.getReceiveDate());
    writer.name("buttons");
    this.listOfButtonAdapter.toJson(writer, value_.get_buttons());
    // The three nullable values are still named here; whether a null is emitted or dropped follows
    // the writer's serializeNulls setting.
    writer.name("vin");
    this.nullableStringAdapter.toJson(writer, value_.get_vin());
    writer.name("user");
    this.nullableStringAdapter.toJson(writer, value_.getUser());
    writer.name("action");
    this.nullableStringAdapter.toJson(writer, value_.getAction());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity 38 is the exact result length: 20 characters of prefix, two parentheses and 16
    // of the type name.
    StringBuilder stringBuilder = new StringBuilder(38);
    stringBuilder.append("GeneratedJsonAdapter");
    stringBuilder.append('(');
    stringBuilder.append("UserNotification");
    stringBuilder.append(')');
    String result = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
