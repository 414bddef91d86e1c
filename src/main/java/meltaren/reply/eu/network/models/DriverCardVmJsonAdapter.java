/*
 * Converts a DriverCardVm to and from a JSON object whose only key, driverCard, holds a string.
 * fromJson ignores other keys and requires driverCard to be present and non-null, and toJson
 * writes that key alone.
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

public final class DriverCardVmJsonAdapter extends JsonAdapter<DriverCardVm> {
	private final JsonReader.Options options;

	private final JsonAdapter<String> stringAdapter;


	public DriverCardVmJsonAdapter(Moshi moshi) {
		super();
		Intrinsics.checkNotNullParameter(moshi, "moshi");
		// selectName returns 0 for driverCard and -1 for every other name.
		JsonReader.Options a = JsonReader.Options.of("driverCard");
		Intrinsics.checkNotNullExpressionValue(a, "of(\"driverCard\")");
		this.options = a;
		JsonAdapter adapter = moshi.adapter(String.class, NoAnnotations.getInstance(), "driverCard");
		Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026et(),\n      \"driverCard\")");
		this.stringAdapter = adapter;
	}


	@Override
	public DriverCardVm fromJson(JsonReader reader) throws IOException {
		Intrinsics.checkNotNullParameter(reader, "reader");
		reader.beginObject();
		String s = null;
		while (reader.hasNext()) {
			int i = reader.selectName(this.options);
			if (i != -1) {
				if (i != 0) {
					continue;
				}
				// A repeated driverCard key overwrites the earlier string, so the last one wins.
				s = this.stringAdapter.fromJson(reader);
				// An explicit null throws at once, reported as an unexpected null rather than a
				// missing property.
				if (s == null) {
					JsonDataException e = JsonUtils.unexpectedNull("driverCard", "driverCard", reader);
					Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"driverCa\u2026    \"driverCard\", reader)");
					throw e;
				}
				continue;
			} else {
				reader.skipName();
				// The unknown key's whole value, even a nested object or array, is consumed.
				reader.skipValue();
			}
		}
		reader.endObject();
		// Reached after the closing brace; an object without driverCard throws here.
		if (s == null) {
			JsonDataException e = JsonUtils.missingProperty("driverCard", "driverCard", reader);
			Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"driverC\u2026d\", \"driverCard\", reader)");
			throw e;
		}
		return new DriverCardVm(s);
	}


	@Override
	public void toJson(JsonWriter writer, DriverCardVm vm) throws IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		Objects.requireNonNull(vm, "value_ was null! Wrap in .nullSafe() to write nullable values.");
		writer.beginObject();
		writer.name("driverCard");
		// Only driverCard is written; any keys skipped on reading are lost on a round trip.
		this.stringAdapter.toJson(writer, vm.getDriverCard());
		writer.endObject();
	}


	@Override
	public String toString() {
		// 21 + 12 for DriverCardVm + 1 = 34.
		String s = new StringBuilder(34).append("GeneratedJsonAdapter(").append("DriverCardVm").append(')').toString();
		Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
		return s;
	}
}
