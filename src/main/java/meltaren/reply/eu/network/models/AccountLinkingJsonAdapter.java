/*
 * Converts an AccountLinking to and from a JSON object whose single key, accountLinking, holds a
 * list of LinkedSkill. The constructor builds the key table and the list adapter once, and
 * fromJson and toJson reuse them on every call. Reading skips unknown keys and fails if
 * accountLinking is null or absent, while writing emits that one key.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class AccountLinkingJsonAdapter extends JsonAdapter<AccountLinking> {
  /**
   * Key table for selectName, which returns 0 for accountLinking and -1 for any other name.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<List<LinkedSkill>> listOfLinkedSkillAdapter;

  public AccountLinkingJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options a = JsonReader.Options.of("accountLinking");
    Intrinsics.checkNotNullExpressionValue(a, "of(\"accountLinking\")");
    this.options = a;
    // Requests a Moshi adapter for List<LinkedSkill> with no qualifier annotations; the last
    // argument names the field for error messages.
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, LinkedSkill.class), NoAnnotations.getInstance(), "accountLinking");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP\u2026ySet(), \"accountLinking\")");
    this.listOfLinkedSkillAdapter = adapter;
  }

  @Override
  public AccountLinking fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<LinkedSkill> list = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      // An unmatched name is skipped together with its value, so the reader stays aligned on the
      // next key.
      if (i != -1) {
        if (i != 0) {
          continue;
        }
        // A repeated key overwrites the earlier list, so the last occurrence wins.
        list = this.listOfLinkedSkillAdapter.fromJson(reader);
        if (list == null) {
          JsonDataException e = JsonUtils.unexpectedNull("accountLinking", "accountLinking", reader);
          Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"accountL\u2026\"accountLinking\", reader)");
          throw e;
        }
        continue;
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so an object lacking the key fails as a missing property, not as an
    // unexpected null.
    if (list == null) {
      JsonDataException e = JsonUtils.missingProperty("accountLinking", "accountLinking", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"account\u2026\"accountLinking\", reader)");
      throw e;
    }
    return new AccountLinking(list);
  }

  @Override
  public void toJson(JsonWriter writer, AccountLinking linking) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null model is rejected here; callers that must write null need the nullSafe wrapper.
    Objects.requireNonNull(linking, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("accountLinking");
    this.listOfLinkedSkillAdapter.toJson(writer, linking.getAccountLinking());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 36 is the 21-character prefix plus 14 for AccountLinking plus 1 for the closing
    // parenthesis.
    String s = new StringBuilder(36).append("GeneratedJsonAdapter(").append("AccountLinking").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
    return s;
  }
}
