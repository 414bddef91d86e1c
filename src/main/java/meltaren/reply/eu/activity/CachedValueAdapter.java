/*
 * Adapts a Boolean-valued provider to the k1.b_2.b_3 interface, exposing the provider through a()
 * and its value through b(); equals and hashCode both derive from a().
 */
package meltaren.reply.eu.activity;

import kotlin.Function;

import qb.a_2;

import rb.i_2;
import rb.n_2;

public final class CachedValueAdapter implements k1.b_2.b_3, i_2 {
    private final a_2<Boolean> provider;

    public CachedValueAdapter(a_2<Boolean> function0) {
        this.provider = function0;
    }

    @Override
    public final Function<?> a() {
        return this.provider;
    }

    @Override
    public final boolean b() {
        // Unboxing throws NullPointerException if the provider yields null.
        return ((Boolean) this.provider.a()).booleanValue();
    }

    @Override
    public final boolean equals(Object object) {
        // Objects lacking either interface are unequal without n_2.c being called.
        boolean result = object instanceof k1.b_2.b_3 && object instanceof i_2
                ? n_2.c(a(), ((i_2) object).a()) : false;
        return result;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
