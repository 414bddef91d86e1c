package meltaren.reply.eu.network.models.remote_commands;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import meltaren.reply.eu.network.enums.RemoteCommandType;
import meltaren.reply.eu.network.models.remote_commands.UpdateVehicleStatusReqBody.Command;

import jsonutil.JsonUtils;
import java.io.IOException;

/**
 * Maps one Command to a JSON object with two required members, "type" and "parameters"; member
 * order in the input does not matter.
 */
public final class UpdateVehicleStatusReqBody_CommandJsonAdapter
    extends JsonAdapter<Command>
{

	private final JsonAdapter<RemoteCommandType> remoteCommandTypeAdapter;

	private final JsonAdapter<Command.Parameters> parametersAdapter;
	
	private final JsonReader.Options options;
 
	/**
	 * Class: UpdateVehicleStatusReqBody_CommandJsonAdapter
	 * Summary: Adapter for the UpdateVehicleStatusReqBody.Command class
	 * Input: Moshi
	 */
	public UpdateVehicleStatusReqBody_CommandJsonAdapter( Moshi moshi ) {
		super();
		Intrinsics.checkNotNullParameter( moshi, "moshi" );
		// selectName returns 0 for "type" and 1 for "parameters"; fromJson branches on these
		// indexes, so the two must stay in step.
		JsonReader.Options of = JsonReader.Options.of( "type", "parameters" );
		Intrinsics.checkNotNullExpressionValue( of, "of(\"type\", \"parameters\")" );
		this.options = of;
		// The raw JsonAdapter type lets one variable hold both adapters; each is checked for null
		// before it is stored in its typed field.
		JsonAdapter f = moshi.adapter( RemoteCommandType.class, NoAnnotations.emptySet(),
		                               "type" );
		Intrinsics.checkNotNullExpressionValue( f,
		                                        "moshi.adapter(RemoteComm…java, emptySet(), \"type\")" );
		this.remoteCommandTypeAdapter = f;
		f = moshi.adapter(
				Command.Parameters.class,
				NoAnnotations.emptySet(),
				"parameters"
		                  );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(UpdateVehi…et(),\n      \"parameters\")"
		                                      );
		this.parametersAdapter = f;
	}

	/**
	 * Function: toString
	 * Summary: Override toString function
	 * Input: -
	 * Output: The string to display when calling the toString function
	 */
	@Override
	public String toString() {
		// The capacity only sizes the buffer; the result reads
		// "GeneratedJsonAdapter(UpdateVehicleStatusReqBody.Command)".
		int capacity = 56;
		StringBuilder sb = new StringBuilder( capacity );
		sb.append( "GeneratedJsonAdapter(" );
		sb.append( "UpdateVehicleStatusReqBody.Command" );
		sb.append( ')' );
		String toString = sb.toString();
		Intrinsics.checkNotNullExpressionValue( toString, "StringBuilder(capacity).…builderAction).toString()" );
		return toString;
	}

	/**
	 * Function: public UpdateVehicleStatusReqBody.Command fromJson( JsonReader reader )
	 * Summary: Converts the given JSON string to an object of type UpdateVehicleStatusReqBody.Command
	 * Input: JSON reader with the data to parse
	 * Output: Object of required class to which the read data is mapped
	 *
	 * @param reader JSON reader with the data to parse
	 * @return Object of required class to which the read data is mapped
	 */
	@Override
	public Command fromJson( JsonReader reader ) throws IOException {
		Intrinsics.checkNotNullParameter( reader, "reader" );
		// Both stay null until their member is read, and that null is the "not seen" marker the
		// checks after the loop rely on.
		RemoteCommandType remoteCommandType = null;
		Command.Parameters parameters = null;
		
		reader.beginObject();
		
		while ( reader.hasNext() ) {
			int selectName = reader.selectName( this.options );
			if (  selectName == -1 ) {
				// An unknown name must be skipped before its value, otherwise the reader would be
				// left on the value token.
				reader.skipName();
				reader.skipValue();
				continue;
			}
			
			if( selectName == 0 ) {
				// How an unknown type string is handled depends on the adapter Moshi supplies for
				// RemoteCommandType; only a null result is rejected here.
				remoteCommandType = this.remoteCommandTypeAdapter.fromJson( reader );
				// An explicit JSON null is reported as unexpectedNull, which is a separate error
				// from the member being absent.
				if( remoteCommandType == null ) {
					JsonDataException unexpectedNull = JsonUtils.unexpectedNull( "type", "type", reader );
					Intrinsics.checkNotNullExpressionValue( unexpectedNull, "unexpectedNull(\"type\",\n            \"type\", reader)" );
					throw unexpectedNull;
				}
				continue;
			} 

			// Only index 1 can reach this point, so the early continue guards against an index
			// this options list does not produce.
			if( selectName != 1 ) {
				continue;
			}

			// A repeated "parameters" member replaces the earlier value, so the last occurrence
			// wins.
			parameters = this.parametersAdapter.fromJson( reader );
			if( parameters != null ) {
				continue;
			}
			
			JsonDataException unexpectedNull = JsonUtils.unexpectedNull( "parameters", "parameters",
			                                                             reader );
			Intrinsics.checkNotNullExpressionValue( unexpectedNull,
			                                        "unexpectedNull(\"parameters\", \"parameters\", reader)" );
			throw unexpectedNull;
		}
		
		reader.endObject();
		
		// "type" is checked before "parameters", so when both are missing the error names "type".
		if( remoteCommandType == null ) {
			JsonDataException missingProperty = JsonUtils.missingProperty( "type", "type", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty, "missingProperty(\"type\", \"type\", reader)" );
			throw missingProperty;
		}

		if( parameters == null ) {
			JsonDataException missingProperty = JsonUtils.missingProperty( "parameters",
			                                                               "parameters", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty,
			                                        "missingProperty(\"paramet…s\", \"parameters\", reader)" );
			throw missingProperty;
		}

		// The only return path; both arguments are non-null here.
		return new Command( remoteCommandType, parameters );
	}

	/**
	 * Function: public void toJson( JsonWriter writer, UpdateVehicleStatusReqBody.Command value )
	 * Summary: Converts a UpdateVehicleStatusReqBody.Command object into the corresponding JSON string
	 * Input: The JSON writer to write the data to, The object of required class which will be converted to JSON
	 *
	 * @param writer The JSON writer to write the data to
	 * @param value  The object of required class which will be converted to JSON
	 */
	@Override
	public void toJson( JsonWriter writer,
	                    Command value ) throws IOException {
		Intrinsics.checkNotNullParameter( writer, "writer" );
		Objects.requireNonNull( value,
		                        "value_ was null! Wrap in .nullSafe() to write nullable values." );
		writer.beginObject();
		writer.name( "type" );
		// The order of members written here is fixed, while reading accepts any order.
		this.remoteCommandTypeAdapter.toJson( writer, value.getType() );
		writer.name( "parameters" );
		this.parametersAdapter.toJson( writer, value.getParameters() );
		writer.endObject();
	}
}
