/*
 * Converts between a JSON object and a GetCampaignsResponseItem holding an int campaignId, an
 * optional preferredCountry string and a list of GetCampaignsResponseCountry entries. The
 * constructor asks the given Moshi for one delegate adapter per property type, and fromJson and
 * toJson route each key's value through the matching delegate. The country list is therefore
 * parsed element by element by whatever adapter Moshi supplies for GetCampaignsResponseCountry.
 * Reading collects values into locals and builds the item only after the whole object is consumed,
 * so keys may come in any order.
 */
package meltaren.reply.eu.network.models.fidelity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GetCampaignsResponseItemJsonAdapter extends JsonAdapter<GetCampaignsResponseItem> {
    /**
     * Positions 0, 1 and 2 in this key table are the indices that selectName returns and fromJson
     * switches on, so reordering the names without changing the cases would mix up properties.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<List<GetCampaignsResponseItem.GetCampaignsResponseCountry>>
            listOfGetCampaignsResponseCountryAdapter;

    public GetCampaignsResponseItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("campaignId", "preferredCountry", "countries");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"campaignId\", \"prefer…ntry\",\n      \"countries\")");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(),
                "campaignId");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class…et(),\n      \"campaignId\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> nullableStringAdapter =
                moshi.adapter(String.class, SetsKt.emptySet(), "preferredCountry");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…et(), \"preferredCountry\")");
        this.nullableStringAdapter = nullableStringAdapter;
        // The list type is built with Types.newParameterizedType so that Moshi resolves an
        // element-aware adapter for List of GetCampaignsResponseCountry rather than a raw List.
        JsonAdapter<List<GetCampaignsResponseItem.GetCampaignsResponseCountry>>
                listOfGetCampaignsResponseCountryAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, GetCampaignsResponseItem.GetCampaignsResponseCountry.class), SetsKt.emptySet(), "countries");
        Intrinsics.checkNotNullExpressionValue(listOfGetCampaignsResponseCountryAdapter,
                "moshi.adapter(Types.newP… emptySet(), \"countries\")");
        this.listOfGetCampaignsResponseCountryAdapter = listOfGetCampaignsResponseCountryAdapter;
    }

    @Override
    public GetCampaignsResponseItem fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // These locals are boxed and start as null, so null means a key has not been seen yet,
        // which the checks after endObject rely on.
        Integer campaignId = null;
        String preferredCountry = null;
        List<GetCampaignsResponseItem.GetCampaignsResponseCountry> countries = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra fields do not fail parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    campaignId = this.intAdapter.fromJson(reader);
                    if (campaignId == null) {
                        throw Util.unexpectedNull("campaignId", "campaignId", reader);
					}
					break;
				case 1:
					// Unlike the other two properties, a JSON null here is kept as null.
					preferredCountry = this.nullableStringAdapter.fromJson(reader);
					break;
				case 2:
					countries = this.listOfGetCampaignsResponseCountryAdapter.fromJson(reader);
					if (countries == null) {
						throw Util.unexpectedNull("countries", "countries", reader);
					}
					break;
			}
		}
		reader.endObject();
		// The missing-property checks run in this order, so an object lacking both campaignId and
		// countries reports campaignId; {"campaignId":7,"countries":[]} yields 7, a null
		// preferredCountry and an empty list.
		if (campaignId == null) {
			throw Util.missingProperty("campaignId", "campaignId", reader);
		}
		int intValue = campaignId.intValue();
		if (countries == null) {
			throw Util.missingProperty("countries", "countries", reader);
		}
		return new GetCampaignsResponseItem(intValue, preferredCountry, countries);
	}

	@Override
	public void toJson(JsonWriter writer, GetCampaignsResponseItem value_) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		if (value_ == null) {
			throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
		}
		writer.beginObject();
		writer.name("campaignId");
		this.intAdapter.toJson(writer, Integer.valueOf(value_.getCampaignId()));
		writer.name("preferredCountry");
		// A null preferredCountry is passed on as is, and whether the key then appears with a null
		// value depends on the writer's serializeNulls setting.
		this.nullableStringAdapter.toJson(writer, value_.getPreferredCountry());
		writer.name("countries");
		this.listOfGetCampaignsResponseCountryAdapter.toJson(writer, value_.getCountries());
		writer.endObject();
	}

	@Override
	public String toString() {
        // The capacity of 46 is exactly the 21-character prefix plus the 24-character type name
        // plus the closing parenthesis.
        String result = new StringBuilder(46).append("GeneratedJsonAdapter(").append("GetCampaignsResponseItem")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
