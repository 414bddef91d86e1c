/*
 * Converts the nested receivers object, with required string members "vins" and "users", to and
 * from UpdateNotificationStatusBody.Receivers. Both members are read and written as single strings
 * through one shared String adapter.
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

public final class UpdateNotificationStatusBody_ReceiversJsonAdapter extends JsonAdapter<UpdateNotificationStatusBody.Receivers> {

    /**
     * Position 0 is "vins" and position 1 is "users". The branches in fromJson depend on this
     * order.
     */
    private final JsonReader.Options options;
    /**
     * Both members are typed as String, so one adapter handles both. A JSON array or object given
     * for either member would not be accepted as a string.
     */
    private final JsonAdapter<String> stringAdapter;

    public UpdateNotificationStatusBody_ReceiversJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of("vins", "users");
        options = names;
        JsonAdapter<String> adapter = moshi.adapter(String.class, m0_2.b(), "vins");
        stringAdapter = adapter;
    }

    @Override
    public UpdateNotificationStatusBody.Receivers fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String vins = null;
        String users = null;
        // Members may arrive in either order. Each one read is stored at once, and unknown names
        // are skipped together with their values.
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                vins = stringAdapter.fromJson(reader);
                // An explicit JSON null fails here, before the rest of the object is read.
                if (vins == null) {
                    JsonDataException exception = c_2.v("vins", "vins", reader);
                    throw exception;
                }
            } else if (index == 1) {
                users = stringAdapter.fromJson(reader);
                // As with vins, a null users value fails immediately, and a duplicate key keeps
                // only the last value.
                if (users == null) {
                    JsonDataException exception = c_2.v("users", "users",
                            reader);
                    throw exception;
                }
            }
        }
        // endObject must run before the checks, so the reader has finished this nested object even
        // when a required member turns out to be missing.
        reader.endObject();
        // For {"users":"u"} the loop leaves vins null and this branch throws. For {"vins":"v"} the
        // final else branch throws for users.
        if (vins == null) {
            JsonDataException exception = c_2.n("vins", "vins", reader);
            throw exception;
        } else if (users != null) {
            return new UpdateNotificationStatusBody.Receivers(vins, users);
        } else {
            JsonDataException exception = c_2.n("users", "users", reader);
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, UpdateNotificationStatusBody.Receivers receivers) throws IOException {
        // Writing a null Receivers fails here. The enclosing body adapter only passes a value
        // taken from its own non-null receivers field.
        Objects.requireNonNull(receivers, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("vins");
        stringAdapter.toJson(writer, receivers.getVins());
        writer.name("users");
        stringAdapter.toJson(writer, receivers.getUsers());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 60 is 21 characters for "GeneratedJsonAdapter(", 38 for
        // "UpdateNotificationStatusBody.Receivers" and 1 for ')'.
        StringBuilder builder = new StringBuilder(60);
        builder.append("GeneratedJsonAdapter(");
        builder.append("UpdateNotificationStatusBody.Receivers");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
