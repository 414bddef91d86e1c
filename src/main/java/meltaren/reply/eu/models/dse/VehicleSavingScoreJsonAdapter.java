/*
 * Converts a VehicleSavingScore to and from a JSON object holding three nested Score objects under
 * auxiliaryBrake, tireProtection and total. One Score adapter from Moshi handles every nested
 * value, so each nested object follows that adapter's rules. Reading accepts keys in any order,
 * skips unknown ones and requires all three before construction. Writing emits the three keys in
 * that fixed order.
 */
package meltaren.reply.eu.models.dse;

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

public final class VehicleSavingScoreJsonAdapter extends JsonAdapter<VehicleSavingScore> {
    private final JsonReader.Options options;
    /**
     * Obtained once for Score.class and reused for all three keys.
     */
    private final JsonAdapter<Score> scoreAdapter;

    public VehicleSavingScoreJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("auxiliaryBrake", "tireProtection", "total");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"auxiliaryBrake\",\n   …tireProtection\", \"total\")");
        this.options = opts;
        JsonAdapter<Score> scoreJsonAdapter = moshi.adapter(Score.class, NoAnnotations.none(), "auxiliaryBrake");
        Intrinsics.checkNotNullExpressionValue(scoreJsonAdapter, "moshi.adapter(Score::cla…,\n      \"auxiliaryBrake\")");
        this.scoreAdapter = scoreJsonAdapter;
    }

    @Override
    public VehicleSavingScore fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // null means the key has not been seen yet. A repeated key overwrites the earlier Score.
        Score auxiliaryBrake = null;
        Score tireProtection = null;
        Score total = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Dispatch on key position: 0 reads auxiliaryBrake, 1 tireProtection and 2 total.
                // A null from the nested adapter is rejected at once as an unexpected null.
                if (index != 0) {
                    if (index != 1) {
                        // With a three-entry table, only position 2 can reach here, so the index
                        // test just guards the total read.
                        if (index == 2 && (total = this.scoreAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = JsonUtils.unexpectedNull("total", "total", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"total\", …tal\",\n            reader)");
                            throw unexpectedNull;
                        }
                    } else if ((tireProtection = this.scoreAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull2 = JsonUtils.unexpectedNull("tireProtection", "tireProtection", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"tireProt…\"tireProtection\", reader)");
                        throw unexpectedNull2;
                    }
                } else if ((auxiliaryBrake = this.scoreAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull3 = JsonUtils.unexpectedNull("auxiliaryBrake", "auxiliaryBrake", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"auxiliar…\"auxiliaryBrake\", reader)");
                    throw unexpectedNull3;
                }
            } else {
                // Unknown keys are dropped together with their whole value, even a nested object,
                // so reading resumes at the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject in the order auxiliaryBrake, tireProtection, total. So if
        // tireProtection and total are both absent, the error names tireProtection.
        if (auxiliaryBrake == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("auxiliaryBrake", "auxiliaryBrake", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"auxilia…\"auxiliaryBrake\", reader)");
            throw missingProperty;
        } else if (tireProtection == null) {
            JsonDataException missingProperty2 = JsonUtils.missingProperty("tireProtection", "tireProtection", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"tirePro…\"tireProtection\", reader)");
            throw missingProperty2;
        } else if (total != null) {
            // All three Scores are non-null here, because each missing one branches to an
            // exception.
            return new VehicleSavingScore(auxiliaryBrake, tireProtection, total);
        } else {
            JsonDataException missingProperty3 = JsonUtils.missingProperty("total", "total", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"total\", \"total\", reader)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter writer, VehicleSavingScore vehicleSavingScore) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null VehicleSavingScore is refused with a NullPointerException that points to
        // nullSafe().
        Objects.requireNonNull(vehicleSavingScore, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("auxiliaryBrake");
        // Each getter's result goes straight to the shared adapter, which writes it as a nested
        // object under the name just written.
        this.scoreAdapter.toJson(writer, vehicleSavingScore.getAuxiliaryBrake());
        writer.name("tireProtection");
        this.scoreAdapter.toJson(writer, vehicleSavingScore.getTireProtection());
        writer.name("total");
        this.scoreAdapter.toJson(writer, vehicleSavingScore.getTotal());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 40 is 21 characters for the prefix, 18 for VehicleSavingScore and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter(");
        sb.append("VehicleSavingScore");
        sb.append(')');
        String obj = sb.toString();
        Intrinsics.checkNotNullExpressionValue(obj, "StringBuilder(capacity).…builderAction).toString()");
        return obj;
    }
}
