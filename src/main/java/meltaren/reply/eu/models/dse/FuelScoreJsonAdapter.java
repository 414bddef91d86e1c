/*
 * Converts FuelScore objects to and from JSON objects with four keys: acceleration, deceleration,
 * engineUse and total. The constructor gets one sub-adapter per value type from Moshi, and each
 * key's value is read and written through it. Reading collects each field into a local variable.
 * An explicit null is rejected as soon as it is read, and a missing key is rejected after the
 * object closes; then FuelScore is built from all four values. Writing emits the same four keys in
 * a fixed order, and the adapter keeps no mutable state of its own after construction.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.SetUtils;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class FuelScoreJsonAdapter extends JsonAdapter<FuelScore> {
    /**
     * Handles the deceleration value, the only field typed DecelerationScore.
     */
    private final JsonAdapter<DecelerationScore> decelerationScoreAdapter;

    private final JsonAdapter<EngineUseScore> engineUseScoreAdapter;

    /**
     * Key table for selectName. Each key's position (acceleration 0, deceleration 1, engineUse 2,
     * total 3) is the index the read loop branches on, so reordering these strings changes which
     * field each key fills.
     */
    private final JsonReader.Options options;

    /**
     * Shared by the acceleration and total fields, since both are typed Score.
     */
    private final JsonAdapter<Score> scoreAdapter;

    public FuelScoreJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("acceleration", "deceleration", "engineUse", "total");
        // Each checkNotNull call asserts that the call before it returned non-null; its message
        // text is used only if that assertion fails.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"acceleration\", \"dece\u2026    \"engineUse\", \"total\")");
        this.options = options;
        // Sub-adapters are looked up with no qualifier annotations (the empty set); the last
        // argument names the field the adapter is requested for.
        JsonAdapter<Score> scoreJsonAdapter = moshi.adapter(Score.class, SetUtils.emptySet(), "acceleration");
        Intrinsics.checkNotNullExpressionValue(scoreJsonAdapter, "moshi.adapter(Score::cla\u2026(),\n      \"acceleration\")");
        this.scoreAdapter = scoreJsonAdapter;
        JsonAdapter<DecelerationScore> decelerationJsonAdapter = moshi.adapter(DecelerationScore.class, SetUtils.emptySet(), "deceleration");
        Intrinsics.checkNotNullExpressionValue(decelerationJsonAdapter, "moshi.adapter(Decelerati\u2026ptySet(), \"deceleration\")");
        this.decelerationScoreAdapter = decelerationJsonAdapter;
        JsonAdapter<EngineUseScore> engineUseJsonAdapter = moshi.adapter(EngineUseScore.class, SetUtils.emptySet(), "engineUse");
        Intrinsics.checkNotNullExpressionValue(engineUseJsonAdapter, "moshi.adapter(EngineUseS\u2026 emptySet(), \"engineUse\")");
        this.engineUseScoreAdapter = engineUseJsonAdapter;
    }

    @Override
    public FuelScore fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The locals below start as null and double as "seen" flags: a key that never appears
        // leaves its local null, and the checks after endObject turn that into a missing-property
        // error.
        reader.beginObject();
        Score score1 = null;
        Score score2 = null;
        DecelerationScore decelerationScore = null;
        EngineUseScore engineUseScore = null;
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a key not listed there.
            // For example, {"total":…,"extra":1} yields 3 and then -1.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The branches resolve index 0 as acceleration, 1 as deceleration, 2 as engineUse
                // and 3 as total.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                continue;
                            } else {
                                // A repeated key is read again and overwrites the earlier value.
                                // An explicit JSON null throws at once instead of waiting for the
                                // final checks.
                                Score score = this.scoreAdapter.fromJson(reader);
                                score2 = score;
                                if (score == null) {
                                    JsonDataException unexpectedNull = JsonUtils.unexpectedNull("total", "total", reader);
                                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"total\", \u2026tal\",\n            reader)");
                                    throw unexpectedNull;
                                }
                                continue;
                            }
                        } else {
                            EngineUseScore engineUseScore1 = this.engineUseScoreAdapter.fromJson(reader);
                            engineUseScore = engineUseScore1;
                            if (engineUseScore1 == null) {
                                JsonDataException unexpectedNull = JsonUtils.unexpectedNull("engineUse", "engineUse", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"engineUse\", \"engineUse\", reader)");
                                throw unexpectedNull;
                            }
                            continue;
                        }
                    } else {
                        DecelerationScore decelerationScore1 = this.decelerationScoreAdapter.fromJson(reader);
                        decelerationScore = decelerationScore1;
                        if (decelerationScore1 == null) {
                            JsonDataException unexpectedNull = JsonUtils.unexpectedNull("deceleration", "deceleration", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"decelera\u2026, \"deceleration\", reader)");
                            throw unexpectedNull;
                        }
                        continue;
                    }
                } else {
                    Score score = this.scoreAdapter.fromJson(reader);
                    score1 = score;
                    if (score == null) {
                        JsonDataException unexpectedNull = JsonUtils.unexpectedNull("acceleration", "acceleration", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"accelera\u2026, \"acceleration\", reader)");
                        throw unexpectedNull;
                    }
                    continue;
                }
            }
            // Unknown field: skip its name and value
            reader.skipName();
            // Skipping the value as well as the name leaves the reader at the next name, however
            // deeply the unknown value nests.
            reader.skipValue();
        }
        // Consumes the closing brace; only once the whole object has been read can a key's absence
        // be judged.
        reader.endObject();
        // Missing keys are checked in the order acceleration, deceleration, engineUse, total, so
        // only the first absent one is reported. For example, an object holding only total fails
        // on acceleration.
        if (score1 == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("acceleration", "acceleration", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"acceler\u2026ion\",\n            reader)");
            throw missingProperty;
        } else if (decelerationScore == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("deceleration", "deceleration", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"deceler\u2026ion\",\n            reader)");
            throw missingProperty;
        } else if (engineUseScore == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("engineUse", "engineUse", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"engineUse\", \"engineUse\", reader)");
            throw missingProperty;
        } else if (score2 != null) {
            // score1 is the acceleration and score2 the total; the four values are passed in the
            // order acceleration, deceleration, engineUse, total.
            return new FuelScore(score1, decelerationScore, engineUseScore, score2);
        } else {
            JsonDataException missingProperty = JsonUtils.missingProperty("total", "total", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"total\", \"total\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, FuelScore value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null FuelScore throws NullPointerException here instead of writing JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Writes the same four key names that fromJson looks up, in the same order on every call.
        writer.beginObject();
        writer.name("acceleration");
        this.scoreAdapter.toJson(writer, value_.getAcceleration());
        writer.name("deceleration");
        this.decelerationScoreAdapter.toJson(writer, value_.getDeceleration());
        writer.name("engineUse");
        this.engineUseScoreAdapter.toJson(writer, value_.getEngineUse());
        writer.name("total");
        // The total goes through the same Score adapter as acceleration.
        this.scoreAdapter.toJson(writer, value_.getTotal());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 31 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 9 for
        // "FuelScore" and 1 for ")".
        StringBuilder stringBuilder = new StringBuilder(31);
        stringBuilder.append("GeneratedJsonAdapter(").append("FuelScore").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
