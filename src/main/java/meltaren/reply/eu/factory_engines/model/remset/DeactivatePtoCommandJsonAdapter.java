/*
 * Reads and writes a DeactivatePtoCommand as a JSON object with the single boolean field
 * deactivation. fromJson records in a bit mask whether that field was present. If it was, the
 * plain constructor is called; otherwise it calls the constructor that takes the mask and a
 * marker, so DeactivatePtoCommand supplies its own default. That second constructor is found by
 * reflection on first need and cached.
 */
package meltaren.reply.eu.factory_engines.model.remset;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeactivatePtoCommandJsonAdapter extends JsonAdapter<DeactivatePtoCommand> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Cached reflective constructor; volatile so that a lookup done on one thread is seen by
     * others, and two racing threads at worst both perform the lookup.
     */
    private volatile Constructor<DeactivatePtoCommand> constructorRef;

    public DeactivatePtoCommandJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("deactivation");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"deactivation\")");
        options = names;
        JsonAdapter<Boolean> adapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "deactivation");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026(),\n      \"deactivation\")");
        booleanAdapter = adapter;
    }

    @Override
    public DeactivatePtoCommand fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholder so that a value exists for the reflective call when the key is absent;
            // the mask tells that constructor to ignore it.
            Boolean deactivation = Boolean.FALSE;
            reader.beginObject();
            // -1 has every bit set; bit 0 stands for deactivation and is cleared once the key is
            // read, so -1 means absent and -2 means present.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        continue;
                    }
                    deactivation = booleanAdapter.fromJson(reader);
                    if (deactivation == null) {
                        JsonDataException exception = Util.unexpectedNull("deactivation", "deactivation", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"deactiva\u2026, \"deactivation\", reader)");
                        throw exception;
                    }
                    mask &= ~1;
                    continue;
                }
                // Names other than deactivation are skipped together with their values.
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();
            // Example: an object with deactivation true clears bit 0, so mask is -2 and the direct
            // constructor gets true; an empty object leaves mask at -1 and takes the reflective
            // path.
            if (mask == -2) {
                return new DeactivatePtoCommand(deactivation.booleanValue());
            }
            Constructor<DeactivatePtoCommand> constructorRef = this.constructorRef;
            if (constructorRef == null) {
                // Finds the constructor taking boolean, int and the default-constructor marker
                // type; if it does not exist, NoSuchMethodException is thrown and rethrown below.
                constructorRef = DeactivatePtoCommand.class.getDeclaredConstructor(boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructorRef;
                Intrinsics.checkNotNullExpressionValue(constructorRef, "DeactivatePtoCommand::cl\u2026his.constructorRef = it }");
            }
            // The marker argument is null; only its parameter type singles out this constructor.
            Object instance = constructorRef.newInstance(deactivation, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (DeactivatePtoCommand) instance;
        } catch (Throwable e) {
            // Every throwable, including checked reflection exceptions such as
            // InvocationTargetException, propagates unchanged rather than wrapped.
            throw rethrow(e);
        }
    }

    @Override
    public void toJson(JsonWriter writer, DeactivatePtoCommand command) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(command, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("deactivation");
        booleanAdapter.toJson(writer, Boolean.valueOf(command.getDeactivation()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 42 is 21 characters of GeneratedJsonAdapter( plus 20 of DeactivatePtoCommand
        // plus the closing parenthesis.
        String s = new StringBuilder(42).append("GeneratedJsonAdapter(").append("DeactivatePtoCommand").append(')')
                .toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
