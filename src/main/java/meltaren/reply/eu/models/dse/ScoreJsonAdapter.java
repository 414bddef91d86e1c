/*
 * Converts a Score to and from a JSON object with the keys value, active, benefit, weight and
 * trend. The constructor builds the key table once and asks the given Moshi instance for one
 * adapter per value type. fromJson and toJson then hand each field to those adapters. Reading
 * collects fields into nullable locals in any key order and requires all five before building a
 * Score. Writing emits all five keys in that fixed order.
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

import meltaren.reply.eu.enums.dse.ScoreTrend;

import jsonutil.JsonUtils;

public final class ScoreJsonAdapter extends JsonAdapter<Score> {
    /**
     * Key table for selectName. Each key's position (value 0 through trend 4) is the index
     * fromJson branches on, so reordering these names changes which branch reads which field.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by the active and benefit keys, since both carry a boolean.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    private final JsonAdapter<Float> floatAdapter;
    private final JsonAdapter<ScoreTrend> scoreTrendAdapter;

    public ScoreJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("value", "active", "benefit", "weight", "trend");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"value\", \"active\", \"b…\n      \"weight\", \"trend\")");
        this.options = opts;
        // Integer.TYPE is the primitive int class, so Moshi supplies its adapter for plain int
        // values. The last argument names the field in Moshi's lookup errors.
        JsonAdapter<Integer> intJsonAdapter = moshi.adapter(Integer.TYPE, NoAnnotations.none(), "value");
        Intrinsics.checkNotNullExpressionValue(intJsonAdapter, "moshi.adapter(Int::class…ava, emptySet(), \"value\")");
        this.intAdapter = intJsonAdapter;
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.none(), "isActive");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"isActive\")");
        this.booleanAdapter = booleanJsonAdapter;
        JsonAdapter<Float> floatJsonAdapter = moshi.adapter(Float.TYPE, NoAnnotations.none(), "weight");
        Intrinsics.checkNotNullExpressionValue(floatJsonAdapter, "moshi.adapter(Float::cla…ptySet(),\n      \"weight\")");
        this.floatAdapter = floatJsonAdapter;
        JsonAdapter<ScoreTrend> scoreTrendJsonAdapter = moshi.adapter(ScoreTrend.class, NoAnnotations.none(), "trend");
        Intrinsics.checkNotNullExpressionValue(scoreTrendJsonAdapter, "moshi.adapter(ScoreTrend…     emptySet(), \"trend\")");
        this.scoreTrendAdapter = scoreTrendJsonAdapter;
    }

    @Override
    public Score fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local starts as null to mean the key has not been seen yet. A repeated key
        // overwrites the earlier value, and presence is only checked once the whole object has
        // been read.
        Integer value_ = null;
        Boolean isActive = null;
        Boolean isBenefit = null;
        Float weight = null;
        ScoreTrend trend = null;
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                // The nested ifs dispatch on that position: 0 reads value, 1 active, 2 benefit, 3
                // weight and 4 trend. Each branch assigns its local and throws if the adapter
                // produced null, so a JSON null is reported as an unexpected null rather than as a
                // missing key.
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // With a five-entry table, no position above 4 can reach this
                                // point, so the index test only guards the trend read.
                                if (index == 4 && (trend = this.scoreTrendAdapter.fromJson(reader)) == null) {
                                    JsonDataException unexpectedNull = JsonUtils.unexpectedNull("trend", "trend", reader);
                                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"trend\",\n…         \"trend\", reader)");
                                    throw unexpectedNull;
                                }
                            } else if ((weight = this.floatAdapter.fromJson(reader)) == null) {
                                JsonDataException unexpectedNull2 = JsonUtils.unexpectedNull("weight", "weight", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"weight\",…ght\",\n            reader)");
                                throw unexpectedNull2;
                            }
                        } else if ((isBenefit = this.booleanAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull3 = JsonUtils.unexpectedNull("isBenefit", "benefit", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"isBenefi…       \"benefit\", reader)");
                            throw unexpectedNull3;
                        }
                    } else if ((isActive = this.booleanAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull4 = JsonUtils.unexpectedNull("isActive", "active", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"isActive…        \"active\", reader)");
                        throw unexpectedNull4;
                    }
                } else if ((value_ = this.intAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull5 = JsonUtils.unexpectedNull("value__", "value", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"value__\"…lue\",\n            reader)");
                    throw unexpectedNull5;
                }
            } else {
                // Unknown keys are consumed name and value together, which keeps the reader
                // aligned on the next key. For example, in {"value":3,"extra":[1,2],...} the whole
                // array is skipped.
                reader.skipName();
                reader.skipValue();
            }
        }
        // Presence checks run only after endObject, in the order value, active, benefit, weight,
        // trend. So the error names the first missing key in that order, not in the order the keys
        // appeared in the input.
        reader.endObject();
        if (value_ == null) {
            JsonDataException missingProperty = JsonUtils.missingProperty("value__", "value", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"value__\", \"value\", reader)");
            throw missingProperty;
        }
        // Unboxing comes only after the null check above. Doing it earlier would turn a missing
        // key into a NullPointerException instead of a JsonDataException.
        int intValue = value_.intValue();
        if (isActive == null) {
            JsonDataException missingProperty2 = JsonUtils.missingProperty("isActive", "active", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"isActive\", \"active\", reader)");
            throw missingProperty2;
        }
        boolean booleanValue = isActive.booleanValue();
        if (isBenefit == null) {
            JsonDataException missingProperty3 = JsonUtils.missingProperty("isBenefit", "benefit", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"isBenefit\", \"benefit\", reader)");
            throw missingProperty3;
        }
        boolean booleanValue2 = isBenefit.booleanValue();
        if (weight == null) {
            JsonDataException missingProperty4 = JsonUtils.missingProperty("weight", "weight", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"weight\", \"weight\", reader)");
            throw missingProperty4;
        }
        float floatValue = weight.floatValue();
        // Reaching the constructor means all five keys were present and non-null. A missing trend
        // falls through to the exception below.
        if (trend != null) {
            return new Score(intValue, booleanValue, booleanValue2, floatValue, trend);
        }
        JsonDataException missingProperty5 = JsonUtils.missingProperty("trend", "trend", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"trend\", \"trend\", reader)");
        throw missingProperty5;
    }

    @Override
    public void toJson(JsonWriter writer, Score score) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Score is refused with a NullPointerException whose message points to nullSafe(),
        // which wraps an adapter so it writes JSON null instead.
        Objects.requireNonNull(score, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("value");
        // Primitive getter results are boxed to match the adapters' boxed type parameters.
        this.intAdapter.toJson(writer, Integer.valueOf(score.getValue()));
        writer.name("active");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(score.isActive()));
        writer.name("benefit");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(score.isBenefit()));
        writer.name("weight");
        this.floatAdapter.toJson(writer, Float.valueOf(score.getWeight()));
        writer.name("trend");
        this.scoreTrendAdapter.toJson(writer, score.getTrend());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 27 is the exact result length: 21 characters for the prefix, 5 for the type
        // name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(27);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Score");
        sb.append(')');
        String obj = sb.toString();
        Intrinsics.checkNotNullExpressionValue(obj, "StringBuilder(capacity).…builderAction).toString()");
        return obj;
    }
}
