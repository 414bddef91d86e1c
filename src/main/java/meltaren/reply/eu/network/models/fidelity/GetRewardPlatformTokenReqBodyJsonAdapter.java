/*
 * Converts between a JSON object with email, driverCard and country strings and a
 * GetRewardPlatformTokenReqBody. A single String adapter obtained from the given Moshi serves all
 * three properties, and each property must be present and non-null. fromJson rejects a JSON null
 * when it reads the key and a missing key after the object ends. toJson always writes the three
 * keys in a fixed order.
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

public final class GetRewardPlatformTokenReqBodyJsonAdapter extends JsonAdapter<GetRewardPlatformTokenReqBody> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public GetRewardPlatformTokenReqBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Positions 0, 1 and 2 here are the indices that the branches in fromJson test.
        JsonReader.Options options = JsonReader.Options.of("email", "driverCard", "country");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"email\", \"driverCard\", \"country\")");
        this.options = options;
        // The "email" label only tags this adapter request; the same adapter is reused for
        // driverCard and country.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
                "email");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"email\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public GetRewardPlatformTokenReqBody fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String email = null;
        String driverCard = null;
        String country = null;
        // Values are gathered into locals and checked after endObject, so keys can come in any
        // order and a repeated key keeps its last value.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                email = this.stringAdapter.fromJson(reader);
                if (email == null) {
                    throw Util.unexpectedNull("email", "email", reader);
				}
			} else if (index == 1) {
				driverCard = this.stringAdapter.fromJson(reader);
				if (driverCard == null) {
					throw Util.unexpectedNull("driverCard", "driverCard", reader);
				}
			} else if (index == 2) {
				country = this.stringAdapter.fromJson(reader);
				if (country == null) {
					throw Util.unexpectedNull("country", "country", reader);
				}
			}
		}
		reader.endObject();
		// The checks run email, then driverCard, then country, so the first absent key in that
		// order is the one reported; for {"email":"a","country":"b"} the error names driverCard.
		if (email == null) {
			throw Util.missingProperty("email", "email", reader);
		}
		if (driverCard == null) {
			throw Util.missingProperty("driverCard", "driverCard", reader);
		}
		if (country != null) {
			return new GetRewardPlatformTokenReqBody(email, driverCard, country);
		}
		throw Util.missingProperty("country", "country", reader);
	}

	@Override
	public void toJson(JsonWriter writer, GetRewardPlatformTokenReqBody value_) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		// value_ must be non-null, and a null one fails before anything is written, so no partial
		// object reaches the writer.
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("email");
		this.stringAdapter.toJson(writer, value_.getEmail());
		writer.name("driverCard");
		this.stringAdapter.toJson(writer, value_.getDriverCard());
		writer.name("country");
		this.stringAdapter.toJson(writer, value_.getCountry());
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity of 51 is the 21-character prefix, the 29-character type name and the
		// closing parenthesis.
		String result = new StringBuilder(51).append("GeneratedJsonAdapter(").append("GetRewardPlatformTokenReqBody")
				.append(')').toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
