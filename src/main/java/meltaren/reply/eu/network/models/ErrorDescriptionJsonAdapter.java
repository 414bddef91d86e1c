/*
 * Converts an ErrorDescription to and from a JSON object holding four booleans (keyOn, engineOn,
 * pairingStarted, validScan) and the string defaultDescription. The constructor prepares a
 * five-name key table and two adapters, one of which serves all four boolean keys. fromJson
 * dispatches on the index selectName returns, skips unknown keys, rejects explicit nulls at once
 * and, after the object closes, requires all five keys. toJson writes all five in table order.
 */
package meltaren.reply.eu.network.models;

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

public final class ErrorDescriptionJsonAdapter extends JsonAdapter<ErrorDescription> {
	private final JsonReader.Options options;
	/**
	 * One Boolean adapter is reused for keyOn, engineOn, pairingStarted and validScan.
	 */
	private final JsonAdapter<Boolean> booleanAdapter;
	
	private final JsonAdapter<String> stringAdapter;
	

	public ErrorDescriptionJsonAdapter(Moshi moshi) {
		super();
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// Indices follow this order: 0 keyOn, 1 engineOn, 2 pairingStarted, 3 defaultDescription,
		// 4 validScan; the nested ifs below test them in turn.
		JsonReader.Options a = JsonReader.Options.of("keyOn", "engineOn",
				"pairingStarted",
				"defaultDescription",
				"validScan");
		Intrinsics.checkNotNullExpressionValue(a, "of(\"keyOn\", \"engineOn\",\n\u2026escription\", \"validScan\")");
		this.options = a;
		// Boolean.TYPE asks Moshi for its primitive boolean adapter.
		JsonAdapter adapter = moshi.adapter(Boolean.TYPE, NoAnnotations.getInstance(), "keyOn");
		Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026mptySet(),\n      \"keyOn\")");
		this.booleanAdapter = adapter;
		JsonAdapter adapter1 = moshi.adapter(String.class, NoAnnotations.getInstance(),
				"defaultDescription");
		Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(String::cl\u2026    \"defaultDescription\")");
		this.stringAdapter = adapter1;
	}

	@Override
	public ErrorDescription fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		// b holds keyOn, b1 engineOn, b2 pairingStarted and b3 validScan, with s for
		// defaultDescription; each stays null until its key is read.
		Boolean b = null;
		Boolean b1 = null;
		Boolean b2 = null;
		Boolean b3 = null;
		String s = null;
		while (reader.hasNext()) {
			int i = reader.selectName(this.options);
			if (i != -1) {
				if (i != 0) {
					if (i != 1) {
						if (i != 2) {
							if (i != 3) {
								if (i != 4) {
									continue;
								}
								// Index 4, validScan, fills b3, which becomes the last constructor
								// argument.
								b3 = this.booleanAdapter.fromJson(reader);
								if (b3 == null) {
									JsonDataException e = JsonUtils.unexpectedNull("validScan", "validScan", reader);
									Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"validSca\u2026     \"validScan\", reader)");
									throw e;
								}
								continue;
							}
							// Index 3 is the only string key and the only one read through
							// stringAdapter.
							s = this.stringAdapter.fromJson(reader);
							if (s == null) {
								JsonDataException e = JsonUtils.unexpectedNull("defaultDescription", "defaultDescription", reader);
								Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"defaultD\u2026aultDescription\", reader)");
								throw e;
							}
							continue;
						}
						b2 = this.booleanAdapter.fromJson(reader);
						if (b2 == null) {
							JsonDataException e = JsonUtils.unexpectedNull("pairingStarted", "pairingStarted", reader);
							Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"pairingS\u2026\"pairingStarted\", reader)");
							throw e;
						}
						continue;
					}
					b1 = this.booleanAdapter.fromJson(reader);
					if (b1 == null) {
						JsonDataException e = JsonUtils.unexpectedNull("engineOn", "engineOn", reader);
						Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"engineOn\u2026      \"engineOn\", reader)");
						throw e;
					}
					continue;
				}
				b = this.booleanAdapter.fromJson(reader);
				if (b == null) {
					JsonDataException e = JsonUtils.unexpectedNull("keyOn", "keyOn", reader);
					Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"keyOn\", \u2026yOn\",\n            reader)");
					throw e;
				}
				continue;
			} else {
				// Unknown keys are skipped with their values, so extra fields do not break
				// parsing.
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// Missing keys are reported in table order; {"keyOn":true,"validScan":false} fails first
		// on engineOn.
		if (b == null) {
			JsonDataException e = JsonUtils.missingProperty("keyOn", "keyOn", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"keyOn\", \"keyOn\", reader)");
			throw e;
		}
		// Each unboxing comes right after its own null check, so none can throw a
		// NullPointerException.
		boolean booleanValue = b;
		if (b1 == null) {
			JsonDataException e = JsonUtils.missingProperty("engineOn", "engineOn", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"engineOn\", \"engineOn\", reader)");
			throw e;
		}
		boolean booleanValue1 = b1;
		if (b2 == null) {
			JsonDataException e = JsonUtils.missingProperty("pairingStarted", "pairingStarted", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"pairing\u2026\"pairingStarted\", reader)");
			throw e;
		}
		boolean booleanValue2 = b2;
		if (s == null) {
			JsonDataException e = JsonUtils.missingProperty("defaultDescription", "defaultDescription", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"default\u2026aultDescription\", reader)");
			throw e;
		}
		if (b3 == null) {
			JsonDataException e = JsonUtils.missingProperty("validScan", "validScan", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"validScan\", \"validScan\", reader)");
			throw e;
		}
		boolean booleanValue3 = b3;
		// Arguments mirror the key table, with the string in fourth place.
		return new ErrorDescription(booleanValue, booleanValue1, booleanValue2, s,
				booleanValue3);
	}
	
	@Override
	public void toJson(JsonWriter writer, ErrorDescription description) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(description, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("keyOn");
		// Each boolean is boxed because booleanAdapter is typed Boolean.
		this.booleanAdapter.toJson(writer, Boolean.valueOf(description.getKeyOn()));
		writer.name("engineOn");
		this.booleanAdapter.toJson(writer, Boolean.valueOf(description.getEngineOn()));
		writer.name("pairingStarted");
		this.booleanAdapter.toJson(writer, Boolean.valueOf(description.getPairingStarted()));
		writer.name("defaultDescription");
		this.stringAdapter.toJson(writer, description.getDefaultDescription());
		writer.name("validScan");
		this.booleanAdapter.toJson(writer, Boolean.valueOf(description.getValidScan()));
		writer.endObject();
	}

	@Override
	public String toString() {
		// 21 + 16 for ErrorDescription + 1 = 38.
		String s = new StringBuilder(38).append("GeneratedJsonAdapter(").append("ErrorDescription").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
		return s;
	}
}
