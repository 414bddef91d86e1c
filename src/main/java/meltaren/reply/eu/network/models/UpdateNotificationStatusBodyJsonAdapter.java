/*
 * Converts a JSON object holding a nested "receivers" object and a "selectedAction" string to and
 * from UpdateNotificationStatusBody. The constructor obtains two adapters from Moshi. The
 * receivers adapter delegates the nested object to whatever Moshi registers for
 * UpdateNotificationStatusBody.Receivers, and a String adapter handles the action. fromJson
 * requires both members to be present and non-null. toJson writes them in a fixed order through
 * the same two adapters.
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

public final class UpdateNotificationStatusBodyJsonAdapter extends JsonAdapter<UpdateNotificationStatusBody> {

    private final JsonReader.Options options;
    /**
     * Moshi supplies this adapter, so parsing and writing the nested object, with its own
     * required-member checks, happen inside it rather than here.
     */
    private final JsonAdapter<UpdateNotificationStatusBody.Receivers> receiversAdapter;
    private final JsonAdapter<String> stringAdapter;

    public UpdateNotificationStatusBodyJsonAdapter(Moshi moshi) {
        super();
        // Index 0 is "receivers" and index 1 is "selectedAction", matching the branches in
        // fromJson.
        JsonReader.Options names = JsonReader.Options.of("receivers", "selectedAction");
        options = names;
        JsonAdapter<UpdateNotificationStatusBody.Receivers> receiversJsonAdapter =
                moshi.adapter(UpdateNotificationStatusBody.Receivers.class,
                        m0_2.b(),
                "receivers");
        receiversAdapter = receiversJsonAdapter;
        JsonAdapter<String> selectedActionAdapter = moshi.adapter(String.class, m0_2.b(), "selectedAction");
        stringAdapter = selectedActionAdapter;
    }

    @Override
    public UpdateNotificationStatusBody fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        UpdateNotificationStatusBody.Receivers receivers = null;
        String selectedAction = null;
        while (reader.hasNext()) {
            // selectName returns the matched option's position, or -1 for a name not in the list.
            // Those unknown members are skipped with their values.
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                receivers = receiversAdapter.fromJson(reader);
                // A JSON null for receivers is rejected immediately. An error raised while parsing
                // the nested object propagates unchanged.
                if (receivers == null) {
                    JsonDataException exception = c_2.v("receivers", "receivers", reader);
                    throw exception;
                }
            } else if (index == 1) {
                selectedAction = stringAdapter.fromJson(reader);
                // A repeated selectedAction key overwrites the earlier value. Only an explicit
                // null fails here.
                if (selectedAction == null) {
                    JsonDataException exception = c_2.v("selectedAction",
                            "selectedAction",
                            reader);
                    throw exception;
                }
            }
        }
        // Closing the object first means the missing-member checks below run only after the whole
        // input object has been read.
        reader.endObject();
        // receivers is checked before selectedAction. If both are absent, as in {}, the error
        // concerns receivers.
        if (receivers == null) {
            JsonDataException exception = c_2.n("receivers", "receivers", reader);
            throw exception;
        } else if (selectedAction != null) {
            return new UpdateNotificationStatusBody(receivers, selectedAction);
        } else {
            JsonDataException exception = c_2.n("selectedAction", "selectedAction", reader);
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter writer, UpdateNotificationStatusBody updateNotificationStatusBody) throws IOException {
        Objects.requireNonNull(updateNotificationStatusBody, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("receivers");
        // The nested object is written by the receivers adapter between the name and endObject, so
        // the output nests it under "receivers".
        receiversAdapter.toJson(writer, updateNotificationStatusBody.getReceivers());
        writer.name("selectedAction");
        stringAdapter.toJson(writer, updateNotificationStatusBody.getSelectedAction());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 50 is 21 characters for "GeneratedJsonAdapter(", 28 for the type name and 1 for
        // ')'.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("UpdateNotificationStatusBody");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
