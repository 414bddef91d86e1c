package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import collections.NoAnnotations;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

import meltaren.reply.eu.network.models.remote_commands.UpdateVehicleStatusReqBody.Command;
import java.io.IOException;

/**
 * Reads and writes the request body as a JSON object whose single required member is "commands", a
 * list of Command objects.
 */
public final class UpdateVehicleStatusReqBodyJsonAdapter
    extends JsonAdapter<UpdateVehicleStatusReqBody>
{
 
	private final JsonReader.Options options;
 
	private final JsonAdapter<List<Command>> listOfCommandAdapter;

	/**
	 * Class: UpdateVehicleStatusReqBodyJsonAdapter
	 * Summary: Adapter for the UpdateVehicleStatusReqBody class
	 * Input: Moshi
	 */
	public UpdateVehicleStatusReqBodyJsonAdapter( Moshi moshi ) {
		super();
		Intrinsics.checkNotNullParameter( moshi, "moshi" );
		// Field names in the order selectName reports them; index 0 is "commands", so adding a
		// name here shifts the indexes that fromJson checks.
		JsonReader.Options of = JsonReader.Options.of( "commands" );
		Intrinsics.checkNotNullExpressionValue( of, "of(\"commands\")" );
		this.options = of;
		// The list adapter is resolved once per Moshi instance and reused for every read and
		// write; each element goes through whatever adapter Moshi holds for Command.
		JsonAdapter<List<Command>> f = moshi.adapter( Types.newParameterizedType( List.class, Command.class ),
		                                              NoAnnotations.emptySet(), "commands" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(Types.newP…, emptySet(), \"commands\")"
		                                      );
		this.listOfCommandAdapter = f;
	}

	/**
	 * Function: toString
	 * Summary: Override toString function
	 * Input: -
	 * Output: The string to display when calling the toString function
	 */
	@Override
	public String toString() {
		// The capacity is only a sizing hint; the built text is
		// "GeneratedJsonAdapter(UpdateVehicleStatusReqBody)".
		int capacity = 48;
		StringBuilder sb = new StringBuilder( capacity );
		sb.append( "GeneratedJsonAdapter(" );
		sb.append( "UpdateVehicleStatusReqBody" );
		sb.append( ')' );
		String toString = sb.toString();
		Intrinsics.checkNotNullExpressionValue( toString, "StringBuilder(capacity).…builderAction).toString()" );
		return toString;
	}

	/**
	 * Function: public UpdateVehicleStatusReqBody fromJson( JsonReader reader )
	 * Summary: Converts the given JSON string to an object of type UpdateVehicleStatusReqBody
	 * Input: JSON reader with the data to parse
	 * Output: Object of required class to which the read data is mapped
	 * 
	 * @param reader JSON reader with the data to parse
	 * @return Object of required class to which the read data is mapped
	 */
	@Override
	public UpdateVehicleStatusReqBody fromJson( JsonReader reader ) throws IOException {
		Intrinsics.checkNotNullParameter( reader, "reader" );
		// Fails unless the next token opens an object, so a bare array or null at this position is
		// rejected by the reader.
		reader.beginObject();
		List<Command> list = null;
		while ( reader.hasNext() ) {
			// Returns -1 for any name not listed in options, and the name is then still pending,
			// which is why skipName must come before skipValue.
			int selectName = reader.selectName(this.options);
			if (selectName != -1) {
				// An explicit JSON null for "commands" fails at once instead of being treated like
				// an absent member; an empty array is accepted and yields an empty list.
				if (selectName == 0 && (list = this.listOfCommandAdapter.fromJson(reader)) == null) {
					JsonDataException unexpectedNull = JsonUtils.unexpectedNull("commands", "commands", reader );
					Intrinsics.checkNotNullExpressionValue( unexpectedNull,
					                                        "unexpectedNull(\"commands\", \"commands\", reader)" );
					throw unexpectedNull;
				}
			} else {
				// Unknown members are consumed name first, then value, so extra server fields
				// never stop parsing.
				reader.skipName();
				reader.skipValue();
			}
		}
		// The closing brace is consumed before the presence check, so the reader's path in the
		// error points past the whole object.
		reader.endObject();
		// The only object fromJson returns; every path without a list throws.
		if (list != null) {
			return new UpdateVehicleStatusReqBody(list);
		}
		JsonDataException missingProperty = JsonUtils.missingProperty("commands", "commands",
		                                                              reader );
		Intrinsics.checkNotNullExpressionValue( missingProperty,
		                                        "missingProperty(\"commands\", \"commands\", reader)" );
		throw missingProperty;
	}

	/**
	 * Function: public void toJson( JsonWriter writer, UpdateVehicleStatusReqBody value )
	 * Summary: Converts a UpdateVehicleStatusReqBody object into the corresponding JSON string
	 * Input: The JSON writer to write the data to, The object of required class which will be converted to JSON
	 * 
	 * @param writer The JSON writer to write the data to
	 * @param value The object of required class which will be converted to JSON
	 */
	@Override
	public void toJson( JsonWriter writer, UpdateVehicleStatusReqBody value ) throws IOException {
		Intrinsics.checkNotNullParameter( writer, "writer" );
		// Nulls are refused here; a nullable body has to go through nullSafe() on this adapter.
		Objects.requireNonNull( value, "value_ was null! Wrap in .nullSafe() to write nullable values." );
		writer.beginObject();
		writer.name( "commands" );
		// The list is written through the same adapter used for reading, so both directions share
		// the element format.
		this.listOfCommandAdapter.toJson( writer, value.getCommands() );
		writer.endObject();
	}
}
