/*
 * Converts PolicyChoiceEntity to and from a JSON object with keys id and isAccepted. The
 * constructor asks the given Moshi for an int adapter and a boolean adapter once and builds a name
 * table. fromJson matches each key against that table and delegates each value to the matching
 * adapter. It constructs the entity only after both keys were seen with non-null values. toJson
 * writes the same two keys in a fixed order, so its output, read back through fromJson, gives an
 * equal entity.
 */
package meltaren.reply.eu.data_storage.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import jsonutil.JsonUtils;
import java.io.IOException;

public final class PolicyChoiceEntityJsonAdapter extends JsonAdapter<PolicyChoiceEntity> {
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public PolicyChoiceEntityJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A name's position in this list is the label that selectName returns: 0 for id and 1 for
        // isAccepted. The switch in fromJson depends on this order.
        JsonReader.Options it = JsonReader.Options.of("id", "isAccepted");
        Intrinsics.checkNotNullExpressionValue(it, "of(\"id\", \"isAccepted\")");
        this.options = it;
        // The empty set means the adapters are looked up without qualifier annotations.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
        JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isAccepted");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Boolean::c…et(),\n      \"isAccepted\")");
        this.booleanAdapter = adapter2;
    }

    @Override
    public PolicyChoiceEntity fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed so that null can mark a key not yet seen; both are checked after the loop.
        Integer id = null;
        Boolean isAccepted = null;
        while (reader.hasNext()) {
            int label = reader.selectName(options);
            switch (label) {
                // Keys other than id and isAccepted are skipped along with their values, so extra
                // fields do not make parsing fail.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If the key repeats, this overwrites the earlier value, so the last
                    // occurrence wins.
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException jsonDataException = JsonUtils.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"id\", \"id\", reader)");
                        throw jsonDataException;
                    }
                    break;
                case 1:
                    isAccepted = this.booleanAdapter.fromJson(reader);
                    if (isAccepted == null) {
                        JsonDataException jsonDataException = JsonUtils.unexpectedNull("isAccepted", "isAccepted", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"isAccept…    \"isAccepted\", reader)");
                        throw jsonDataException;
                    }
                    break;
            }
        }

        reader.endObject();

        // A key missing from the object fails here with missingProperty. A key present with a null
        // value has already failed inside the loop with unexpectedNull.
        if (id == null) {
            JsonDataException jsonDataException = JsonUtils.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"id\", \"id\", reader)");
            throw jsonDataException;
        }
        int idNullSafe = id;
        if (isAccepted == null) {
            JsonDataException jsonDataException = JsonUtils.missingProperty("isAccepted", "isAccepted", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"isAccep…d\", \"isAccepted\", reader)");
            throw jsonDataException;
        }
        boolean isAcceptedNullSafe = isAccepted;
        return new PolicyChoiceEntity(idNullSafe, isAcceptedNullSafe);
    }

    @Override
    public void toJson(JsonWriter writer, PolicyChoiceEntity value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null entity is rejected rather than written out as JSON null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        intAdapter.toJson(writer, Integer.valueOf(value.getChoiceId()));
        writer.name("isAccepted");
        booleanAdapter.toJson(writer, Boolean.valueOf(value.getAccepted()));
        writer.endObject();
    }

    public String toString() {
        // Produces the fixed text GeneratedJsonAdapter(PolicyChoiceEntity).
        String str = new StringBuilder(40).append("GeneratedJsonAdapter(").append("PolicyChoiceEntity").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}
