/*
 * Converts an object with one required integer member, "Status", to and from
 * UpdateUserInfoResponse. The value is read into a boxed Integer, so absence can be detected
 * before it is unboxed into the constructor. toJson boxes the int from getStatus to write it back
 * under the same key.
 */
package meltaren.reply.eu.network.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import fb.m0_2;

import java.util.Objects;

import x9.c_2;
import java.io.IOException;

public final class UpdateUserInfoResponseJsonAdapter extends JsonAdapter<UpdateUserInfoResponse> {

    private final JsonReader.Options options;
    /**
     * Requested for the primitive int type (Integer.TYPE), yet its results are held as Integer so
     * that "not seen" can be represented by null.
     */
    private final JsonAdapter<Integer> intAdapter;

    public UpdateUserInfoResponseJsonAdapter(Moshi moshi) {
        super();
        // The JSON key is the capitalized "Status". A lowercase "status" in the input does not
        // match and is skipped as unknown.
        JsonReader.Options names = JsonReader.Options.of("Status");
        options = names;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, m0_2.b(), "status");
        intAdapter = adapter;
    }

    @Override
    public UpdateUserInfoResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // A null here means the key has not appeared yet. 0 cannot mark that, because 0 is a valid
        // status.
        Integer status = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                status = intAdapter.fromJson(reader);
                // A JSON null for Status fails immediately. A repeated key keeps the last number
                // read.
                if (status == null) {
                    JsonDataException exception = c_2.v("status", "Status", reader);
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Only a value actually read passes. For {"Status":200} this returns a response with
        // status 200, while {} falls through to the exception below.
        if (status != null) {
            return new UpdateUserInfoResponse(status.intValue());
        }
        JsonDataException exception = c_2.n("status", "Status", reader);
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, UpdateUserInfoResponse updateUserInfoResponse) throws IOException {
        Objects.requireNonNull(updateUserInfoResponse, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("Status");
        // getStatus returns a primitive int, which is boxed to match the adapter's Integer type.
        intAdapter.toJson(writer, Integer.valueOf(updateUserInfoResponse.getStatus()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 44 is 21 characters for "GeneratedJsonAdapter(", 22 for the type name and 1 for
        // ')'.
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("UpdateUserInfoResponse");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
