/*
 * Converts between JSON objects and PolicyDTO values with Moshi, reading and writing nine keys
 * that are all optional. The constructor resolves one delegate adapter per value type (Integer,
 * String, Boolean) from the supplied Moshi instance and caches them alongside a name table.
 * fromJson and toJson share these delegates, so every String key goes through the same adapter.
 * Reading accepts keys in any order and leaves an absent key as null instead of failing; writing
 * emits the keys in a fixed order.
 */
package meltaren.reply.eu.network.models.acl;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

public final class PolicyDTOJsonAdapter extends JsonAdapter<PolicyDTO> {
  /**
   * Name table for selectName; a key's position here is its case number in fromJson, so reordering
   * these strings means renumbering the switch.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Integer> nullableIntAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  public PolicyDTOJsonAdapter(Moshi moshi) {
    JsonReader.Options names = JsonReader.Options.of(
        "id", 
        "type", 
        "name", 
        "required", 
        "title", 
        "description", 
        "acceptLabel", 
        "denyLabel", 
        "accepted");

    this.options = names;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
    this.nullableIntAdapter = intAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    this.nullableStringAdapter = stringAdapter;
    JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "required");
    this.nullableBooleanAdapter = booleanAdapter;
  }

  @Override
  public String toString() {
    // Capacity 31 is 21 characters of "GeneratedJsonAdapter(" plus 9 of "PolicyDTO" plus the
    // closing parenthesis, so the builder never has to grow.
    StringBuilder builder = new StringBuilder(31).append("GeneratedJsonAdapter(").append("PolicyDTO");
    builder.append(')');
    String result = builder.toString();
    return result;
  }

  @Override
  public PolicyDTO fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Every local starts null and stays null if its key never appears, so {} produces a PolicyDTO
    // whose nine fields are all null.
    Integer id = null;
    String type = null;
    String name = null;
    Boolean required = null;
    String title = null;
    String description = null;
    String acceptLabel = null;
    String denyLabel = null;
    Boolean accepted = null;
    while (reader.hasNext()) {
      // selectName returns the index of the matching key in options, or -1 for a key not in the
      // table.
      switch (reader.selectName(this.options)) {
        case -1:
          // Unknown keys lose both name and value, so an extra member such as {"extra":[1,2]} is
          // ignored rather than rejected.
          reader.skipName();
          reader.skipValue();
          continue;
        case 0:
          // A repeated key overwrites the earlier value, e.g. {"id":1,"id":2} yields id 2; a JSON
          // null is stored as null because no check follows.
          id = this.nullableIntAdapter.fromJson(reader);
          break;
        case 1:
          type = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          name = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          required = this.nullableBooleanAdapter.fromJson(reader);
          break;
        case 4:
          title = this.nullableStringAdapter.fromJson(reader);
          break;
        case 5:
          description = this.nullableStringAdapter.fromJson(reader);
          break;
        case 6:
          acceptLabel = this.nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          denyLabel = this.nullableStringAdapter.fromJson(reader);
          break;
        case 8:
          accepted = this.nullableBooleanAdapter.fromJson(reader);
          continue;
        default:
          continue;
      }
    }
    // The closing brace is consumed before construction, so the DTO is built only after the whole
    // object has been read.
    reader.endObject();
    return new PolicyDTO(id, type, name, required, title, description, acceptLabel, denyLabel, accepted);
  }

  @Override
  public void toJson(JsonWriter writer, PolicyDTO dto) throws IOException {
    if (dto != null) {
      writer.beginObject();
      // Each key is written even when its value is null; whether such a key appears then depends
      // on the writer's serializeNulls setting.
      writer.name("id");
      this.nullableIntAdapter.toJson(writer, dto.getId());
      writer.name("type");
      this.nullableStringAdapter.toJson(writer, dto.getType());
      writer.name("name");
      this.nullableStringAdapter.toJson(writer, dto.getName());
      writer.name("required");
      this.nullableBooleanAdapter.toJson(writer, dto.getRequired());
      writer.name("title");
      this.nullableStringAdapter.toJson(writer, dto.getTitle());
      writer.name("description");
      this.nullableStringAdapter.toJson(writer, dto.getDescription());
      writer.name("acceptLabel");
      this.nullableStringAdapter.toJson(writer, dto.getAcceptLabel());
      writer.name("denyLabel");
      this.nullableStringAdapter.toJson(writer, dto.getDenyLabel());
      writer.name("accepted");
      this.nullableBooleanAdapter.toJson(writer, dto.getAccepted());
      writer.endObject();
      return;
    }
    // A null PolicyDTO is rejected here; the message points callers to the nullSafe() wrapper.
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
