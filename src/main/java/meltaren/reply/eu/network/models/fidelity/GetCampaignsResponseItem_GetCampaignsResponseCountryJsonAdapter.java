/*
 * Converts between a JSON object with a country string and a subscribed boolean and a
 * GetCampaignsResponseItem.GetCampaignsResponseCountry. These objects are the elements of the
 * countries list that the item adapter reads and writes. Both properties are required and
 * non-null, and fromJson builds the object only after the closing brace, so keys may arrive in any
 * order.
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

public final class GetCampaignsResponseItem_GetCampaignsResponseCountryJsonAdapter extends JsonAdapter<GetCampaignsResponseItem.GetCampaignsResponseCountry> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public GetCampaignsResponseItem_GetCampaignsResponseCountryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("country", "subscribed");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"country\", \"subscribed\")");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
                "country");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…tySet(),\n      \"country\")");
        this.stringAdapter = stringAdapter;
        // Boolean.TYPE selects the primitive boolean adapter because subscribed is stored as a
        // plain boolean.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(),
                "subscribed");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…et(),\n      \"subscribed\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public GetCampaignsResponseItem.GetCampaignsResponseCountry fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		String str = null;
		Boolean bool = null;
		while (reader.hasNext()) {
			int index = reader.selectName(this.options);
			// An index of -1 means the key is not in options, and its name and value are skipped
			// so unknown fields are tolerated.
			if (index == -1) {
				reader.skipName();
				reader.skipValue();
			} else if (index == 0) {
				str = this.stringAdapter.fromJson(reader);
				if (str == null) {
					throw Util.unexpectedNull("country", "country", reader);
				}
			} else if (index == 1 && (bool = this.booleanAdapter.fromJson(reader)) == null) {
				throw Util.unexpectedNull("subscribed", "subscribed", reader);
			}
		}
		reader.endObject();
		// country is checked first, so a missing country is reported even when subscribed is also
		// absent; with both present, as in {"country":"IT","subscribed":true}, the entry is built
		// from the unboxed boolean.
		if (str == null) {
			throw Util.missingProperty("country", "country", reader);
		}
		if (bool != null) {
			return new GetCampaignsResponseItem.GetCampaignsResponseCountry(str, bool.booleanValue());
		}
		throw Util.missingProperty("subscribed", "subscribed", reader);
	}

	@Override
	public void toJson(JsonWriter writer, GetCampaignsResponseItem.GetCampaignsResponseCountry value_) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("country");
		this.stringAdapter.toJson(writer, value_.getCountry());
		writer.name("subscribed");
		this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getSubscribed()));
		writer.endObject();
	}

	@Override
	public String toString() {
		// The capacity of 74 covers the 21-character prefix, the 52-character nested type name and
		// the closing parenthesis.
		String result = new StringBuilder(74).append("GeneratedJsonAdapter(")
				.append("GetCampaignsResponseItem.GetCampaignsResponseCountry").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
		return result;
	}
}
