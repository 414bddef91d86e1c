/*
 * Reads and writes one category entry, a JSON object with optional "name" and "max" keys, using a
 * cached String adapter and Integer adapter. Absent keys leave null, so {} decodes to a category
 * with both fields null.
 */
package meltaren.reply.eu.network.models.fidelity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

public final class FidelityProgramPointsResponse_FidelityCategoryJsonAdapter extends
    JsonAdapter<FidelityProgramPointsResponse.FidelityCategory> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Integer> nullableIntAdapter;

  public FidelityProgramPointsResponse_FidelityCategoryJsonAdapter(Moshi moshi) {
    // Index 0 is name, index 1 is max.
    JsonReader.Options names = JsonReader.Options.of("name", "max");

    this.options = names;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "name");

    this.nullableStringAdapter = stringAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "max");

    this.nullableIntAdapter = intAdapter;
  }

  @Override
  public String toString() {
    // 68 is 21 characters of prefix, 46 of the nested class name and the closing parenthesis.
    StringBuilder builder = new StringBuilder(68).append("GeneratedJsonAdapter(")
          .append("FidelityProgramPointsResponse.FidelityCategory");

    builder.append(')');

    String result = builder.toString();
    return result;
  }

  @Override
  public FidelityProgramPointsResponse.FidelityCategory fromJson(JsonReader reader) throws IOException {
    reader.beginObject();

    String name = null;
    Integer max = null;

    while (reader.hasNext()) {
      // With two names selectName yields only -1, 0 or 1, each handled below; case 1 simply ends
      // at the switch's close.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // A repeated key overwrites, e.g. {"name":"A","name":"B"} yields name B; JSON null is
          // accepted.
          name = this.nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          max = this.nullableIntAdapter.fromJson(reader);
      }
    }
    reader.endObject();
    return new FidelityProgramPointsResponse.FidelityCategory(name, max);
  }

  @Override
  public void toJson(JsonWriter writer, FidelityProgramPointsResponse.FidelityCategory category) throws IOException {
    if (category != null) {
      // Both keys are always written, name before max.
      writer.beginObject();
      writer.name("name");
      this.nullableStringAdapter.toJson(writer, category.getName());
      writer.name("max");

      this.nullableIntAdapter.toJson(writer,
          category.getMax());

      writer.endObject();
      return;
    }
    // A null category is rejected; the message points callers to nullSafe().
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
