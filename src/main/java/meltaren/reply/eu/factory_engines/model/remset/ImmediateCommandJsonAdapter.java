/*
 * Converts ImmediateCommand values to and from a JSON object keyed type, action and
 * desiredTemperatureC, handing each value to an adapter that Moshi supplies in the constructor.
 * fromJson reads the keys in any order, skips unknown ones and records in a bit mask which
 * optional keys appeared. Once the object closes, it uses the three-argument constructor if both
 * optional keys appeared. Otherwise it uses a constructor found by reflection that also takes the
 * mask, cached in constructorRef. toJson writes the keys back in a fixed order.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.lang.reflect.Constructor;
import java.util.Objects;

import rb.Intrinsics;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class ImmediateCommandJsonAdapter extends JsonAdapter<ImmediateCommand> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Command> commandAdapter;
    private final JsonAdapter<Double> nullableDoubleAdapter;
    /**
     * Filled on first use by the reflective path of fromJson. It is volatile so that a constructor
     * stored by one thread is seen by others; two threads that both find null each look it up and
     * store an equivalent object.
     */
    private volatile Constructor<ImmediateCommand> constructorRef;

    public ImmediateCommandJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "action", "desiredTemperatureC");
        Intrinsics.f(options, "of(\"type\", \"action\",\n      \"desiredTemperatureC\")");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(), "type");
        Intrinsics.f(stringAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"type\")");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter adapter = moshi.adapter(Command.class, NoAnnotations.emptySet(), "action");
        Intrinsics.f(adapter, "moshi.adapter(Command::c\u2026ptySet(),\n      \"action\")");
        this.commandAdapter = adapter;
        JsonAdapter doubleAdapter = moshi.adapter(Double.class, NoAnnotations.emptySet(), "desiredTemperatureC");
        Intrinsics.f(doubleAdapter, "moshi.adapter(Double::cl\u2026), \"desiredTemperatureC\")");
        this.nullableDoubleAdapter = doubleAdapter;
    }

    @Override
    public ImmediateCommand fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.g(reader, "reader");
            reader.beginObject();
            String type = null;
            Command command = null;
            Double desiredTemperatureC = null;
            // Presence mask, starting with every bit set. Reading type clears bit 0 (-1 & -2 =
            // -2), and reading desiredTemperatureC clears bit 2 (-2 & -5 = -6), even when the
            // value is JSON null. action has no bit; its presence is checked directly.
            int i = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // selectName returns -1 for a key not in options without consuming it, so the name
                // is skipped before its value.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        // A repeated key overwrites the earlier value. An explicit JSON null for
                        // action fails here at once, while a missing action is reported only after
                        // the object ends.
                        command = this.commandAdapter.fromJson(reader);
                        if (command == null) {
                            JsonDataException error = JsonUtils.unexpectedNull("action", "action", reader);
                            Intrinsics.f(error, "unexpectedNull(\"action\",\u2026        \"action\", reader)");
                            throw error;
                        }
                    } else if (index == 2) {
                        desiredTemperatureC = this.nullableDoubleAdapter.fromJson(reader);
                        i &= -5;
                    }
                } else {
                    type = this.nullableStringAdapter.fromJson(reader);
                    i &= -2;
                }
            }
            reader.endObject();
            // -6 means both type and desiredTemperatureC were present, so the plain constructor is
            // used. Any other mask, such as -2 when only type appeared, takes the reflective path
            // below with the absent parameter's bit still set.
            if (i == -6) {
                if (command != null) {
                    return new ImmediateCommand(type, command, desiredTemperatureC);
                }
                JsonDataException error = JsonUtils.missingProperty("action", "action", reader);
                Intrinsics.f(error, "missingProperty(\"action\", \"action\", reader)");
                throw error;
            }
            Constructor<ImmediateCommand> constructor = this.constructorRef;
            if (constructor == null) {
                Class<ImmediateCommand> cls = ImmediateCommand.class;
                constructor = cls.getDeclaredConstructor(new Class[]{String.class, Command.class, Double.class, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.f(constructor, "ImmediateCommand::class.\u2026his.constructorRef = it }");
            }
            // Slots follow the declared parameter order: the three fields, then the mask in slot 3
            // and the marker argument in slot 4, passed as null.
            Object[] args = new Object[5];
            args[0] = type;
            if (command != null) {
                args[1] = command;
                args[2] = desiredTemperatureC;
                args[3] = Integer.valueOf(i);
                args[4] = null;
                ImmediateCommand immediateCommand = constructor.newInstance(args);
                Intrinsics.f(immediateCommand, "localConstructor.newInst\u2026torMarker */ null\n      )");
                return immediateCommand;
            }
            JsonDataException error = JsonUtils.missingProperty("action", "action", reader);
            Intrinsics.f(error, "missingProperty(\"action\", \"action\", reader)");
            throw error;
        } catch (Throwable undeclared$) {
            // Whatever fromJson threw passes through unchanged. This includes checked reflection
            // errors from getDeclaredConstructor, and constructor failures that newInstance wraps
            // in InvocationTargetException.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ImmediateCommand immediateCommand) throws IOException {
        Intrinsics.g(writer, "writer");
        Objects.requireNonNull(immediateCommand, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("type");
        this.nullableStringAdapter.toJson(writer, immediateCommand.getType());
        writer.name("action");
        this.commandAdapter.toJson(writer, immediateCommand.getAction());
        writer.name("desiredTemperatureC");
        this.nullableDoubleAdapter.toJson(writer, immediateCommand.getDesiredTemperatureC());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 38 is the exact length of GeneratedJsonAdapter(ImmediateCommand): 21 + 16 + 1
        // characters.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ImmediateCommand");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
