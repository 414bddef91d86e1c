/*
 * Converts between a JSON object with token and expiration strings and a
 * GetRewardPlatformTokenResponse. One String adapter handles both keys, and both keys are
 * required. fromJson fails on a JSON null for either key as it is read and on a missing key once
 * the object is fully consumed, while toJson writes token and then expiration.
 */
package meltaren.reply.eu.network.models.fidelity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetRewardPlatformTokenResponseJsonAdapter extends JsonAdapter<GetRewardPlatformTokenResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public GetRewardPlatformTokenResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is token and index 1 is expiration, matching the branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("token", "expiration");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"token\", \"expiration\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
                "token");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"token\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public GetRewardPlatformTokenResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String token = null;
        String expiration = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Keys other than the two known ones are skipped together with their values.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                token = this.stringAdapter.fromJson(reader);
                if (token == null) {
                    throw Util.unexpectedNull("token", "token", reader);
				}
			} else if (index == 1 && (expiration = this.stringAdapter.fromJson(reader)) == null) {
				throw Util.unexpectedNull("expiration", "expiration", reader);
			}
		}
		reader.endObject();
		// token is checked before expiration, so an object missing both reports token;
		// {"token":"t","expiration":"e"} builds the response from the two strings.
		if (token == null) {
			throw Util.missingProperty("token", "token", reader);
		}
		if (expiration != null) {
			return new GetRewardPlatformTokenResponse(token, expiration);
		}
		throw Util.missingProperty("expiration", "expiration", reader);
	}

	@Override
	public void toJson(JsonWriter writer, GetRewardPlatformTokenResponse value_) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		// A null value_ fails before beginObject, so the writer never receives a partial object.
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("token");
		this.stringAdapter.toJson(writer, value_.getToken());
		writer.name("expiration");
		this.stringAdapter.toJson(writer, value_.getExpiration());
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity of 52 is the 21-character prefix, the 30-character type name and the
		// closing parenthesis.
		String result = new StringBuilder(52).append("GeneratedJsonAdapter(").append("GetRewardPlatformTokenResponse")
				.append(')').toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
