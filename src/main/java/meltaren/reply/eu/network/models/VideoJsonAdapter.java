/*
 * Converts JSON objects with the keys Video1, VideoEWA1 and VideoEDA1 to and from Video values
 * using Moshi. fromJson requires only Video1 and tolerates the other two being null or absent.
 * toJson always writes all three keys in the same order.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class VideoJsonAdapter extends JsonAdapter<Video> {
  /**
   * The index of each name here is its case number in fromJson: Video1 is 0, VideoEWA1 is 1 and
   * VideoEDA1 is 2.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * This is a String adapter just like stringAdapter; only fromJson's null handling makes its
   * fields optional.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public VideoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("Video1", "VideoEWA1", "VideoEDA1");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"Video1\", \"VideoEWA1\",\n      \"VideoEDA1\")");
    this.options = of;
    JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "video1");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"video1\")");
    this.stringAdapter = jsonAdapter;
    JsonAdapter<String> jsonAdapter2 = moshi.adapter(String.class, NoAnnotations.emptySet(), "videoEwa");
    Intrinsics.checkNotNullExpressionValue(jsonAdapter2, "moshi.adapter(String::cl\u2026  emptySet(), \"videoEwa\")");
    this.nullableStringAdapter = jsonAdapter2;
  }

  @Override
  public Video fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String video1 = null;
    String videoEwa = null;
    String videoEda = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are skipped along with their values, so extra properties do not break
        // parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          video1 = this.stringAdapter.fromJson(reader);
          // A JSON null for Video1 fails immediately, while an absent Video1 is caught after the
          // loop by missingProperty. A repeated key keeps its last value.
          if (video1 == null) {
            JsonDataException exception = JsonUtils.unexpectedNull("video1", "Video1", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"video1\",\u2026        \"Video1\", reader)");
            throw exception;
          }
          break;
        case 1:
          // VideoEWA1 and VideoEDA1 may be null or missing; their locals then stay null and are
          // passed on unchanged.
          videoEwa = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          videoEda = this.nullableStringAdapter.fromJson(reader);
          break;
        default:
          break;
      }
    }
    reader.endObject();
    if (video1 == null) {
      JsonDataException exception = JsonUtils.missingProperty("video1", "Video1", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"video1\", \"Video1\", reader)");
      throw exception;
    }
    return new Video(video1, videoEwa, videoEda);
  }

  @Override
  public void toJson(JsonWriter writer, Video value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Video is rejected with NullPointerException; wrap the adapter with nullSafe to write
    // null.
    Objects.requireNonNull(value,"value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("Video1");
    this.stringAdapter.toJson(writer, value.getVideo1());
    writer.name("VideoEWA1");
    this.nullableStringAdapter.toJson(writer, value.getVideoEwa());
    writer.name("VideoEDA1");
    this.nullableStringAdapter.toJson(writer, value.getVideoEda());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 27 is exactly 20 characters for "GeneratedJsonAdapter", 5 for "Video" and 2 for the
    // parentheses.
    String str = new StringBuilder(27).append("GeneratedJsonAdapter").append("(").append("Video").append(")").toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).\u2026builderAction).toString()");
    return str;
  }
}
