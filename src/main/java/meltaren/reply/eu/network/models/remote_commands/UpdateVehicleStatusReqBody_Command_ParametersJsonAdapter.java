/*
 * Converts the Parameters object of an update-vehicle-status command to and from JSON with Moshi.
 * The constructor builds one table of fifteen key names and one delegate adapter per field type.
 * fromJson walks the object once, matching each key to its index in that table, then checks
 * required fields before building the object. toJson writes the same fifteen keys in the same
 * order. Six fields (isEnabled, admin, startingTimeUtc, durationMin, repetition, weekDay) must be
 * present and non-null; the other nine may be absent or null.
 */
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

import meltaren.reply.eu.enums.remset.climate.ClimateScheduleType;
import meltaren.reply.eu.factory_engines.model.remset.ChargeBehavior;
import meltaren.reply.eu.factory_engines.model.remset.PlugBehavior;
import meltaren.reply.eu.factory_engines.model.remset.Weekday;
import meltaren.reply.eu.network.models.remote_commands.UpdateVehicleStatusReqBody.Command;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class UpdateVehicleStatusReqBody_Command_ParametersJsonAdapter
    extends JsonAdapter<Command.Parameters>
{

	/**
	 * Key table used by selectName in fromJson; its order fixes the case numbers of the switch,
	 * from 0 for "id" to 14 for "value".
	 */
	private final JsonReader.Options options;
	
	/**
	 * Shared by id and idToReplace, which are both left null when absent.
	 */
	private final JsonAdapter<Integer> nullableIntAdapter;
	
	/**
	 * Built for the primitive boolean type and shared by isEnabled, admin and repetition; fromJson
	 * still rejects a null result so that a null never reaches the unboxing after the loop.
	 */
	private final JsonAdapter<Boolean> booleanAdapter;
	
	/**
	 * Built from String.class like nullableStringAdapter; only fromJson differs, by refusing a
	 * null startingTimeUtc while accepting a null action.
	 */
	private final JsonAdapter<String> stringAdapter;
	
	private final JsonAdapter<Integer> intAdapter;
 
	private final JsonAdapter<List<Weekday>> listOfWeekdayAdapter;
 
	private final JsonAdapter<PlugBehavior> nullablePlugBehaviorAdapter;
	
	private final JsonAdapter<Boolean> nullableBooleanAdapter;
	
	/**
	 * Shared by desiredTemperatureC and value, which both stay null when absent.
	 */
	private final JsonAdapter<Double> nullableDoubleAdapter;
 
	private final JsonAdapter<ClimateScheduleType> nullableClimateScheduleTypeAdapter;
 
	private final JsonAdapter<ChargeBehavior> nullableChargeBehaviorAdapter;
 
	private final JsonAdapter<String> nullableStringAdapter;

	/**
	 * Class: UpdateVehicleStatusReqBody_Command_ParametersJsonAdapter
	 * Summary: Adapter for the UpdateVehicleStatusReqBody.Command.Parameters class
	 * Input: Moshi
	 */
	public UpdateVehicleStatusReqBody_Command_ParametersJsonAdapter( Moshi moshi ) {
		super();
		Intrinsics.checkNotNullParameter( moshi, "moshi" );
		// Any key added, removed or moved here shifts the indices that selectName returns, so the
		// switch cases in fromJson must change with it; for example "desiredTemperatureC" is index
		// 10 and lands in case 10.
		JsonReader.Options of = JsonReader.Options.of( "id", "idToReplace", "isEnabled", "admin",
		                                               "startingTimeUtc", "durationMin", "repetition", "weekDay", "plugBehavior",
		                                               "preconditioning", "desiredTemperatureC", "type", "chargeBehavior", "action",
		                                               "value" );
		Intrinsics.checkNotNullExpressionValue( of,
		                                        "of(\"id\", \"idToReplace\", …vior\", \"action\", \"value\")" );
		this.options = of;
		// The raw JsonAdapter variable is reused for every lookup below, so each assignment to a
		// typed field relies on the matching class passed to moshi.adapter.
		JsonAdapter f = moshi.adapter(
				Integer.class,
				NoAnnotations.emptySet(),
				"id"
		                                      );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(Int::class…,\n      emptySet(), \"id\")"
		                                      );
		this.nullableIntAdapter = f;
		// Boolean.TYPE, not Boolean.class, is asked for here because these three fields become
		// primitives in the constructor call.
		f = moshi.adapter( Boolean.TYPE, NoAnnotations.emptySet(), "isEnabled" );
		Intrinsics.checkNotNullExpressionValue( f, "moshi.adapter(Boolean::c…Set(),\n      \"isEnabled\")" );
		this.booleanAdapter = f;
		f = moshi.adapter( String.class, NoAnnotations.emptySet(), "startingTimeUtc" );
		Intrinsics.checkNotNullExpressionValue( f, "moshi.adapter(String::cl…\n      \"startingTimeUtc\")" );
		this.stringAdapter = f;
		// Integer.TYPE serves durationMin, which is unboxed to an int before construction.
		f = moshi.adapter( Integer.TYPE, NoAnnotations.emptySet(), "durationMin" );
		Intrinsics.checkNotNullExpressionValue( f, "moshi.adapter(Int::class…t(),\n      \"durationMin\")" );
		this.intAdapter = f;
		// The parameterized List of Weekday type lets Moshi pick its list adapter with a Weekday
		// element adapter.
		f = moshi.adapter( Types.newParameterizedType( List.class, Weekday.class ),
		                   NoAnnotations.emptySet(), "weekDay" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(Types.newP…tySet(),\n      \"weekDay\")"
		                                      );
		this.listOfWeekdayAdapter = f;
		f = moshi.adapter( PlugBehavior.class, NoAnnotations.emptySet(), "plugBehavior" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(PlugBehavi…ptySet(), \"plugBehavior\")"
		                                      );
		this.nullablePlugBehaviorAdapter = f;
		f = moshi.adapter( Boolean.class, NoAnnotations.emptySet(), "preconditioning" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(Boolean::c…Set(), \"preconditioning\")"
		                                      );
		this.nullableBooleanAdapter = f;
		f = moshi.adapter( Double.class, NoAnnotations.emptySet(), "desiredTemperatureC" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(Double::cl…), \"desiredTemperatureC\")"
		                                      );
		this.nullableDoubleAdapter = f;
		f = moshi.adapter( ClimateScheduleType.class, NoAnnotations.emptySet(), "type" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(ClimateSch…java, emptySet(), \"type\")"
		                                      );
		this.nullableClimateScheduleTypeAdapter = f;
		f = moshi.adapter( ChargeBehavior.class, NoAnnotations.emptySet(), "chargeBehavior" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(ChargeBeha…ySet(), \"chargeBehavior\")"
		                                      );
		this.nullableChargeBehaviorAdapter = f;
		f = moshi.adapter( String.class, NoAnnotations.emptySet(), "action" );
		Intrinsics.checkNotNullExpressionValue(
				f,
				"moshi.adapter(String::cl…    emptySet(), \"action\")"
		                                      );
		this.nullableStringAdapter = f;
	}

	/**
	 * Function: toString
	 * Summary: Override toString function
	 * Input: -
	 * Output: The string to display when calling the toString function
	 */
	@Override
	public String toString() {
		// 67 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 45 for
		// the class path, and 1 for the closing parenthesis.
		int capacity = 67;
		StringBuilder sb = new StringBuilder( capacity );
		sb.append( "GeneratedJsonAdapter(" );
		sb.append( "UpdateVehicleStatusReqBody.Command.Parameters" );
		sb.append( ')' );
		String toString = sb.toString();
		Intrinsics.checkNotNullExpressionValue( toString, "StringBuilder(capacity).…builderAction).toString()" );
		return toString;
	}

	/**
	 * Function: public UpdateVehicleStatusReqBody.Command.Parameters fromJson( JsonReader reader )
	 * Summary: Converts the given JSON string to an object of type UpdateVehicleStatusReqBody.Command.Parameters
	 * Input: JSON reader with the data to parse
	 * Output: Object of required class to which the read data is mapped
	 *
	 * @param reader JSON reader with the data to parse
	 * @return Object of required class to which the read data is mapped
	 */
	@Override
	public Command.Parameters fromJson( JsonReader reader ) throws IOException {
		// Every local starts as null so that, after the loop, null means the key was never seen,
		// or was seen with a JSON null for an optional field.
		Intrinsics.checkNotNullParameter( reader, "reader" );
		reader.beginObject();
		Double desiredTemperatureC = null;
		ChargeBehavior chargeBehavior = null;
		String action = null;
		Double value = null;
		ClimateScheduleType type = null;
		List<Weekday> weekDay = null;
		Integer durationMin = null;
		Integer id = null;
		Integer idToReplace = null;
		String startingTimeUtc = null;
		Boolean isEnabledValue = null;
		Boolean preconditioning = null;
		Boolean admin = null;
		Boolean repetition = null;
		PlugBehavior plugBehavior = null;
		// Each pass consumes exactly one name and its value; a key that appears twice simply
		// overwrites the earlier value, because each case assigns rather than merges.
		while ( reader.hasNext() ) {
			switch ( reader.selectName( this.options ) ) {
				// Keys outside the table are skipped, name and value, so extra fields in the
				// payload never fail the parse.
				case -1:
					reader.skipName();
					reader.skipValue();
					break;
				case 0:
					id = this.nullableIntAdapter.fromJson( reader );
					break;
				case 1:
					idToReplace = this.nullableIntAdapter.fromJson( reader );
					break;
				case 2:
					// A null here means the key was present but held no usable value, which is
					// reported as unexpectedNull rather than as a missing property.
					isEnabledValue = this.booleanAdapter.fromJson( reader );
					if ( isEnabledValue == null ) {
						JsonDataException unexpectedNull = JsonUtils.unexpectedNull( "isEnabled",
						                                                             "isEnabled", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull,
						                                        "unexpectedNull(\"isEnable…     \"isEnabled\", reader)" );
						throw unexpectedNull;
					}
					break;
				case 3:
					admin = this.booleanAdapter.fromJson( reader );
					if ( admin == null ) {
						JsonDataException unexpectedNull2 = JsonUtils.unexpectedNull( "admin",
						                                                              "admin", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull2,
						                                        "unexpectedNull(\"admin\", …min\",\n            reader)" );
						throw unexpectedNull2;
					}
					break;
				case 4:
					startingTimeUtc = this.stringAdapter.fromJson( reader );
					if ( startingTimeUtc == null ) {
						JsonDataException unexpectedNull3 = JsonUtils.unexpectedNull( "startingTimeUtc",
						                                                              "startingTimeUtc", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull3,
						                                        "unexpectedNull(\"starting…startingTimeUtc\", reader)" );
						throw unexpectedNull3;
					}
					break;
				case 5:
					durationMin = this.intAdapter.fromJson( reader );
					if ( durationMin == null ) {
						JsonDataException unexpectedNull4 = JsonUtils.unexpectedNull( "durationMin",
						                                                              "durationMin", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull4,
						                                        "unexpectedNull(\"duration…   \"durationMin\", reader)" );
						throw unexpectedNull4;
					}
					break;
				case 6:
					repetition = this.booleanAdapter.fromJson( reader );
					if ( repetition == null ) {
						JsonDataException unexpectedNull5 = JsonUtils.unexpectedNull( "repetition",
						                                                              "repetition", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull5,
						                                        "unexpectedNull(\"repetiti…    \"repetition\", reader)" );
						throw unexpectedNull5;
					}
					break;
				case 7:
					weekDay = this.listOfWeekdayAdapter.fromJson( reader );
					if ( weekDay == null ) {
						JsonDataException unexpectedNull6 = JsonUtils.unexpectedNull( "weekDay",
						                                                              "weekDay", reader );
						Intrinsics.checkNotNullExpressionValue( unexpectedNull6,
						                                        "unexpectedNull(\"weekDay\"…       \"weekDay\", reader)" );
						throw unexpectedNull6;
					}
					break;
				case 8:
					// The nine optional fields from here on store whatever the delegate returns,
					// including null, with no check.
					plugBehavior = this.nullablePlugBehaviorAdapter.fromJson( reader );
					break;
				case 9:
					preconditioning = this.nullableBooleanAdapter.fromJson( reader );
					break;
				case 10:
					desiredTemperatureC = this.nullableDoubleAdapter.fromJson( reader );
					break;
				case 11:
					// This "type" key holds a ClimateScheduleType and belongs to the parameters
					// object, distinct from any "type" key on an enclosing object.
					type = nullableClimateScheduleTypeAdapter.fromJson( reader );
					break;
				case 12:
					chargeBehavior = this.nullableChargeBehaviorAdapter.fromJson( reader );
					break;
				case 13:
					action = this.nullableStringAdapter.fromJson( reader );
					break;
				case 14:
					value = this.nullableDoubleAdapter.fromJson( reader );
					break;
				default:
					break;
			}
		}
		// endObject must follow the loop so the reader is left after the closing brace before any
		// missing-property error is thrown.
		reader.endObject();
		// Required fields are checked in a fixed order, so only the first missing one is reported;
		// an object lacking both admin and weekDay fails with admin.
		if ( isEnabledValue == null ) {
			JsonDataException missingProperty = JsonUtils.missingProperty( "isEnabled",
			                                                               "isEnabled", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty,
			                                        "missingProperty(\"isEnabled\", \"isEnabled\", reader)" );
			throw missingProperty;
		}
		// Unboxing happens only after the null check above, so it cannot throw a
		// NullPointerException.
		boolean booleanValue  = isEnabledValue.booleanValue();
		if ( admin == null ) {
			JsonDataException missingProperty2 = JsonUtils.missingProperty( "admin",
			                                                                "admin", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty2,
			                                        "missingProperty(\"admin\", \"admin\", reader)" );
			throw missingProperty2;
		}
		boolean booleanValue2 = admin.booleanValue();
		if ( startingTimeUtc == null ) {
			JsonDataException missingProperty3 = JsonUtils.missingProperty( "startingTimeUtc",
			                                                                "startingTimeUtc", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty3,
			                                        "missingProperty(\"startin…startingTimeUtc\", reader)" );
			throw missingProperty3;
		}
		if ( durationMin == null ) {
			JsonDataException missingProperty4 = JsonUtils.missingProperty( "durationMin",
			                                                                "durationMin", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty4,
			                                        "missingProperty(\"duratio…Min\",\n            reader)" );
			throw missingProperty4;
		}
		// durationMin is passed as a primitive int; no range check is made, so zero or negative
		// minutes are accepted as read.
		int intValue = durationMin.intValue();
		if ( repetition == null ) {
			JsonDataException missingProperty5 = JsonUtils.missingProperty( "repetition",
			                                                                "repetition", reader );
			Intrinsics.checkNotNullExpressionValue( missingProperty5,
			                                        "missingProperty(\"repetit…n\", \"repetition\", reader)" );
			throw missingProperty5;
		}
		boolean booleanValue3 = repetition.booleanValue();
		// weekDay is checked last and inline; an empty list passes because only null is rejected.
		if ( weekDay != null ) {
			// Argument order must match the Parameters constructor: optional ids first, then the
			// five required scalars, weekDay, and the eight optional fields.
			return new Command.Parameters( id, idToReplace, booleanValue, booleanValue2,
			                               startingTimeUtc, intValue, booleanValue3,
			                               weekDay, plugBehavior, preconditioning,
			                               desiredTemperatureC, type, chargeBehavior, action,
			                               value );
		}
		JsonDataException missingProperty6 = JsonUtils.missingProperty( "weekDay",
		                                                                "weekDay", reader );
		Intrinsics.checkNotNullExpressionValue( missingProperty6,
		                                        "missingProperty(\"weekDay\", \"weekDay\", reader)" );
		throw missingProperty6;
	}

	/**
	 * Function: public void toJson( JsonWriter writer, UpdateVehicleStatusReqBody.Command.Parameters value )
	 * Summary: Converts a UpdateVehicleStatusReqBody.Command.Parameters object into the corresponding JSON string
	 * Input: The JSON writer to write the data to, The object of required class which will be converted to JSON
	 *
	 * @param writer The JSON writer to write the data to
	 * @param value  The object of required class which will be converted to JSON
	 */
	@Override
	public void toJson( JsonWriter writer,
	                    Command.Parameters value ) throws IOException {
		Intrinsics.checkNotNullParameter( writer, "writer" );
		// A null Parameters is refused here; callers that need to write null must wrap this
		// adapter with Moshi's nullSafe.
		Objects.requireNonNull( value,
		                        "value_ was null! Wrap in .nullSafe() to write nullable values." );
		writer.beginObject();
		// All fifteen keys are written in table order every time; for null optional fields the
		// delegate writes a JSON null, which the writer may drop unless it is set to serialize
		// nulls.
		writer.name( "id" );
		this.nullableIntAdapter.toJson( writer, value.getId() );
		writer.name( "idToReplace" );
		this.nullableIntAdapter.toJson( writer, value.getIdToReplace() );
		writer.name( "isEnabled" );
		// The primitive boolean getter is boxed into the Boolean that booleanAdapter expects.
		this.booleanAdapter.toJson( writer, value.isEnabled() );
		writer.name( "admin" );
		this.booleanAdapter.toJson( writer, value.getAdmin() );
		writer.name( "startingTimeUtc" );
		this.stringAdapter.toJson( writer, value.getStartingTimeUtc() );
		writer.name( "durationMin" );
		this.intAdapter.toJson( writer, value.getDurationMin() );
		writer.name( "repetition" );
		this.booleanAdapter.toJson( writer, value.getRepetition() );
		writer.name( "weekDay" );
		// The weekDay list is handed to the list adapter as is, and each element is written by the
		// Weekday adapter that Moshi chose in the constructor.
		this.listOfWeekdayAdapter.toJson( writer, value.getWeekDay() );
		writer.name( "plugBehavior" );
		this.nullablePlugBehaviorAdapter.toJson( writer, value.getPlugBehavior() );
		writer.name( "preconditioning" );
		this.nullableBooleanAdapter.toJson( writer, value.getPreconditioning() );
		writer.name( "desiredTemperatureC" );
		this.nullableDoubleAdapter.toJson( writer, value.getDesiredTemperatureC() );
		writer.name( "type" );
		this.nullableClimateScheduleTypeAdapter.toJson( writer, value.getType() );
		writer.name( "chargeBehavior" );
		this.nullableChargeBehaviorAdapter.toJson( writer, value.getChargeBehavior() );
		writer.name( "action" );
		this.nullableStringAdapter.toJson( writer, value.getAction() );
		writer.name( "value" );
		this.nullableDoubleAdapter.toJson( writer, value.getValue() );
		writer.endObject();
	}
}
