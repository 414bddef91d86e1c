/*
 * Converts between JSON objects and FeaturesLabels values with Moshi. The JSON carries five keys
 * with capitalized names that differ from the property names used in error messages. Two of them
 * are string-to-string maps, and the others hold Video, Disabler and PrivacyPolicy objects, each
 * read by its own adapter from the same Moshi instance. fromJson reads keys in any order and skips
 * unknown ones. Once the object closes, it requires every property except Disabler. toJson always
 * emits all five keys in a fixed order.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.Map;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public final class FeaturesLabelsJsonAdapter extends JsonAdapter<FeaturesLabels> {
    public FeaturesLabelsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices follow this order: 0 and 1 are the two maps, 2 is Video, 3 is Disabler and 4 is
        // PrivacyPolicy. The branches in fromJson depend on this order.
        JsonReader.Options of = JsonReader.Options.of("Things_MyIveco", "Things_MyCommunity", "Video", "Disabler", "PrivacyPolicy");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"Things_MyIveco\",\n   …sabler\", \"PrivacyPolicy\")");
        this.options = of;
        // Built from a parameterized Map<String, String> type; the same adapter instance is reused
        // for both map properties.
        JsonAdapter<Map<String, String>> mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), SetsKt.emptySet(), "thingsMyIveco");
        Intrinsics.checkNotNullExpressionValue(mapAdapter, "moshi.adapter(Types.newP…tySet(), \"thingsMyIveco\")");
        this.mapOfStringStringAdapter = mapAdapter;
        JsonAdapter<Video> videoJsonAdapter = moshi.adapter(Video.class, SetsKt.emptySet(), "video");
        Intrinsics.checkNotNullExpressionValue(videoJsonAdapter, "moshi.adapter(Video::cla…mptySet(),\n      \"video\")");
        this.videoAdapter = videoJsonAdapter;
        // fromJson stores whatever this adapter returns for Disabler, null included, and the final
        // checks never look at it.
        JsonAdapter<Disabler> disablerJsonAdapter = moshi.adapter(Disabler.class, SetsKt.emptySet(), "disabler");
        Intrinsics.checkNotNullExpressionValue(disablerJsonAdapter, "moshi.adapter(Disabler::…  emptySet(), \"disabler\")");
        this.nullableDisablerAdapter = disablerJsonAdapter;
        JsonAdapter<PrivacyPolicy> privacyPolicyJsonAdapter = moshi.adapter(PrivacyPolicy.class, SetsKt.emptySet(), "privacyPolicy");
        Intrinsics.checkNotNullExpressionValue(privacyPolicyJsonAdapter, "moshi.adapter(PrivacyPol…tySet(), \"privacyPolicy\")");
        this.privacyPolicyAdapter = privacyPolicyJsonAdapter;
    }

    private final JsonReader.Options options;
    private final JsonAdapter<Map<String, String>> mapOfStringStringAdapter;
    private final JsonAdapter<Video> videoAdapter;
    private final JsonAdapter<Disabler> nullableDisablerAdapter;
    private final JsonAdapter<PrivacyPolicy> privacyPolicyAdapter;

    @Override // com.squareup.moshi.JsonAdapter
    public FeaturesLabels fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Map<String,String> thingsMyIveco = null;
        Map<String,String> thingsMyCommunity = null;
        Video video = null;
        PrivacyPolicy privacyPolicy = null;

        // Disabler stays null if its key never appears, and that still yields a valid result.
        Disabler disabler = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // Index 0 falls through to the outermost else and index 1 to the next else;
                // indices 2, 3 and 4 are sorted out inside.
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            video = this.videoAdapter.fromJson(jsonReader);
                            // A null Video fails immediately; the error uses the property name
                            // video and the JSON name Video.
                            if (video == null) {
                                JsonDataException exception = Util.unexpectedNull("video", "Video", jsonReader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"video\", …deo\",\n            reader)");
                                throw exception;
                            }
                        } else if (selectName != 3) {
                            if (selectName == 4 && (privacyPolicy = this.privacyPolicyAdapter.fromJson(jsonReader)) == null) {
                                JsonDataException exception = Util.unexpectedNull("privacyPolicy", "PrivacyPolicy", jsonReader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"privacyP… \"PrivacyPolicy\", reader)");
                                throw exception;
                            }
                        }else {
                            // Assigned without a null check, so whatever the adapter returns, null
                            // included, is passed to the constructor.
                            disabler = this.nullableDisablerAdapter.fromJson(jsonReader);
                        }
                    } else if ((thingsMyCommunity = this.mapOfStringStringAdapter.fromJson(jsonReader)) == null) {
                        JsonDataException exception = Util.unexpectedNull("thingsMyCommunity", "Things_MyCommunity", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"thingsMy…ngs_MyCommunity\", reader)");
                        throw exception;
                    }
                } else if ((thingsMyIveco = this.mapOfStringStringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException exception = Util.unexpectedNull("thingsMyIveco", "Things_MyIveco", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"thingsMy…\"Things_MyIveco\", reader)");
                    throw exception;
                }
            } else {
                // Skipping both the unmatched name and its value keeps the reader on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Required properties are checked in a fixed order and only the first missing one is
        // reported. Take an object holding the two maps and Video but no PrivacyPolicy: it passes
        // the video test and throws missingProperty for privacyPolicy. A missing Disabler never
        // causes an error.
        if (thingsMyIveco == null) {
            JsonDataException exception = Util.missingProperty("thingsMyIveco", "Things_MyIveco", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"thingsM…\"Things_MyIveco\", reader)");
            throw exception;
        } else if (thingsMyCommunity == null) {
            JsonDataException exception = Util.missingProperty("thingsMyCommunity", "Things_MyCommunity", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"thingsM…ngs_MyCommunity\", reader)");
            throw exception;
        } else if (video == null) {
            JsonDataException exception = Util.missingProperty("video", "Video", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"video\", \"Video\", reader)");
            throw exception;
        } else if (privacyPolicy != null) {
            return new FeaturesLabels(thingsMyIveco, thingsMyCommunity, video, disabler, privacyPolicy);
        } else {
            JsonDataException exception = Util.missingProperty("privacyPolicy", "PrivacyPolicy", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"privacy… \"PrivacyPolicy\", reader)");
            throw exception;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, FeaturesLabels featuresLabels) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Rejects a null FeaturesLabels; writing null requires wrapping this adapter with
        // nullSafe().
        Objects.requireNonNull(featuresLabels, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("Things_MyIveco");
        this.mapOfStringStringAdapter.toJson(jsonWriter, featuresLabels.getThingsMyIveco());
        jsonWriter.name("Things_MyCommunity");
        this.mapOfStringStringAdapter.toJson(jsonWriter, featuresLabels.getThingsMyCommunity());
        jsonWriter.name("Video");
        this.videoAdapter.toJson(jsonWriter, featuresLabels.getVideo());
        // The Disabler name is written on every call, even when the property is null, so the
        // object always has five names. What follows the name is up to the Disabler adapter.
        jsonWriter.name("Disabler");
        this.nullableDisablerAdapter.toJson(jsonWriter, featuresLabels.getDisabler());
        jsonWriter.name("PrivacyPolicy");
        this.privacyPolicyAdapter.toJson(jsonWriter, featuresLabels.getPrivacyPolicy());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact result length: 21 for "GeneratedJsonAdapter(", 14 for the type
        // name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeaturesLabels");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
