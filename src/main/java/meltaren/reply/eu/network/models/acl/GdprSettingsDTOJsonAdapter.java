/*
 * Converts JSON objects with app, appModule, version, lang and policies to and from
 * GdprSettingsDTO using Moshi. Every field is optional: fromJson copies whatever it finds, leaves
 * absent or null keys as null, and never raises a missing-field error. toJson writes all five keys
 * in a fixed order.
 */
package meltaren.reply.eu.network.models.acl;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GdprSettingsDTOJsonAdapter extends JsonAdapter<GdprSettingsDTO> {
  /**
   * The index of each name here is its case number in fromJson, from app at 0 to policies at 4.
   */
  private final JsonReader.Options options;

  /**
   * One String adapter serves all four text fields, since none of them is required.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * Reads the policies array as a List of PolicyDTO. No null check is applied to the list here,
   * and its elements are left to the PolicyDTO adapter Moshi supplies.
   */
  private final JsonAdapter<List<PolicyDTO>> nullableListOfNullablePolicyDTOAdapter;

  public GdprSettingsDTOJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("app", "appModule", "version",
        "lang", "policies");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"app\", \"appModule\", \"\u2026      \"lang\", \"policies\")");
    this.options = of;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "app");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl\u2026\n      emptySet(), \"app\")");
    this.nullableStringAdapter = jsonAdapter;
    JsonAdapter<List<PolicyDTO>> jsonAdapter2 = moshi.adapter(Types.newParameterizedType(List.class, PolicyDTO.class), NoAnnotations.emptySet(), "policies");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(Types.newP\u2026ySet(),\n      \"policies\")");
    this.nullableListOfNullablePolicyDTOAdapter = jsonAdapter2;
  }

  @Override
  public GdprSettingsDTO fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String app = null;
    String appModule = null;
    String version = null;
    String lang = null;
    List<PolicyDTO> policies = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // An unknown key is skipped along with its value.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // Null is accepted without checks; if a key repeats, the later value, including a later
          // null, replaces the earlier one.
          app = this.nullableStringAdapter.fromJson(reader);
          break;
        case 1:
          appModule = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          version = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          lang = this.nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          policies = this.nullableListOfNullablePolicyDTOAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    // No validation runs before construction, so an empty object {} produces a GdprSettingsDTO
    // whose five fields are all null.
    return new GdprSettingsDTO(app, appModule, version, lang, policies);
  }

  @Override
  public void toJson(JsonWriter writer, GdprSettingsDTO value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Only the DTO itself must be non-null; null fields are passed to their adapters, and whether
    // they appear in the output depends on the writer's serializeNulls setting.
    Objects.requireNonNull(value,"value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("app");
    this.nullableStringAdapter.toJson(writer, value.getApp());
    writer.name("appModule");
    this.nullableStringAdapter.toJson(writer, value.getAppModule());
    writer.name("version");
    this.nullableStringAdapter.toJson(writer, value.getVersion());
    writer.name("lang");
    this.nullableStringAdapter.toJson(writer, value.getLang());
    writer.name("policies");
    this.nullableListOfNullablePolicyDTOAdapter.toJson(writer, value.getPolicies());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 37 is the exact length: 20 characters for "GeneratedJsonAdapter", 15 for "GdprSettingsDTO"
    // and 2 for the parentheses.
    String str = new StringBuilder(37).append("GeneratedJsonAdapter").append("(").append("GdprSettingsDTO").append(")").toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str;
  }
}
