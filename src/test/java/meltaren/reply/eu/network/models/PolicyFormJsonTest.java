/*
 * Reads back-end policy JSON with a plain Moshi adapter for PolicyForm and checks both directions.
 * The snake_case label keys fill the accept and deny labels, the unknown extra key does not stop
 * the read, and writing then rereading gives an equal policy. A body without deny_label is
 * refused.
 */
package meltaren.reply.eu.network.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A GDPR policy as the back-end sends it, read through its generated Moshi adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until SUPApplication is in the build
public class PolicyFormJsonTest {
    private final JsonAdapter<PolicyForm> adapter = new Moshi.Builder().build().adapter(PolicyForm.class);

    @Test
    public void readsSnakeCaseLabelsAndWritesThemBack() throws Exception {
        PolicyForm policy = adapter.fromJson("{\"id\":7,\"type\":\"t\",\"name\":\"privacy\",\"required\":true,"
                + "\"title\":\"P\",\"description\":\"x\",\"accept_label\":\"Yes\",\"deny_label\":\"No\",\"extra\":[1]}");
        assertEquals(7, policy.getId());
        assertTrue(policy.getRequired());
        assertEquals("Yes", policy.getAcceptLabel());
        assertEquals("No", policy.getDenyLabel());
        // toJson must write the same snake_case names that fromJson reads, or the reread policy
        // would differ.
        assertEquals(policy, adapter.fromJson(adapter.toJson(policy)));
    }

    @Test
    public void refusesAMissingLabel() {
        JsonDataException e = assertThrows(JsonDataException.class, () -> adapter.fromJson(
                "{\"id\":7,\"type\":\"t\",\"name\":\"n\",\"required\":false,\"title\":\"P\",\"description\":\"x\","
                        + "\"accept_label\":\"Yes\"}"));
        // The message names the property, its JSON name and the path, where $ is the top-level
        // object.
        assertEquals("Required value 'denyLabel' (JSON name 'deny_label') missing at $", e.getMessage());
    }
}
