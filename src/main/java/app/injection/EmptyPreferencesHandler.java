package app.injection;

import qb.l_2;

import rb.n_2;
import rb.o_2;

/**
 * Corruption handler: whatever the failure, the store restarts from empty preferences, so stored
 * values are lost rather than crashing.
 */
final class EmptyPreferencesHandler extends o_2<v0.d_2> implements l_2<r0.a_2, v0.d_2> {
    public static final EmptyPreferencesHandler INSTANCE = new EmptyPreferencesHandler();

    EmptyPreferencesHandler() {
        super(1);
    }

    @Override
    public final v0.d_2 invoke(r0.a_2 it) {
        n_2.g(it, "it");
        return v0.e_2.a();
    }
}
