/*
 * Converts between PairingProcess and a JSON object with "Status", "ErrorDescription" and
 * "AuthInfo". "Status" is required and non-null, while the two strings may be null or absent.
 * fromJson records which optional members were present in a bit mask. When both appeared, it calls
 * the three-argument constructor directly. Otherwise it calls, through cached reflection, the
 * constructor that takes the mask and fills the absent parameters from their declared defaults.
 * toJson always writes all three members.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import collections.NoAnnotations;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import jsonutil.JsonUtils;

public final class PairingProcessJsonAdapter extends JsonAdapter<PairingProcess> {
    private final JsonReader.Options options;

    private final JsonAdapter<PairingProcessStatus> pairingProcessStatusAdapter;

    /**
     * Shared by both optional members; a JSON null reads as null and is stored without error.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Defaults constructor, looked up on first need and cached. It is volatile so a reference
     * stored by one thread is visible to others, and two racing first calls only repeat the same
     * lookup.
     */
    private volatile Constructor<PairingProcess> constructorRef;

    public PairingProcessJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions;
        jsonOptions = JsonReader.Options.of("Status", "ErrorDescription",
                "AuthInfo");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"Status\", \"ErrorDescription\",\n      \"AuthInfo\")");
        this.options = jsonOptions;
        JsonAdapter<PairingProcessStatus> statusAdapter;
        statusAdapter = moshi.adapter(PairingProcessStatus.class, NoAnnotations.emptySet(),
                "status");
        Intrinsics.checkNotNullExpressionValue(statusAdapter, "moshi.adapter(PairingPro…va, emptySet(), \"status\")");
        this.pairingProcessStatusAdapter = statusAdapter;
        JsonAdapter<String> stringAdapter;
        stringAdapter = moshi.adapter(String.class, NoAnnotations.emptySet(),
                "errorDescription");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…et(), \"errorDescription\")");
        this.nullableStringAdapter = stringAdapter;
    }

    @Override
    public PairingProcess fromJson(JsonReader reader) throws IOException {
        // Everything, including the checked reflection exceptions from getDeclaredConstructor and
        // newInstance, is rethrown unchanged through sneakyThrow. An exception thrown inside the
        // PairingProcess constructor arrives wrapped in InvocationTargetException, as newInstance
        // reports it.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bits stay set for properties absent from the JSON, so their defaults apply
            int mask = -1;
            PairingProcessStatus pairingProcessStatus = null;
            String errorDescription = null;
            String authInfo = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                }
                else if (index == 0) {
                    pairingProcessStatus = this.pairingProcessStatusAdapter.fromJson(reader);
                    if (pairingProcessStatus == null) {
                        JsonDataException error;
                        error = JsonUtils.unexpectedNull("status", "Status", reader);
                        Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"status\", \"Status\", reader)");
                        throw error;
                    }
                }
                else if (index == 1) {
                    errorDescription = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 1 (value 2): -1 & -3 = -3. The bit is cleared even when the value
                    // is JSON null, so an explicit null is passed through instead of the default.
                    mask &= -3;
                }
                else if (index == 2) {
                    authInfo = this.nullableStringAdapter.fromJson(reader);
                    // Clears bit 2 (value 4); with both optional members seen, the mask goes -1,
                    // then -3, then -7.
                    mask &= -5;
                }
            }
            reader.endObject();
            // -7 means bits 1 and 2 are both clear, so every optional member was present and
            // neither defaults nor reflection are needed. Status has no bit because it has no
            // default and is checked directly.
            if (mask == -7) {
                if (pairingProcessStatus != null) {
                    return new PairingProcess(pairingProcessStatus, errorDescription, authInfo);
                }
                JsonDataException error;
                error = JsonUtils.missingProperty("status", "Status", reader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"status\", \"Status\", reader)");
                throw error;
            }
            // Reached when at least one optional member was absent. For example, only Status and
            // AuthInfo give mask -5, leaving bit 1 set so errorDescription takes its default.
            Constructor<PairingProcess> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PairingProcess.class.getDeclaredConstructor(PairingProcessStatus.class, String.class,
                        String.class,
                        Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "PairingProcess::class.ja…his.constructorRef = it }");
            }
            Object[] args = new Object[5];
            // Status is still required on this path, and the check runs before any arguments are
            // filled.
            if (pairingProcessStatus == null) {
                JsonDataException error;
                error = JsonUtils.missingProperty("status", "Status", reader);
                Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"status\", \"Status\", reader)");
                throw error;
            }
            args[0] = pairingProcessStatus;
            args[1] = errorDescription;
            args[2] = authInfo;
            // Parameters whose bit is still set receive their default value instead of the null
            // passed in their slot.
            args[3] = Integer.valueOf(mask);
            // Final marker parameter, always null here, matching the DEFAULT_CONSTRUCTOR_MARKER
            // type used in the lookup.
            args[4] = null;
            PairingProcess newInstance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PairingProcess value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("Status");
        this.pairingProcessStatusAdapter.toJson(writer, value_.getStatus());
        writer.name("ErrorDescription");
        // Null optional values are handed to the writer as null.
        this.nullableStringAdapter.toJson(writer, value_.getErrorDescription());
        writer.name("AuthInfo");
        this.nullableStringAdapter.toJson(writer, value_.getAuthInfo());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(36);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PairingProcess");
        builder.append(')');

        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked exceptions (I/O, reflection) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // caller infers T as RuntimeException, and writing "throw sneakyThrow(...)" lets the
        // compiler see that fromJson ends there.
        throw (T) thrown;
    }
}
