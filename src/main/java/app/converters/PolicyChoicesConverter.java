/*
 * Parses a JSON string into a list of PolicyChoiceEntity and writes such a list back to JSON. Both
 * directions use the shared adapter from JsonAdapters, and parsing never hands back null.
 */
package app.converters;

import com.squareup.moshi.JsonAdapter;

import fb.o_2;

import java.io.IOException;
import java.util.List;

import rb.n_2;

import meltaren.reply.eu.data_storage.entity.PolicyChoiceEntity;
import meltaren.reply.help.utils.JsonAdapters;

/**
 * Converter for lists of [PolicyChoiceEntity] to and from JSON strings using Moshi
 */
public final class PolicyChoicesConverter {
    
    public final List<PolicyChoiceEntity> parseChoices(String value) {
        n_2.g(value, "value");
        JsonAdapter<List<PolicyChoiceEntity>> adapter = JsonAdapters.INSTANCE.getPolicyChoiceListAdapter();
        List choices;
        try {
            choices = adapter.fromJson(value);
            // Moshi returns null for the JSON literal null; that case gets the same o_2.j()
            // fallback as a failed parse.
            if (choices == null) {
                choices = o_2.j();
            }
        } catch (IOException e) {
            // Only IOException is caught: it is passed to uj.a_2.c and the fallback is returned
            // instead of rethrowing, so anything unchecked from the adapter still reaches the
            // caller.
            uj.a_2.c(e);
            choices = o_2.j();
        }

        return choices;
    }

    public final String serializeChoices(List<PolicyChoiceEntity> list) {
        n_2.g(list, "list");
        String json = JsonAdapters.INSTANCE.getPolicyChoiceListAdapter().toJson(list);
        n_2.f(json, "adapter.toJson(list)");
        return json;
    }
}
