/*
 * fromJson matches names with selectName: index 0 is result, 1 is description, and any other name
 * is skipped together with its value. result is checked twice. An explicit null throws
 * unexpectedNull at once, and an absent key throws missingProperty after the object ends.
 * description may be null or absent. toJson writes result first, then description.
 */
package meltaren.reply.eu.models.pbu;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import collections.NoAnnotations;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads PbuStatus (the gateway's update status) with a required "result" and a nullable
 * "description".
 */
public final class PbuStatusJsonAdapter extends JsonAdapter<PbuStatus> {
    /**
     * Names are matched by position in this list, so the case numbers in fromJson depend on this
     * order.
     */
    private final JsonReader.Options options = JsonReader.Options.of("result", "description");

    private final JsonAdapter<String> stringAdapter;

    public PbuStatusJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // One adapter serves both fields; the "result" argument only names the property in Moshi's
        // error messages.
        this.stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "result");
    }

    @Override
    public PbuStatus fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String result = null;
        String description = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    result = this.stringAdapter.fromJson(reader);
                    // Catches an explicit null, as in {"result": null}.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader);
                    }
                    break;
                case 1:
                    description = this.stringAdapter.fromJson(reader);
                    break;
                default:
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail the read.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Catches a result key that never appeared, as in {"description": "x"}.
        if (result == null) {
            throw Util.missingProperty("result", "result", reader);
        }
        return new PbuStatus(result, description);
    }

    @Override
    public void toJson(JsonWriter writer, PbuStatus value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        this.stringAdapter.toJson(writer, value_.getResult());
        writer.name("description");
        this.stringAdapter.toJson(writer, value_.getDescription());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PbuStatus)";
    }
}
