/*
 * Converts ContextInfo to and from a JSON object with name (string), color (int) and connectionTs
 * (long). Three adapters built once in the constructor decode each value as selectName reports
 * index 0, 1 or 2 for those keys; other keys are skipped. After the object closes, each key must
 * have been seen with a non-null value, and toJson writes all three in the same order.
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

public final class ContextInfoJsonAdapter extends JsonAdapter<ContextInfo> {
	private final JsonReader.Options options;

	private final JsonAdapter<String> stringAdapter;
	private final JsonAdapter<Integer> intAdapter;
	private final JsonAdapter<Long> longAdapter;


	public ContextInfoJsonAdapter(Moshi moshi) {
		super();
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// This order fixes the indices the read loop tests: 0 name, 1 color, 2 connectionTs.
		JsonReader.Options a = JsonReader.Options.of("name", "color", "connectionTs");
		Intrinsics.checkNotNullExpressionValue(a, "of(\"name\", \"color\", \"connectionTs\")");
		this.options = a;
		JsonAdapter adapter =
				moshi.adapter(String.class, NoAnnotations.getInstance(), "name");
		Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")");
		this.stringAdapter = adapter;
		JsonAdapter adapter1 = moshi.adapter(Integer.TYPE, NoAnnotations.getInstance(), "color");
		Intrinsics.checkNotNullExpressionValue(adapter1, "moshi.adapter(Int::class\u2026ava, emptySet(), \"color\")");
		this.intAdapter = adapter1;
		JsonAdapter adapter3 =
				moshi.adapter(Long.TYPE, NoAnnotations.getInstance(), "connectionTs");
		Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Long::clas\u2026(),\n      \"connectionTs\")");
		this.longAdapter = adapter3;
	}


	@Override
	public ContextInfo fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		String s = null;
		Integer integer = null;
		Long l = null;
		// Keys may arrive in any order; each value goes to its own nullable holder, and a repeated
		// key keeps its last value.
		while (reader.hasNext()) {
			int i = reader.selectName(this.options);
			if (i != -1) {
				if (i != 0) {
					if (i != 1) {
						if (i != 2) {
							continue;
						}
						// Index 2, connectionTs, is decoded as a long.
						l = this.longAdapter.fromJson(reader);
						if (l == null) {
							JsonDataException e = JsonUtils.unexpectedNull("connectionTs", "connectionTs", reader);
							Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"connecti\u2026, \"connectionTs\", reader)");
							throw e;
						}
						continue;
					}
					// Index 1, color, is decoded as an int.
					integer = this.intAdapter.fromJson(reader);
					if (integer == null) {
						JsonDataException e = JsonUtils.unexpectedNull("color", "color", reader);
						Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"color\", \u2026lor\",\n            reader)");
						throw e;
					}
					continue;
				}
				// Index 0, name, is decoded as a string.
				s = this.stringAdapter.fromJson(reader);
				if (s == null) {
					JsonDataException e = JsonUtils.unexpectedNull("name", "name", reader);
					Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"name\", \"name\",\n            reader)");
					throw e;
				}
				continue;
			} else {
				// Unknown keys are dropped with their values.
				reader.skipName();
				reader.skipValue();
			}
		}
		reader.endObject();
		ContextInfo.Companion companion = ContextInfo.Companion;
		// Missing keys are checked in table order, so {"color":1} reports name first, not
		// connectionTs.
		if (s == null) {
			JsonDataException e = JsonUtils.missingProperty("name", "name", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"name\", \"name\", reader)");
			throw e;
		}
		if (integer == null) {
			JsonDataException e = JsonUtils.missingProperty("color", "color", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"color\", \"color\", reader)");
			throw e;
		}
		// Unboxing follows the null check above, so it cannot throw a NullPointerException.
		int intValue = integer;
		if (l == null) {
			JsonDataException e = JsonUtils.missingProperty("connectionTs", "connectionTs", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"connect\u2026nTs\",\n            reader)");
			throw e;
		}
		long longValue = l;
		// Constructor arguments follow the key order: name, color, connectionTs.
		return new ContextInfo(s, intValue, longValue);
	}


	@Override
	public void toJson(JsonWriter writer, ContextInfo info) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(info, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("name");
		this.stringAdapter.toJson(writer, info.getName());
		writer.name("color");
		// The int and long are boxed because the adapters are typed Integer and Long.
		this.intAdapter.toJson(writer, Integer.valueOf(info.getColor()));
		writer.name("connectionTs");
		this.longAdapter.toJson(writer, Long.valueOf(info.getConnectionTs()));
		writer.endObject();
	}


	@Override
	public String toString() {
		// 21 + 11 for ContextInfo + 1 = 33.
		String s = new StringBuilder(33).append("GeneratedJsonAdapter(").append("ContextInfo").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
		return s;
	}
}
