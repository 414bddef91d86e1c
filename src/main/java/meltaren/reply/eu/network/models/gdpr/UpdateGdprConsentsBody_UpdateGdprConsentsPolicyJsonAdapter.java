/*
 * Converts one consent-policy object between JSON and
 * UpdateGdprConsentsBody.UpdateGdprConsentsPolicy, and requires all nine keys to be present and
 * non-null. The constructor takes three value adapters from the given Moshi instance once, and
 * both directions reuse them. fromJson fills nine local slots in whatever key order the input
 * uses, checks every slot after the object closes, and only then builds the policy. toJson writes
 * the same nine keys back in one fixed order. A read followed by a write therefore keeps the
 * values but drops unknown keys and the input's key order.
 */
package meltaren.reply.eu.network.models.gdpr;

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
 * {@code JsonAdapter} for {@link UpdateGdprConsentsBody.UpdateGdprConsentsPolicy}.
 * */
public final class UpdateGdprConsentsBody_UpdateGdprConsentsPolicyJsonAdapter extends JsonAdapter<UpdateGdprConsentsBody.UpdateGdprConsentsPolicy> {
  /**
   * Key table that selectName matches against. Each name's position in it is the case number used
   * in fromJson, so id is 0 and accepted is 8. Inserting or reordering a name shifts every case
   * after it.
   */
  private final JsonReader.Options options;

  /**
   * Requested for the primitive int type and used only for id, in both directions.
   */
  private final JsonAdapter<Integer> intAdapter;

  /**
   * One instance serves all six text keys: type, name, title, description, acceptLabel and
   * denyLabel.
   */
  private final JsonAdapter<String> stringAdapter;

