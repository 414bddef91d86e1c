/*
 * Converts StopPairingProcess to and from JSON with a required, non-null string under
 * "cupOperationId" (property operationId) and an optional, nullable "stopDescription". fromJson
 * tracks only whether the description appeared, using a bitmask. When it did, the constructor is
 * called directly. Otherwise a constructor found by reflection, cached in constructorRef, receives
 * the mask so that the description takes its default. operationId is checked for presence on both
 * paths, and every failure leaves through rethrow unchanged.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StopPairingProcessJsonAdapter extends JsonAdapter<StopPairingProcess> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Looked up lazily on the first read without "stopDescription" and reused afterwards. Volatile
     * publishes the reference to other threads, and a race on the first lookup only stores an
     * equivalent constructor twice.
     */
    private volatile Constructor<StopPairingProcess> constructorRef;

    public StopPairingProcessJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter((Object)moshi, "moshi");
        // Index 0 is "cupOperationId" and index 1 is "stopDescription". The JSON name
        // "cupOperationId" differs from the property name operationId used in error messages.
        JsonReader.Options options = JsonReader.Options.of((String[])new String[]{"cupOperationId", "stopDescription"});
        Intrinsics.checkNotNullExpressionValue((Object)options, (String)"of(\"cupOperationId\",\n      \"stopDescription\")");
        this.options = options;
        JsonAdapter<String> jsonAdapter = moshi.adapter(String.class, (Set)SetsKt.emptySet(), "operationId");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, (String)"moshi.adapter(String::cl\u2026t(),\n      \"operationId\")");
        this.stringAdapter = jsonAdapter;
        JsonAdapter<String> descriptionAdapter = moshi.adapter(String.class, (Set)SetsKt.emptySet(), "stopDescription");
        Intrinsics.checkNotNullExpressionValue(descriptionAdapter, (String)"moshi.adapter(String::cl\u2026Set(), \"stopDescription\")");
        this.nullableStringAdapter = descriptionAdapter;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(40);
        stringBuilder.append("GeneratedJsonAdapter(").append("StopPairingProcess").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, (String)"StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public StopPairingProcess fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter((Object)jsonReader, (String)"reader");
            jsonReader.beginObject();
            // Bit 1 is cleared when stopDescription is present; -3 means it was read
            int mask = -1;
            String operationId = null;
            String stopDescription = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                // Unknown names are skipped along with their values.
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                }
                if (index == 0) {
                    operationId = (String)this.stringAdapter.fromJson(jsonReader);
                    // A null operation id is rejected immediately. No mask bit is kept for it
                    // because it has no default and must always be supplied.
                    if (operationId != null) continue;
                    JsonDataException jsonDataException = Util.unexpectedNull((String)"operationId", (String)"cupOperationId", (JsonReader)jsonReader);
                    Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"unexpectedNull(\"operatio\u2026\"cupOperationId\", reader)");
                    throw jsonDataException;
                }
                if (index != 1) continue;
                // An explicit JSON null still clears the bit, so it is kept as null instead of
                // being replaced by the default. A repeated key overwrites the earlier value.
                stopDescription = (String)this.nullableStringAdapter.fromJson(jsonReader);
                mask &= (int)-3;
            }
            jsonReader.endObject();
            // Example: {"cupOperationId":"a","stopDescription":"b"} gives mask -1 & -3 = -3, so
            // the direct constructor builds the object.
            if (mask == -3) {
                // Even when the description was read, the operation id may be missing. In that
                // case, missingProperty reports it under both of its names.
                if (operationId != null) return new StopPairingProcess(operationId, stopDescription);
                JsonDataException jsonDataException = Util.missingProperty((String)"operationId", (String)"cupOperationId", (JsonReader)jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"operati\u2026d\",\n              reader)");
                throw jsonDataException;
            }
            // Otherwise the defaults constructor fills in the missing description
            Constructor<StopPairingProcess> constructor = this.constructorRef;
            // The lookup runs before the operationId check, so an object lacking "cupOperationId"
            // still caches the constructor before it fails.
            if (constructor == null) {
                constructor = StopPairingProcess.class.getDeclaredConstructor(new Class[]{String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, (String)"StopPairingProcess::clas\u2026his.constructorRef = it }");
            }
            // Argument order matches the looked-up signature: operationId, description, int mask,
            // and a null marker. Example: {"cupOperationId":"a"} leaves mask at -1 and passes
            // ("a", null, -1, null).
            Object[] objectArray = new Object[4];
            if (operationId == null) {
                JsonDataException jsonDataException = Util.missingProperty((String)"operationId", (String)"cupOperationId", (JsonReader)jsonReader);
                Intrinsics.checkNotNullExpressionValue((Object)jsonDataException, (String)"missingProperty(\"operati\u2026\"cupOperationId\", reader)");
                throw jsonDataException;
            }
            objectArray[0] = operationId;
            objectArray[1] = stopDescription;
            objectArray[2] = mask;
            objectArray[3] = null;
            StopPairingProcess stopPairingProcess = constructor.newInstance(objectArray);
            Intrinsics.checkNotNullExpressionValue((Object)stopPairingProcess, (String)"localConstructor.newInst\u2026torMarker */ null\n      )");
            return stopPairingProcess;
        } catch (Throwable throwable) {
            // Reader errors, reflective lookup errors and exceptions thrown inside the constructor
            // are all rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, StopPairingProcess stopPairingProcess) throws IOException {
        Intrinsics.checkNotNullParameter((Object)jsonWriter, (String)"writer");
        // A null StopPairingProcess fails here, with a message that names the nullSafe wrapper.
        Objects.requireNonNull((Object)stopPairingProcess, (String)"value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("cupOperationId");
        this.stringAdapter.toJson(jsonWriter, stopPairingProcess.getOperationId());
        jsonWriter.name("stopDescription");
        // The description key is always written; whether a null value appears in the output
        // depends on the writer's null handling.
        this.nullableStringAdapter.toJson(jsonWriter, stopPairingProcess.getStopDescription());
        jsonWriter.endObject();
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
