/*
 * Converts a Disabler to and from a JSON object whose single key, MyIveco, holds a string mapped
 * to the property myIveco. fromJson skips other keys and throws if MyIveco is absent or null, and
 * toJson writes only that key.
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

public final class DisablerJsonAdapter extends JsonAdapter<Disabler> {
	private final JsonReader.Options options;

	private final JsonAdapter<String> stringAdapter;


	public DisablerJsonAdapter(Moshi moshi) {
		super();
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// Matching is exact, so a lowercase myIveco in the input is skipped as an unknown key.
		JsonReader.Options a = JsonReader.Options.of("MyIveco");
		Intrinsics.checkNotNullExpressionValue(a, "of(\"MyIveco\")");
		this.options = a;
		JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.getInstance(), "myIveco");
		Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"myIveco\")");
		this.stringAdapter = adapter;
	}


	@Override
	public Disabler fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		String s = null;
		while (reader.hasNext()) {
			int i = reader.selectName(this.options);
			if (i != -1) {
				if (i != 0) {
					continue;
				}
				s = this.stringAdapter.fromJson(reader);
				// An explicit {"MyIveco":null} throws here rather than reaching the
				// missing-property check.
				if (s == null) {
					JsonDataException e = JsonUtils.unexpectedNull("myIveco", "MyIveco", reader);
					Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"myIveco\"\u2026       \"MyIveco\", reader)");
					throw e;
				}
				continue;
			} else {
				// Skipping the name and then the value keeps the reader on the next key.
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		// An empty object {} reaches this point with s still null and fails as missing MyIveco.
		if (s == null) {
			JsonDataException e = JsonUtils.missingProperty("myIveco", "MyIveco", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"myIveco\", \"MyIveco\", reader)");
			throw e;
		}
		return new Disabler(s);
	}


	@Override
	public void toJson(JsonWriter writer, Disabler disabler) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(disabler, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("MyIveco");
		// The key is written with the same capitalisation it is read with, so output reads back
		// through fromJson.
		this.stringAdapter.toJson(writer, disabler.getMyIveco());
		writer.endObject();
	}


	@Override
	public String toString() {
		// 21 + 8 for Disabler + 1 = 30.
		String s = new StringBuilder(30).append("GeneratedJsonAdapter(").append("Disabler").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
		return s;
	}
}