  /**
   * Shared by the two flags, required and accepted, and requested for the primitive boolean type.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  public UpdateGdprConsentsBody_UpdateGdprConsentsPolicyJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("id", "type", "name", "required", "title", "description", "acceptLabel", "denyLabel", "accepted");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"id\", \"type\", \"name\",… \"denyLabel\", \"accepted\")");
    this.options = options;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
    this.intAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "required");
    Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"required\")");
    this.booleanAdapter = booleanAdapter;
  }

  /**
   * Reads exactly one JSON object, so the reader must sit at its opening brace for beginObject to
   * succeed. On success the reader is left just past the closing brace. On any failure a
   * JsonDataException or IOException escapes, and no policy is built.
   */
  @Override
  public UpdateGdprConsentsBody.UpdateGdprConsentsPolicy fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed locals start as null, so after the loop null means the key never appeared. A key that
    // appears twice keeps only its last value.
    Integer idValue = null;
    String typeValue = null;
    String nameValue = null;
    Boolean requiredValue = null;
    String titleValue = null;
    String descriptionValue = null;
    String acceptLabelValue = null;
    String denyLabelValue = null;
    Boolean acceptedValue = null;
    while (reader.hasNext()) {
      // selectName returns the matching name's index in options, or -1 when no name matches.
      switch (reader.selectName(this.options)) {
        case -1:
          // On -1 no name has been consumed, so the name and then its value are skipped
          // explicitly. An unknown entry such as "extra": [1, 2] is dropped without error.
          reader.skipName();
          reader.skipValue();
          break;
        case 0: {
          Integer integer = this.intAdapter.fromJson(reader);
          // A present key whose adapter yields null is rejected at once, before later keys are
          // read, rather than being treated as absent.
          if (integer == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"id\", \"id\", reader)");
            throw jsonDataException1;
          } 
          idValue = integer;
          break;
        }
        case 1: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"type\", \"type\",\n            reader)");
            throw jsonDataException1;
          } 
          typeValue = string;
          break;
        }
        case 2: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("name", "name", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"name\", \"name\",\n            reader)");
            throw jsonDataException1;
          } 
          nameValue = string;
          break;
        }
        case 3: {
          Boolean bool = this.booleanAdapter.fromJson(reader);
          if (bool == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("required", "required", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"required…      \"required\", reader)");
            throw jsonDataException1;
          } 
          requiredValue = bool;
          break;
        }
        case 4: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"title\", …tle\",\n            reader)");
            throw jsonDataException1;
          } 
          titleValue = string;
          break;
        }
        case 5: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("description", "description", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"descript…\", \"description\", reader)");
            throw jsonDataException1;
          } 
          descriptionValue = string;
          break;
        }
        case 6: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("acceptLabel", "acceptLabel", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"acceptLa…\", \"acceptLabel\", reader)");
            throw jsonDataException1;
          } 
          acceptLabelValue = string;
          break;
        }
        case 7: {
          String string = this.stringAdapter.fromJson(reader);
          if (string == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("denyLabel", "denyLabel", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"denyLabe…     \"denyLabel\", reader)");
            throw jsonDataException1;
          } 
          denyLabelValue = string;
          break;
        }
        case 8: {
          Boolean bool = this.booleanAdapter.fromJson(reader);
          if (bool == null) {
            JsonDataException jsonDataException1 = JsonUtils.unexpectedNull("accepted", "accepted", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException1, "unexpectedNull(\"accepted…      \"accepted\", reader)");
            throw jsonDataException1;
          } 
          acceptedValue = bool;
          break;
        }
      } 
    } 
    // The object is closed before presence is checked, so the whole object has been consumed. The
    // checks then run in key order, so an object lacking both id and title reports only id.
    reader.endObject();
    if (idValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("id", "id", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"id\", \"id\", reader)");
      throw jsonDataException;
    } 
    // Unboxed as soon as id is known to be non-null; required is handled the same way further
    // down.
    int n = idValue.intValue();
    if (typeValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"type\", \"type\", reader)");
      throw jsonDataException;
    } 
    if (nameValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("name", "name", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"name\", \"name\", reader)");
      throw jsonDataException;
    } 
    if (requiredValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("required", "required", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"required\", \"required\", reader)");
      throw jsonDataException;
    } 
    boolean bool1 = requiredValue.booleanValue();
    if (titleValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("title", "title", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"title\", \"title\", reader)");
      throw jsonDataException;
    } 
    if (descriptionValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("description", "description", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"descrip…ion\",\n            reader)");
      throw jsonDataException;
    } 
    if (acceptLabelValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("acceptLabel", "acceptLabel", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"acceptL…bel\",\n            reader)");
      throw jsonDataException;
    } 
    if (denyLabelValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("denyLabel", "denyLabel", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"denyLabel\", \"denyLabel\", reader)");
      throw jsonDataException;
    } 
    if (acceptedValue == null) {
      JsonDataException jsonDataException = JsonUtils.missingProperty("accepted", "accepted", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"accepted\", \"accepted\", reader)");
      throw jsonDataException;
    } 
    // Every slot is non-null at this point, and id and both flags are passed as primitive values.
    return new UpdateGdprConsentsBody.UpdateGdprConsentsPolicy(n, typeValue, nameValue, bool1, titleValue, descriptionValue, acceptLabelValue, denyLabelValue, acceptedValue.booleanValue());
  }

  /**
   * Writes the policy as one object with all nine keys. A null policy throws NullPointerException
   * with the given message instead of writing JSON null.
   */
  @Override
  public void toJson(JsonWriter writer, UpdateGdprConsentsBody.UpdateGdprConsentsPolicy updateGdprConsentsPolicy) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(updateGdprConsentsPolicy, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("id");
    // id, required and accepted come from the getters as primitives and are boxed for the generic
    // adapters.
    this.intAdapter.toJson(writer, Integer.valueOf(updateGdprConsentsPolicy.getId()));
    writer.name("type");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getType());
    writer.name("name");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getName());
    writer.name("required");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(updateGdprConsentsPolicy.getRequired()));
    writer.name("title");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getTitle());
    writer.name("description");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getDescription());
    writer.name("acceptLabel");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getAcceptLabel());
    writer.name("denyLabel");
    this.stringAdapter.toJson(writer, updateGdprConsentsPolicy.getDenyLabel());
    writer.name("accepted");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(updateGdprConsentsPolicy.getAccepted()));
    writer.endObject();
  }

  /**
   * Returns the fixed label GeneratedJsonAdapter(UpdateGdprConsentsBody.UpdateGdprConsentsPolicy).
   * The capacity 69 is its exact length: 21 for the prefix, 47 for the type name and 1 for the
   * closing parenthesis, so the builder never grows.
   */
  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(69);
    stringBuilder.append("GeneratedJsonAdapter(").append("UpdateGdprConsentsBody.UpdateGdprConsentsPolicy").append(')');
    String str2 = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str2, "StringBuilder(capacity).…builderAction).toString()");
    return str2;
  }
}
