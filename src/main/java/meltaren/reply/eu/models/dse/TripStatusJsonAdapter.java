/*
 * Converts a TripStatus to and from a JSON object with the boolean keys started, ended and valid,
 * all read and written through one boolean adapter from Moshi. started and ended are required,
 * while valid may be absent. fromJson tracks whether valid was read in a bit mask. When valid is
 * missing, fromJson builds the object through a constructor that also takes that mask and a marker
 * argument. That constructor is found by reflection when first needed and cached for later calls,
 * and any throwable raised while reading is rethrown unchanged.
 */
package meltaren.reply.eu.models.dse;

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

public final class TripStatusJsonAdapter extends JsonAdapter<TripStatus> {
    private final JsonReader.Options options;
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Filled on first use with the constructor that takes the mask. volatile makes a value stored
     * by one thread visible to later reads on other threads.
     */
    private volatile Constructor<TripStatus> constructorRef;

    public TripStatusJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("started", "ended", "valid");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"started\", \"ended\", \"valid\")");
        this.options = opts;
        // One adapter serves all three keys, since each holds a boolean.
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, NoAnnotations.none(), "isStarted");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c…Set(),\n      \"isStarted\")");
        this.booleanAdapter = booleanJsonAdapter;
    }

    @Override
    public TripStatus fromJson(JsonReader reader) throws IOException {
        // Wrapping the whole read lets checked reflective exceptions, such as a missing
        // constructor, pass through sneakyThrow without being declared on fromJson.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Boolean isEnded = null;
            reader.beginObject();
            // Mask with one bit per constructor parameter. Starting at -1 sets every bit, and only
            // bit 2 (value 4), for valid, is ever cleared.
            int i = -1;
            Boolean isStarted = null;
            // When valid is absent, this false only fills the argument slot that the mask marks as
            // defaulted.
            boolean isValid = false;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                Boolean isValid2 = this.booleanAdapter.fromJson(reader);
                                if (isValid2 == null) {
                                    JsonDataException unexpectedNull = JsonUtils.unexpectedNull("isValid", "valid", reader);
                                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"isValid\"…d\",\n              reader)");
                                    throw unexpectedNull;
                                }
                                isValid = isValid2.booleanValue();
                                // Clear the bit that marks "valid" as defaulted
                                i &= -5;
                            }
                        } else if ((isEnded = this.booleanAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull2 = JsonUtils.unexpectedNull("isEnded", "ended", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"isEnded\"…         \"ended\", reader)");
                            throw unexpectedNull2;
                        }
                    } else if ((isStarted = this.booleanAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull3 = JsonUtils.unexpectedNull("isStarted", "started", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"isStarte…       \"started\", reader)");
                        throw unexpectedNull3;
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -1 & -5 leaves -5 (binary ...11111011), so i is -5 exactly when valid was read and
            // -1 otherwise. In the -5 case every field is known, so the plain three-argument
            // constructor is called directly.
            if (i == -5) {
                if (isStarted == null) {
                    JsonDataException missingProperty = JsonUtils.missingProperty("isStarted", "started", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"isStarted\", \"started\", reader)");
                    throw missingProperty;
                }
                boolean booleanValue = isStarted.booleanValue();
                if (isEnded == null) {
                    JsonDataException missingProperty2 = JsonUtils.missingProperty("isEnded", "ended", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"isEnded\", \"ended\", reader)");
                    throw missingProperty2;
                }
                return new TripStatus(booleanValue, isEnded.booleanValue(), isValid);
            }
            // Reached only when valid was absent, with i still -1.
            Constructor<TripStatus> constructor = this.constructorRef;
            if (constructor == null) {
                Class<TripStatus> cls = TripStatus.class;
                // Parameter list: the three booleans, the int mask and the marker type from
                // JsonUtils. If TripStatus declares no such constructor, the NoSuchMethodException
                // is rethrown through the catch below.
                constructor = cls.getDeclaredConstructor(new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "TripStatus::class.java.g…his.constructorRef = it }");
            }
            // Arguments go in the same order as the parameter types looked up above.
            Object[] objArr = new Object[5];
            // started and ended are still required on this path. Checking them before newInstance
            // reports a missing key as a JsonDataException.
            if (isStarted == null) {
                JsonDataException missingProperty3 = JsonUtils.missingProperty("isStarted", "started", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"isStarted\", \"started\", reader)");
                throw missingProperty3;
            }
            objArr[0] = Boolean.valueOf(isStarted.booleanValue());
            if (isEnded == null) {
                JsonDataException missingProperty4 = JsonUtils.missingProperty("isEnded", "ended", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"isEnded\", \"ended\", reader)");
                throw missingProperty4;
            }
            objArr[1] = Boolean.valueOf(isEnded.booleanValue());
            objArr[2] = Boolean.valueOf(isValid);
            // Here this is -1, which keeps the bit for valid set.
            objArr[3] = Integer.valueOf(i);
            // The marker slot carries null; only its declared type picks out this constructor.
            objArr[4] = null;
            TripStatus newInstance = constructor.newInstance(objArr);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
            return newInstance;
        } catch (Throwable thrown) {
            // The original throwable is rethrown as is, so callers see a JsonDataException or
            // IOException unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, TripStatus tripStatus) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null TripStatus is refused with a NullPointerException that points to nullSafe().
        Objects.requireNonNull(tripStatus, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("started");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(tripStatus.isStarted()));
        writer.name("ended");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(tripStatus.isEnded()));
        writer.name("valid");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(tripStatus.isValid()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // 32 is 21 characters for the prefix, 10 for TripStatus and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TripStatus");
        sb.append(')');
        String obj = sb.toString();
        Intrinsics.checkNotNullExpressionValue(obj, "StringBuilder(capacity).…builderAction).toString()");
        return obj;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original object is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
