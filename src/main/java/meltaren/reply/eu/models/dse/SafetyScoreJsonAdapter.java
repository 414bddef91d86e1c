/*
 * Converts between JSON objects and SafetyScore values using Moshi's streaming API. The
 * constructor resolves a name table and two Score adapters that fromJson and toJson share; the
 * table order fixes which case in fromJson handles each name and the order in which toJson writes
 * them. Ten scores are optional and total is required, so a read fails if total is absent or is an
 * explicit JSON null.
 */
package meltaren.reply.eu.models.dse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class SafetyScoreJsonAdapter extends JsonAdapter<SafetyScore> {
    private final JsonReader.Options options;
    /**
     * Both adapters are looked up for Score.class and differ only in the field name passed to
     * Moshi; the rule that total is non-null comes from the checks in fromJson, not from the
     * adapter.
     */
    private final JsonAdapter<Score> nullableScoreAdapter;
    private final JsonAdapter<Score> scoreAdapter;

    public SafetyScoreJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0 to 9 are the optional scores and index 10 is total, matching the case labels
        // below.
        JsonReader.Options options = JsonReader.Options.of("ldsw", "aebs", "adaptiveCc", "espAbsAsr", "safeDistance", "tireSafety", "handbrake", "steering", "braking", "das", "total");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"ldsw\", \"aebs\", \"adap\u2026braking\", \"das\", \"total\")");
        this.options = options;
        JsonAdapter<Score> adapter = moshi.adapter(Score.class, NoAnnotations.getEmptySet(), "ldsw");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Score::cla\u2026      emptySet(), \"ldsw\")");
        this.nullableScoreAdapter = adapter;
        JsonAdapter<Score> adapter2 = moshi.adapter(Score.class, NoAnnotations.getEmptySet(), "total");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Score::cla\u2026mptySet(),\n      \"total\")");
        this.scoreAdapter = adapter2;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SafetyScore fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Score score = null;
        Score score2 = null;
        Score score3 = null;
        Score score4 = null;
        Score score5 = null;
        Score score6 = null;
        Score score7 = null;
        Score score8 = null;
        Score score9 = null;
        Score score10 = null;
        Score score11 = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // A name with no match in options is left unread by selectName, so skipName
                    // must run before skipValue.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    score = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 1:
                    score2 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    score3 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 3:
                    score4 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    score5 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    score6 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    score7 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 7:
                    score8 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 8:
                    score9 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 9:
                    score10 = this.nullableScoreAdapter.fromJson(jsonReader);
                    break;
                case 10:
                    // total rejects an explicit null at once; if the key never appears, the check
                    // after endObject reports it as missing instead.
                    score11 = this.scoreAdapter.fromJson(jsonReader);
                    if (score11 == null) {
                        JsonDataException unexpectedNull = JsonUtils.unexpectedNull("total", "total", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"total\", \u2026tal\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        jsonReader.endObject();
        // Only an absent total reaches this branch, because an explicit null has already thrown
        // inside the loop.
        if (score11 == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("total", "total", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"total\", \"total\", reader)");
            throw missingProperty;
        }
        // Optional scores pass through as read, possibly null, and the result is built only after
        // the whole object has been consumed.
        SafetyScore safetyScore = new SafetyScore(score, score2, score3, score4, score5, score6, score7, score8, score9, score10, score11);
        return safetyScore;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, SafetyScore safetyScore) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(safetyScore, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("ldsw");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getLdsw());
        jsonWriter.name("aebs");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getAebs());
        jsonWriter.name("adaptiveCc");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getAdaptiveCc());
        jsonWriter.name("espAbsAsr");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getEspAbsAsr());
        jsonWriter.name("safeDistance");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getSafeDistance());
        jsonWriter.name("tireSafety");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getTireSafety());
        jsonWriter.name("handbrake");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getHandbrake());
        jsonWriter.name("steering");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getSteering());
        jsonWriter.name("braking");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getBraking());
        jsonWriter.name("das");
        this.nullableScoreAdapter.toJson(jsonWriter, safetyScore.getDas());
        jsonWriter.name("total");
        // getTotal goes through scoreAdapter, the adapter tied to the required field.
        this.scoreAdapter.toJson(jsonWriter, safetyScore.getTotal());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 33 is the exact length of "GeneratedJsonAdapter(SafetyScore)": 21
        // characters for the prefix, 11 for the type name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SafetyScore");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).\u2026builderAction).toString()");
        return sb2;
    }
}
